package unnamed

import ae.velvolix.datamodel.PaymentMethodUpdateBody
import ae.velvolix.datamodel.PaymentMethodsModel

/** The customer's saved payment cards, as PaymentMethodsRepository reads and changes them. */
interface PaymentMethodsDataSource {
    suspend fun getPaymentMethods(login: String, currency: String): PaymentMethodsModel

    suspend fun updatePaymentMethods(body: PaymentMethodUpdateBody): PaymentMethodsModel
}
