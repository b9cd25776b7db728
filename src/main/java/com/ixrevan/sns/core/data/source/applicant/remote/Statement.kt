package com.ixrevan.sns.core.data.source.applicant.remote

/**
 * One test of a field's show condition, such as "applicant.country=ARE", "info.gender!=M" or
 * "info.phone": the whole statement as written, the object and field it reads, and the value.
 */
sealed class Statement(val statement: String, val objectName: String, val fieldName: String) {
    class Equals(statement: String, objectName: String, fieldName: String, val value: String) :
        Statement(statement, objectName, fieldName)

    class NotEquals(statement: String, objectName: String, fieldName: String, val value: String) :
        Statement(statement, objectName, fieldName)

    class Exists(statement: String, objectName: String, fieldName: String) :
        Statement(statement, objectName, fieldName)
}

/**
 * How the tests of a condition are joined.
 */
enum class Logic(val rawValue: String) {
    OR("||"),
    AND("&&"),
}

/**
 * The text before and after the first [delimiter]; null when it has none.
 */
fun String.splitPair(delimiter: String): Pair<String, String>? {
    val index = indexOf(delimiter)
    if (index < 0) return null
    return substring(0, index) to substring(index + delimiter.length)
}
