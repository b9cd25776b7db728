/*
 * Holds three integer resource ids named after view listener and watcher types.
 */
package unnamed;

public final class ViewIds {

   public static final int onAttachStateChangeListener = 2131362794;

   public static final int onDateChanged = 2131362795;

   public static final int textWatcher = 2131363169;
}
