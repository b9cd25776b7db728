/*
 * Models the home-screen JSON payload, where Gson maps the "data" key onto HomeContent, and lets
 * HomeContent travel through an Android Parcel. Only the inner HomeContent implements Parcelable.
 * Its writeToParcel and Parcel constructor must agree on one field order: the count-prefixed
 * carousel items, then the two strings, then the count-prefixed promotions. CREATOR is the static
 * entry point Android uses to rebuild it.
 */
package ae.velvolix.datamodel.nimbus

import ae.velvolix.lease.gateway.CarouselItem
import ae.velvolix.lease.gateway.FeaturePromotion
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class HomeContentResponse(
    @SerializedName("data")
    val data: HomeContent
): BaseModel() {

    data class HomeContent(
        val carousel: List<CarouselItem>,
        @SerializedName("web_cache_version")
        val webCacheVersion: String,
        @SerializedName("greeting_text")
        val greetingText: String,
        val promotions: List<FeaturePromotion>,
    ):
        Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel emits them, and each list is preceded by
         * its Int size. The range bound reads that size once before looping, so a size of 0 yields
         * an empty list, and each !! throws if a null string was stored.
         */
        constructor(parcel: Parcel) : this(
            mutableListOf<CarouselItem>().apply {
                for (i in 0 until parcel.readInt()) {
                    this.add(CarouselItem.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<FeaturePromotion>().apply {
                for (i in 0 until parcel.readInt()) {
                    this.add(FeaturePromotion.CREATOR.createFromParcel(parcel))
                }
            },
        ) {
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(carousel.size)
            carousel.forEach { carouselItem ->
                carouselItem.writeToParcel(parcel, flags)
            }
            parcel.writeString(webCacheVersion)
            parcel.writeString(greetingText)
            parcel.writeInt(promotions.size)
            promotions.forEach { promotion ->
                promotion.writeToParcel(parcel, flags)
            }
        }

        class HomeContentCreator: Parcelable.Creator<HomeContent> {
            override fun createFromParcel(parcel: Parcel): HomeContent {
                return HomeContent(parcel)
            }

            override fun newArray(size: Int): Array<HomeContent?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HomeContent> = HomeContentCreator()
        }
    }

}
