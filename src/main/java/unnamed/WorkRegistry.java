/*
 * Tracks one StartStopToken per WorkGenerationalId in an insertion-ordered map, and every method
 * touching the map holds the shared lock object. getOrCreate and getOrCreateBySpec add a token on
 * the first request and return that same instance afterwards. remove drops one id, and
 * removeByWorkSpecId drops every generation that shares a work spec id.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

public final class WorkRegistry {
    public final @NotNull Object lock;
    /**
     * LinkedHashMap keeps insertion order, so removeByWorkSpecId returns tokens in creation order.
     */
    public final @NotNull Map<WorkGenerationalId, StartStopToken> entries;

    public WorkRegistry() {
        this.lock = new Object();
        this.entries = new LinkedHashMap<>();
    }

    public final boolean contains(@NotNull WorkGenerationalId id) {
        // Throws on a null id before the lock is taken.
        Intrinsics.checkNotNullParameter(id, "id");
        boolean containsKey;
        synchronized (this.lock) {
            containsKey = this.entries.containsKey(id);
        }
        return containsKey;
    }

    public final @Nullable StartStopToken remove(@NotNull WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        StartStopToken workRecord;
        synchronized (this.lock) {
            // Null when the id was never registered or was already removed.
            workRecord = this.entries.remove(id);
        }
        return workRecord;
    }

    public final @NotNull List<StartStopToken> removeByWorkSpecId(@NotNull String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        List<StartStopToken> toList;
        synchronized (this.lock) {
            Map<WorkGenerationalId, StartStopToken> map = this.entries;
            // Matches are collected in a separate map first, because removing from entries while
            // iterating it would throw ConcurrentModificationException.
            Map<WorkGenerationalId, StartStopToken> map2 = new LinkedHashMap<>();
            for (Map.Entry<WorkGenerationalId, StartStopToken> entry : map.entrySet()) {
                // Only the spec id is compared, so ids ("a", 0) and ("a", 1) both match "a".
                if (!Intrinsics.areEqual(entry.getKey().getWorkSpecId(), workSpecId)) continue;
                map2.put(entry.getKey(), entry.getValue());
            }
            Set<WorkGenerationalId> set = map2.keySet();
            this.entries.keySet().removeAll(set);
            // The list is built under the lock, so later registry changes do not alter the
            // returned result.
            toList = kotlin.collections.CollectionsKt.toList(map2.values());
        }
        return toList;
    }

    public final @NotNull StartStopToken getOrCreate(@NotNull WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        StartStopToken workRecord;
        synchronized (this.lock) {
            Map<WorkGenerationalId, StartStopToken> map = this.entries;
            // The lookup and the insert share one hold of the lock, so two threads asking for the
            // same id get the same token.
            StartStopToken existing = map.get(id);
            if (existing == null) {
                existing = new StartStopToken(id);
                map.put(id, existing);
            }
            workRecord = existing;
        }
        return workRecord;
    }

    public final @NotNull StartStopToken getOrCreateBySpec(@NotNull WorkSpec spec) {
        Intrinsics.checkNotNullParameter(spec, "spec");
        // Turns the spec into its generational id and delegates, so spec callers and id callers
        // share one token.
        return this.getOrCreate(WorkSpecKt.generationalId(spec));
    }
}
