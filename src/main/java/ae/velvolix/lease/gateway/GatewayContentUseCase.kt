/*
 * Builds the gateway carousel on the IO dispatcher. invoke fetches home content from the API; on
 * success it saves the returned web cache version in PrefsStore and uses the server's carousel,
 * otherwise it builds local items gated by feature flags. Each item's image is then fetched
 * through Glide and stored in imageCached.
 */
package ae.velvolix.lease.gateway

import ae.velvolix.R
import ae.velvolix.utils.executeApiCall

import android.content.Context
import android.graphics.Bitmap

import kotlinx.coroutines.withContext

import unnamed.ApiResult
import unnamed.CarouselContent
import unnamed.PrefsStore
import unnamed.PrefRepository
import unnamed.UaePassApi
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.Dispatchers

class GatewayContentUseCase(
      private val contentApi: UaePassApi,
      private val glideRequests: RequestManager,
      private val appContext: Context,
      private val prefsRepository: PrefRepository
) {

   /**
    * Yields zero, one or two items, with car share before leasing; with both flags off, invoke
    * returns empty content.
    */
   private fun buildCarouselItems(): List<CarouselItem> = buildList {
            if (prefsRepository.featureFlags.isCarShareEnabled)
               add(CarouselItem(
                     type = CarouselItem.Type.SHARING,
                     title = appContext.getString(R.string.title_carshare),
                     description = appContext.getString(R.string.description_carshare),
                     image = "https://assets.example/splash-screen/sl-splash-carshare.png",
                     link = "ekar://carshare",
                     placeHolder = R.drawable.img_car_share))

            if (prefsRepository.featureFlags.isLeasingEnabled)
               add(CarouselItem(
                     type = CarouselItem.Type.LEASING,
                     title = appContext.getString(R.string.title_subscription),
                     description = appContext.getString(R.string.description_subscription),
                     image = "https://assets.example/splash-screen/sl-splash-leasing.png",
                     link = "ekar://leasing",
                     placeHolder = R.drawable.img_subscription))
         }

   suspend operator fun invoke(): Result<CarouselContent> = withContext(Dispatchers.IO) {
      val response = contentApi.getHomeContent().executeApiCall()
      // Falls back to the locally built items when the request fails
      val gatewayList = if (response is ApiResult.Success) {
         PrefsStore.put("currentWebCacheVersion", response.value.data.webCacheVersion)
         response.value.data.carousel
      } else buildCarouselItems()
      // Items download one after another, and each get() blocks, so this loop depends on running
      // inside the IO context.
      gatewayList.forEach {
         it.imageCached = downloadBitmap(it.image)
      }
      return@withContext Result.success(CarouselContent(gatewayList))
   }

   private fun downloadBitmap(url: String): Bitmap? {
      // A failed load or interruption is caught and gives null, so one bad image leaves the others
      // and the overall success result intact.
      return try {
         glideRequests.asBitmap().load(url).submit().get()
      } catch (e: Throwable) {
         e.printStackTrace()
         null
      }
   }

}
