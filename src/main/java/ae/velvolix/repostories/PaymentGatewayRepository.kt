/*
 * Turns two ApiRepository calls, home banner data and a payment gateway check, into cold flows.
 * Each flow makes its call once per collection and emits the result. If the call throws, the flow
 * emits a model built from the exception message instead, so collectors get a value rather than an
 * error.
 */
package ae.velvolix.repostories

import ae.velvolix.datamodel.nimbus.BannerAPIBody
import ae.velvolix.datamodel.nimbus.HomeBanner
import ae.velvolix.datamodel.nimbus.PaymentGatewayCheck
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import unnamed.ApiRepository

class PaymentGatewayRepository(private val paymentDataSource: ApiRepository) {

    fun getBannerData(bannerBody: BannerAPIBody): Flow<HomeBanner?> {
        return flow {
            val banner = paymentDataSource.getHomeBanner(bannerBody)
            emit(banner)
        }.catch { e ->
            emit(HomeBanner(e.message))
        }
    }

    fun getPaymentGatewayCheckData(
        login: String,
        currency: String
    ): Flow<PaymentGatewayCheck?> {
        return flow {
            // The third argument is always the literal "app".
            val checkModel = paymentDataSource.getPaymentGatewayCheck(login, currency, "app")
            emit(checkModel)
        }.catch { e ->
            emit(PaymentGatewayCheck(e.message))
        }
    }
}
