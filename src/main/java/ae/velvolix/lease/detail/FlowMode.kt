/*
 * Two flow modes, each with an integer isTransfer: RESERVATION 0, SWITCH 1.
 */
package ae.velvolix.lease.detail

enum class FlowMode(val isTransfer: Int) {
    RESERVATION(0),
    SWITCH(1)
}
