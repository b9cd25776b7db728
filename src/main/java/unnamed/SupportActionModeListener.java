/*
 * Receives support action mode start and finish events, and returns a SupportActionMode for a
 * given callback.
 */
package unnamed;

public interface SupportActionModeListener {
    void onSupportActionModeFinished(SupportActionMode mode);

    void onSupportActionModeStarted(SupportActionMode mode);

    SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback callback);
}
