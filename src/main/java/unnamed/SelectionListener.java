/*
 * Listener told which non-null segment was selected and at which index.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SelectionListener {

    void onSelected(@NotNull SegmentBase<?> segment, int index);
}
