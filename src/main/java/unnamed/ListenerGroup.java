/*
 * Keeps a public list of Listener objects, and invokeAll calls each one, starting with the last
 * element.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;

public final class ListenerGroup {
    @NotNull
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public final void invokeAll() {
        // getLastIndex is -1 for an empty list, so the loop then runs zero times.
        int index = CollectionsKt.getLastIndex(this.listeners);

        // Invoked from last to first
        while (-1 < index) {
            this.listeners.get(index).invoke();
            --index;
        }

    }
}
