/*
 * Splits per-session lists of key-value pairs into the pairs that every session shares unchanged
 * and the remaining pairs of each session, then packs these with the last-seen pairs into one map
 * under three configured keys.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.CommonEntriesKey
import unnamed.DifferingEntriesKey
import unnamed.EntryGroups
import unnamed.LastSeenKey

internal object GroupingMapper : (EntryGroups) -> Map<String, Any> {

    override fun invoke(inputData: EntryGroups): Map<String, Any> {
        val lastSeen = inputData.lastSeen
        val subData = inputData.subData

        // With no sessions the count is zero and nothing groups, so the common map comes out
        // empty.
        val sessionCount = subData.size

        // entries that occur unchanged in every session
        val entryGroups = subData.flatten().groupBy {
            it
        }.filter { (_, subList) ->
            subList.size == sessionCount
        }

        val sameEntries = entryGroups.map { (key, _) -> key }

        // Diffs drop pairs by key alone; for example sessions [(a,1),(b,2)] and [(a,1),(b,3)] give
        // common {a=1}, and the diffs become [{b=2}, {b=3}].
        val sameKeys = sameEntries.map { it.first }.toSet()

        val diffData = subData.map { subList ->
            subList.filter {
                it.first !in sameKeys
            }
        }

        return mapOf(
            LastSeenKey.INSTANCE.value() to lastSeen.toMap(),
            CommonEntriesKey.INSTANCE.value() to sameEntries.toMap(),
            DifferingEntriesKey.INSTANCE.value() to diffData.map { it.toMap() }
        )
    }
}
