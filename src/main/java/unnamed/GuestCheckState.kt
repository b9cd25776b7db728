package unnamed

/**
 * Outcome of the guest's P2P authorization check (GuestCheckUseCase), as the reservation screens
 * act on it. The five direct kinds are what ReservationSuccessFrag branches on; the use case
 * reports the backend state under the names below, each one a case of the kind whose handling it
 * needs:
 * - Authorized (state ACCEPTED or STARTED): the guest may go on to the damage questions;
 * - Unknown (no state yet): the guest still has to be authorized (the OTP screen);
 * - Error(message): the check failed; its message is shown, like an Approved message.
 */
sealed class GuestCheckState {

    /** The check is over and [message] is shown to the guest. */
    open class Approved(val message: String?) : GuestCheckState()

    /** The host voided the authorization. */
    object Voided : GuestCheckState()

    /** The host rejected the authorization. */
    object Rejected : GuestCheckState()

    /** The guest has to go through the authorization screen first. */
    open class AuthorizationRequired : GuestCheckState()

    /** The guest is authorized and goes on to the damage questions. */
    open class DamageQuestionsRequired : GuestCheckState()

    /** The authorization was accepted or has started. */
    object Authorized : DamageQuestionsRequired()

    /** No usable authorization state came back. */
    object Unknown : AuthorizationRequired()

    /** The check call failed; [message] is the error text. */
    class Error(message: String?) : Approved(message)
}
