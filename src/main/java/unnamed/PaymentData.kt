package unnamed

/**
 * What a card update sends as "payment": a tokenised card (PaymentUpdateBody) or a wallet such as
 * STC Pay (StcPaymentData). Each implementation is serialised by Gson with its own fields.
 */
interface PaymentData
