/*
 * Holds a key, a name, a version, an int count and six nullable Long values in mutable volatile
 * fields. A write from one thread is therefore visible to later reads on other threads, though an
 * update spanning several fields is not atomic. equals and hashCode cover every field, and a null
 * is equal only to another null. The second constructor takes a bit mask that replaces chosen
 * arguments with null, and it fixes count at 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SessionRecord {
    /**
     * Each field is volatile on its own, so a reader may see some fields of a multi-field update
     * before the others.
     */
    public volatile String key;
    public volatile String name;
    public volatile Integer version;
    public volatile int count;
    public volatile Long startTime;
    public volatile Long endTime;
    public volatile Long firstSeen;
    public volatile Long lastSeen;
    public volatile Long sentAt;
    public volatile Long updatedAt;

    public SessionRecord(String key, String name, Integer version, int count, Long startTime, Long endTime, Long firstSeen, Long lastSeen, Long sentAt, Long updatedAt) {
        this.key = key;
        this.name = name;
        this.version = version;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
        this.firstSeen = firstSeen;
        this.lastSeen = lastSeen;
        this.sentAt = sentAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Compares field by field and stops at the first difference; Intrinsics.areEqual treats two
     * nulls as equal and a null against a non-null as different, and instanceof rejects a null
     * argument.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionRecord)) return false;

        SessionRecord o = (SessionRecord) other;
        if (!Intrinsics.areEqual(this.key, o.key)) return false;
        if (!Intrinsics.areEqual(this.name, o.name)) return false;
        if (!Intrinsics.areEqual(this.version, o.version)) return false;
        if (this.count != o.count) return false;
        if (!Intrinsics.areEqual(this.startTime, o.startTime)) return false;
        if (!Intrinsics.areEqual(this.endTime, o.endTime)) return false;
        if (!Intrinsics.areEqual(this.firstSeen, o.firstSeen)) return false;
        if (!Intrinsics.areEqual(this.lastSeen, o.lastSeen)) return false;
        if (!Intrinsics.areEqual(this.sentAt, o.sentAt)) return false;
        if (!Intrinsics.areEqual(this.updatedAt, o.updatedAt)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, a null adds 0, and overflow
        // wraps silently. The fields are mutable, so changing one changes the hash, and a record
        // changed while stored in a HashMap or HashSet is not found again under its new hash.
        int result = key == null ? 0 : key.hashCode();

        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + (version == null ? 0 : version.hashCode());
        result = result * 31 + (count);
        result = result * 31 + (startTime == null ? 0 : startTime.hashCode());
        result = result * 31 + (endTime == null ? 0 : endTime.hashCode());
        result = result * 31 + (firstSeen == null ? 0 : firstSeen.hashCode());
        result = result * 31 + (lastSeen == null ? 0 : lastSeen.hashCode());
        result = result * 31 + (sentAt == null ? 0 : sentAt.hashCode());
        result = result * 31 + (updatedAt == null ? 0 : updatedAt.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        return "";
    }

    // Each set bit of the mask replaces the matching argument with null; count is always 0.
    public SessionRecord(String key, String name, Integer version, Long startTime, Long endTime, Long firstSeen, Long lastSeen, Long sentAt, Long updatedAt, int mask) {
        // Mask 0x21 nulls key and endTime and keeps every other argument; bit 0x8 is not checked,
        // since count has no argument.
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : version, 0,
                (mask & 0x10) != 0 ? null : startTime, (mask & 0x20) != 0 ? null : endTime, (mask & 0x40) != 0 ? null : firstSeen,
                (mask & 0x80) != 0 ? null : lastSeen, (mask & 0x100) != 0 ? null : sentAt, (mask & 0x200) != 0 ? null : updatedAt);
    }
}
