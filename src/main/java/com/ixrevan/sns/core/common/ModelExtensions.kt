/*
 * Turns a form field's raw format string into a validation rule, a keyboard input type and an
 * error message, and parses condition strings into statements. getFieldFormat reads the
 * colon-separated format, and getError passes that rule, the field's required flag and the user's
 * value to FieldValidator and the DynamicData strings. getInputType reads the same format string
 * separately, while parseStatements and typeEnum stand alone.
 */
package com.ixrevan.sns.core.common

import android.text.InputType
import com.ixrevan.sns.core.data.source.applicant.remote.DoubleRange
import com.ixrevan.sns.core.data.source.applicant.remote.Field
import com.ixrevan.sns.core.data.source.applicant.remote.FieldFormat
import com.ixrevan.sns.core.data.source.applicant.remote.FieldTypeEnum
import com.ixrevan.sns.core.data.source.applicant.remote.FieldValidator
import com.ixrevan.sns.core.data.source.applicant.remote.Logic
import com.ixrevan.sns.core.data.source.applicant.remote.Statement
import com.ixrevan.sns.core.data.source.applicant.remote.splitPair
import com.ixrevan.sns.core.data.source.dynamic.DynamicData

fun Field.getFieldFormat(): FieldFormat? {
    val format = format?.split(":")
    val min = Double.MIN_VALUE
    val max = Double.MAX_VALUE
    // The part count picks the case: one part names a fixed format, two parts are a key and its
    // argument, and any other count or a null format gives null.
    return when (format?.size) {
        1 -> {
            when (format[0]) {
                "numeric" -> FieldFormat.Numeric
                "alpha_spaces" -> FieldFormat.AlphaSpaces
                "validPhone" -> FieldFormat.ValidPhone
                "email" -> FieldFormat.Email
                else -> null
            }
        }
        2 -> {
            val key = format[0]
            val value = format[1]
            // An unparsable argument falls back to the widest bound, so "max:abc" becomes
            // Max(Int.MAX_VALUE); "between" takes its argument as "low,high".
            when (key) {
                "max_value" -> FieldFormat.MaxValue(value.toDoubleOrNull() ?: max)
                "min_value" -> FieldFormat.MinValue(value.toDoubleOrNull() ?: min)
                "between" -> FieldFormat.Between(value.split(",").let{ DoubleRange(it[0].toDoubleOrNull() ?: min, it[1].toDoubleOrNull() ?: max) })
                "max" -> FieldFormat.Max(value.toIntOrNull() ?: Int.MAX_VALUE)
                "min" -> FieldFormat.Min(value.toIntOrNull() ?: Int.MIN_VALUE)
                "regex" -> FieldFormat.Regex(value)
                else -> null
            }
        }
        else -> null
    }
}

fun Field.getError(strings: DynamicData.Strings, value: String?) = getFieldFormat().getError(strings, value, required)

fun Field.getInputType(): Int {
    val format = format ?: return InputType.TYPE_CLASS_TEXT

    if (format.isEmpty()) {
        return InputType.TYPE_CLASS_TEXT
    }

    // When splitPair yields a pair, its first part decides; otherwise the whole string is matched,
    // so "numeric" is the only single format that gets a number keyboard.
    return format.splitPair(":")?.let {
        when (it.first) {
            "max_value", "between", "min_value" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_TEXT
        }
    } ?: when (format) {
        "numeric" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        else -> InputType.TYPE_CLASS_TEXT
    }
}

internal fun parseStatements(condition: String?): List<Statement> {
    val statements = mutableListOf<Statement>()
    condition?.split(Logic.OR.rawValue, Logic.AND.rawValue)?.forEach { statement ->
        val stmt = when {
            // The "!=" check must come before "=", because every "!=" statement also contains "="
            // and would otherwise become Equals.
            statement.contains("!=")   -> {
                statement.split("!=").let { values ->
                    values[0].splitPair(".")?.let { Statement.NotEquals(statement, it.first.trim(), it.second.trim(), values[1]) }
                }
            }
            statement.contains("=")    -> statement.split("=").let { values ->
                values[0].splitPair(".")?.let { Statement.Equals(statement, it.first.trim(), it.second.trim(), values[1]) }
            }
            else                -> statement.splitPair(".")?.let { Statement.Exists(statement, it.first.trim(), it.second.trim()) }
        }
        // A piece whose left side splitPair rejects is dropped without error.
        stmt?.let { statements.add(it) }
    }
    return statements.toList()
}

/**
 * Needs an exact, case-sensitive match between an enum name and type, and gives null when none
 * matches.
 */
fun Field.typeEnum(): FieldTypeEnum? = FieldTypeEnum.values().find { it.name == this.type }

fun FieldFormat?.getError(strings: DynamicData.Strings, input: String?, required: Boolean?): String {
    return when {
        // A null input is not treated as blank, so it goes on to the validator; the required
        // message wins over the invalid one, and an empty string means no error.
        required == true && input?.isBlank() == true -> "${strings.get("sns_quiestionnaire_field_isRequired")}"
        !FieldValidator.isValid(this, input) -> "${strings.get("sns_quiestionnaire_field_isNotValid")}"
        else -> ""
    }
}
