package com.ixrevan.sns.core.data.source.applicant.remote

import android.util.Patterns

/**
 * The rule a field's value must keep.
 */
sealed class FieldFormat {
    object Numeric : FieldFormat()
    object AlphaSpaces : FieldFormat()
    object ValidPhone : FieldFormat()
    object Email : FieldFormat()
    class MaxValue(val max: Double) : FieldFormat()
    class MinValue(val min: Double) : FieldFormat()
    class Between(val range: DoubleRange) : FieldFormat()
    class Max(val length: Int) : FieldFormat()
    class Min(val length: Int) : FieldFormat()
    class Regex(val pattern: String) : FieldFormat()
}

data class DoubleRange(val start: Double, val end: Double)

object FieldValidator {

    /**
     * Whether [input] keeps [format]. No format, and an empty input, always do: whether a field
     * must be filled is checked apart from this.
     */
    fun isValid(format: FieldFormat?, input: String?): Boolean {
        if (format == null || input.isNullOrEmpty()) return true
        val number = input.toDoubleOrNull()
        return when (format) {
            FieldFormat.Numeric -> number != null
            FieldFormat.AlphaSpaces -> input.all { it.isLetter() || it.isWhitespace() }
            FieldFormat.ValidPhone -> Patterns.PHONE.matcher(input).matches()
            FieldFormat.Email -> Patterns.EMAIL_ADDRESS.matcher(input).matches()
            is FieldFormat.MaxValue -> number != null && number <= format.max
            is FieldFormat.MinValue -> number != null && number >= format.min
            is FieldFormat.Between -> number != null && number >= format.range.start && number <= format.range.end
            is FieldFormat.Max -> input.length <= format.length
            is FieldFormat.Min -> input.length >= format.length
            is FieldFormat.Regex -> runCatching { Regex(format.pattern).matches(input) }.getOrDefault(true)
        }
    }
}
