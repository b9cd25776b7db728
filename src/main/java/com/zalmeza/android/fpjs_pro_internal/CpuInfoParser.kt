package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import kotlin.jvm.internal.Lambda
import unnamed.CpuInfo
import unnamed.CpuInfoSource

class CpuInfoParser(val source: CpuInfoSource) : Lambda<CpuInfo>(0), () -> CpuInfo {

    override fun invoke(): CpuInfo {
        // Whole file read at once; an IO failure propagates to the caller.
        val cpuInfo = File("/proc/cpuinfo").readText()
        // empty lines around the text so that the first and the last block are delimited too
        val lines = listOf("") + cpuInfo.lines() + listOf("")

        // indexes of lines to drop, picked from each pair of adjacent lines
        val indexesToDrop = lines.mapIndexed { index, line -> Pair(line, index) }
            .windowed(2, 1, false, AdjacentLinesIndexSelector)
            .filterNotNull()
        // Lines whose index was picked above are removed; others keep their order.
        val linesWithNullSeparators = lines.filterIndexed { index, _ -> index !in indexesToDrop }

        // blocks are the lines between two blank lines, parsed into key/value pairs
        val blocks = linesWithNullSeparators
            .mapIndexed { index, line -> if (line.isBlank()) index else null }
            .filterNotNull()
            .windowed(2, 1, false, BlockLinesSelector(linesWithNullSeparators))
            .map { block ->
                block.mapNotNull { line ->
                    line.split(":", limit = 2)
                        .takeIf { it.size == 2 }
                        ?.map { it.trim() }
                        ?.let { Pair(it[0], it[1]) }
                }
            }
            .filter { it.isNotEmpty() }

        // Each block from its first isHardwareOnly pair onward, minus those pairs; blocks with no
        // such pair disappear.
        val processInfo = blocks
            .map { block -> block.dropWhile { !CpuInfoSource.isHardwareOnly(it) } }
            .filter { it.isNotEmpty() }
            .map { block -> block.filter { !CpuInfoSource.isHardwareOnly(it) } }

        // Pairs before the first isHardwareOnly pair of each block, merged from all blocks into
        // one list.
        val commonInfo = blocks
            .map { block -> block.takeWhile { !CpuInfoSource.isHardwareOnly(it) } }
            .filter { it.isNotEmpty() }
            .flatten()

        return CpuInfo(commonInfo, processInfo)
    }
}
