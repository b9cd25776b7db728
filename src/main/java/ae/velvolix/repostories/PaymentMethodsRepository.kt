/*
 * Exposes reading and updating payment methods through PaymentMethodsDataSource as cold flows.
 * Each flow makes its call once per collection and emits one PaymentMethodsModel, or a model
 * carrying the exception message if the call throws.
 */
package ae.velvolix.repostories

import ae.velvolix.datamodel.PaymentMethodUpdateBody
import ae.velvolix.datamodel.PaymentMethodsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import unnamed.PaymentMethodsDataSource

class PaymentMethodsRepository(private val paymentDataSource: PaymentMethodsDataSource) {

    fun getPaymentMethods(
        login: String,
        currency: String
    ): Flow<PaymentMethodsModel> {
        return flow {
            val paymentMethodsModel = paymentDataSource.getPaymentMethods(login, currency)
            emit(paymentMethodsModel)
        }.catch { e ->
            emit(PaymentMethodsModel(e.message))
        }
    }

    /**
     * Update failures produce the same message-carrying model type as read failures, so a
     * collector must check the model's contents, not its type, to spot an error.
     */
    fun updatePaymentMethods(paymentMethodUpdateBody: PaymentMethodUpdateBody): Flow<PaymentMethodsModel> {
        return flow {
            val paymentMethodsModel = paymentDataSource.updatePaymentMethods(paymentMethodUpdateBody)
            emit(paymentMethodsModel)
        }.catch { e ->
            emit(PaymentMethodsModel(e.message))
        }
    }
}
