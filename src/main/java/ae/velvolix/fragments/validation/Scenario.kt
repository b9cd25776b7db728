/*
 * Names the situations the checklist can be opened for, each with a lowercase string;
 * ProfileCompleteViewModel defaults to HOME.
 */
package ae.velvolix.fragments.validation

enum class Scenario(val value: String) {
    HOME("home"),
    MAKE_RESERVATION("make_reservation"),
    MAKE_ORDER("make_order"),
    MAKE_TRANSFER("make_transfer"),
    EXTEND_RESERVATION("extend_reservation"),
    SETTLE_OUTSTANDING_BALANCE("settle_outstanding_balance"),
    UPCOMING_PAYMENT("upcoming_payment"),
    TOP_UP("top_up"),
    ;

    companion object {}
}
