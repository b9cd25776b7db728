/*
 * Holds one page of model variants parsed from JSON under "data", exposes its items and page count
 * through the PagedResponse methods, and can be passed through a Parcel. The outer response puts
 * nothing in the parcel except its Element, so both CREATORs read back exactly what
 * Element.writeToParcel wrote.
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel
import unnamed.PagedResponse

data class ModelVariantResponse(
    @Expose
    @SerializedName("data")
    val elements: Element
) : BaseModel(), PagedResponse<ModelVariant>, Parcelable {

    data class Element(
        @Expose
        @SerializedName("elements")
        val list: List<ModelVariant>,
        private val pageNumber: Int,
        private val pageSize: Int,
        private val totalElements: Int,
        val totalPages: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the list as a count followed by each variant, then the four page integers;
         * createFromParcel reads them in this same order, so any change here must be mirrored
         * there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(pageNumber)
            parcel.writeInt(pageSize)
            parcel.writeInt(totalElements)
            parcel.writeInt(totalPages)
        }

        companion object CREATOR : Parcelable.Creator<Element> {
            override fun createFromParcel(parcel: Parcel): Element {
                val size = parcel.readInt()
                val list = ArrayList<ModelVariant>(size)
                // The count read first decides how many variant records are consumed before the
                // page integers; with a size of 3, three variants are read and the next int is
                // pageNumber.
                repeat(size) { list.add(ModelVariant.CREATOR.createFromParcel(parcel))}

                return Element(
                    list,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Element?> = arrayOfNulls(size)
        }
    }

    override fun items(): List<ModelVariant> = elements.list
    override fun totalPages(): Int = elements.totalPages

    override fun describeContents(): Int  = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        elements.writeToParcel(parcel, flags)
    }

    companion object CREATOR: Parcelable.Creator<ModelVariantResponse> {
        override fun createFromParcel(parcel: Parcel): ModelVariantResponse = ModelVariantResponse(
            Element.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ModelVariantResponse?> = arrayOfNulls(size)
    }
}
