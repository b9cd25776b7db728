package com.ixrevan.sns.core.data.source.applicant.remote

/**
 * One field of the applicant's data form as the server describes it: its kind, the format its
 * value must have ("numeric", "max:20", "regex:^[A-Z]+$" ...) and whether it must be filled.
 */
data class Field(
    val type: String?,
    val format: String?,
    val required: Boolean?,
)

/**
 * The kinds of field that the form has a view for: plain text, a phone number, a date.
 */
enum class FieldTypeEnum {
    text,
    phone,
    date,
}
