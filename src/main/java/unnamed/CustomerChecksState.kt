package unnamed

/**
 * The customer checks of the product carousel, shared app-wide (one instance): whether the checks
 * are enabled and whether one is running. A check passes while checks are enabled and none is
 * running; a failed eligibility check disables them.
 */
class CustomerChecksState {

    private var enabled = false
    private var checking = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setChecking(checking: Boolean) {
        this.checking = checking
    }

    fun isChecking(): Boolean = checking

    fun isPassed(): Boolean = enabled && !checking
}
