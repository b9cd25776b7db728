/*
 * Holds three boolean check flags. Both pending flags start true, and only feedBackChecksPending
 * can be read or changed from outside.
 */
package unnamed;

public final class CheckState {
    private boolean feedBackChecksPending = true;
    private boolean forceP2PAuthorizationChecks;
    private boolean mainChecksPending = true;

    public final boolean getFeedBackChecksPending() {
        return this.feedBackChecksPending;
    }

    public final void setFeedBackChecksPending(boolean feedBackChecksPending) {
        this.feedBackChecksPending = feedBackChecksPending;
    }
}
