/*
 * Models a paged response of CategoryVehicle items that Gson reads from "data" into an Element
 * with an "elements" list and page counters. Through PagedResponse it gives items and totalPages
 * to the paging source. Parcelling writes the Element alone, and reading must follow the same
 * order: count, vehicles, then four ints.
 */
package ae.velvolix.lease.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel
import unnamed.PagedResponse

data class CategoryGroupDetailApiResponse(
    @SerializedName("data") @Expose val elements: Element
): BaseModel(), PagedResponse<CategoryVehicle>, Parcelable {

    /**
     * Returns Element's own list, typed here as List.
     */
    override fun items(): List<CategoryVehicle> {
        return elements.list
    }

    override fun totalPages(): Int {
        return elements.totalPages
    }

    data class Element(
        @SerializedName("elements") @Expose val list: ArrayList<CategoryVehicle>,
        val pageNumber: Int,
        val pageSize: Int,
        val totalElements: Int,
        val totalPages: Int): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The vehicle count must come before the vehicles, because createFromParcel reads it
            // to know how many to read back.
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
                val list = ArrayList<CategoryVehicle>(size)
                // A size of 0 makes 0..-1 empty, so the list stays empty.
                for(i in 0 .. size-1)
                    list.add(CategoryVehicle.CREATOR.createFromParcel(parcel))
                // The ints come back as pageNumber, pageSize, totalElements and totalPages, the
                // order writeToParcel used.
                return Element(list,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Element?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Delegates all of its content to Element, so CREATOR only has to read an Element and wrap it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        elements.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryGroupDetailApiResponse> {
        override fun createFromParcel(parcel: Parcel): CategoryGroupDetailApiResponse {
            return CategoryGroupDetailApiResponse(Element.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CategoryGroupDetailApiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
