package ae.velvolix.activity

import ae.velvolix.datamodel.nimbus.PaymentGatewayCheck

import kotlinx.coroutines.flow.FlowCollector

import unnamed.SharedPrefs

/**
 * Stateless singleton, so each emission overwrites the stored gateway values.
 */
object GatewayCheckCollector : FlowCollector<PaymentGatewayCheck> {
    /***
     * Method to emit the collected payment gateway check, for further processing.
     * @param value: Payment gateway check object, which contains the gateway data.
     */
    override suspend fun emit(value: PaymentGatewayCheck) {
        handleGatewayCheck(value)
    }

    /***
     * Method to handle the emitted data and store the latest Payment gateway, for further use.
     * @param paymentGatewayCheck: Payment gateway check object containing required data
     */
    private suspend fun handleGatewayCheck(
        paymentGatewayCheck: PaymentGatewayCheck
    ) {
        val check = paymentGatewayCheck.data
        // When data is null, the previously stored values stay unchanged.
        check?.let {
            SharedPrefs.storeValue(
                "current_payment_gateway",
                it.gatewayName
            )
            SharedPrefs.storeValue(
                "gateway_update_required",
                it.gatewayUpdateRequired
            )
        }
    }
}
