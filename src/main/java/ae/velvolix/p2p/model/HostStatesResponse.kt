/*
 * Maps a paged JSON response whose data object holds a list of HostVehicle entries and page
 * counters, exposing them through PagedResponse and passing them around as Parcelables. The outer
 * class only delegates: list and totalPages read from the nested Element, and its parcel form is
 * exactly Element's. Element writes the list length, each vehicle, then four page ints, and
 * ElementCreator reads the same sequence.
 */
package ae.velvolix.p2p.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel
import unnamed.PagedResponse

data class HostStatesResponse(@Expose @SerializedName("data") val elements:Element) : BaseModel(),PagedResponse<HostVehicle>, Parcelable {
    /**
     * list and totalPages are computed on each access from elements, so they stay in step with
     * that object.
     */
    override val list: List<HostVehicle>
        get() = elements.list
    override val totalPages: Int
        get() = elements.totalPages

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        elements.writeToParcel(parcel,flags)
    }

    companion object {
      @JvmField  val CREATOR: Parcelable.Creator<HostStatesResponse> = HostStatesResponseCreator()
    }

    class HostStatesResponseCreator : Parcelable.Creator<HostStatesResponse> {
        override fun createFromParcel(parcel: Parcel): HostStatesResponse {
            return with(parcel){
                HostStatesResponse(Element.CREATOR.createFromParcel(parcel))
            }
        }

        override fun newArray(size: Int): Array<HostStatesResponse?> {
            return arrayOfNulls(size)
        }

    }
    data class Element(@Expose @SerializedName("elements") val list: List<HostVehicle>, private val pageNumber:Int,
                       private val pageSize:Int, private val totalElements:Int,
                       val totalPages:Int) :Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest){
                // The count is written first so the reader knows how many HostVehicle records to
                // consume before the page fields.
                this.writeInt(list.size)
                list.forEach {
                    it.writeToParcel(dest,flags)
                }
                this.writeInt(pageNumber)
                this.writeInt(pageSize)
                this.writeInt(totalElements)
                this.writeInt(totalPages)
            }
        }

        companion object {
          @JvmField    val CREATOR: Parcelable.Creator<Element> = ElementCreator()
        }

        class ElementCreator : Parcelable.Creator<Element> {
            override fun createFromParcel(parcel: Parcel): Element {
                with(parcel){
                    val clen = readInt()
                    val list= ArrayList<HostVehicle>(clen)
                    (0 until clen).forEach { _ ->
                        list.add(HostVehicle.CREATOR.createFromParcel(parcel))
                    }
                    // Arguments evaluate left to right, so the four reads give pageNumber,
                    // pageSize, totalElements and totalPages in write order; for example, the ints
                    // 2, 10, 25, 3 mean page 2 of 3.
                    return Element(list,readInt(),readInt(),readInt(),
                        readInt())
                }

            }

            override fun newArray(size: Int): Array<Element?> {
                return arrayOfNulls(size)
            }

        }


    }
}
