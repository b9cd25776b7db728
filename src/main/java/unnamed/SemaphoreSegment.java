/*
 * Holds the slots of a semaphore in an atomic reference array whose length is the shared segment
 * size, and adds no waiting logic of its own. Cancelling a waiter writes the taken marker into
 * that waiter's slot and then notifies the base segment through onSlotCancelled. The id, the prev
 * link and the pointer count go unchanged to the base class.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A segment that holds the slots of a semaphore.
 */
@SuppressWarnings("unchecked")
public final class SemaphoreSegment extends SegmentBase<SemaphoreSegment> {
    public SemaphoreSegment(long id, @Nullable SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getSegmentSize() {
        return SemaphoreConstants.segmentSize();
    }

    @Override
    public void onCancellation(int index, @Nullable Throwable cause, @NotNull kotlin.coroutines.CoroutineContext context) {
        // Mark the cancelled slot.
        getSegments().set(index, SemaphoreConstants.takenSymbol());
        // Runs only after the slot already holds the taken marker.
        onSlotCancelled();
    }

    @Override
    public @NotNull String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }

    /**
     * Has the same length that getSegmentSize reports, so any slot index valid for the base class
     * is valid here.
     */
    public final AtomicReferenceArray segments = new AtomicReferenceArray(SemaphoreConstants.segmentSize());

    public final AtomicReferenceArray getSegments() {
        return this.segments;
    }
}
