package unnamed

import ae.velvolix.datamodel.PaymentMethodUpdateBody
import ae.velvolix.datamodel.PaymentMethodsModel

/** [PaymentMethodsDataSource] on the payments/cards endpoint of [ApiService]. */
class PaymentMethodsService(private val api: ApiService) : PaymentMethodsDataSource {

    override suspend fun getPaymentMethods(login: String, currency: String): PaymentMethodsModel =
        api.getPaymentCards(login, currency)

    override suspend fun updatePaymentMethods(body: PaymentMethodUpdateBody): PaymentMethodsModel =
        api.updatePaymentCards(body)
}
