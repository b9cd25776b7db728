package com.ixrevan.sns.core.data.model

/**
 * The side of an identity document, with the name the server gives it.
 */
enum class IdentitySide(val value: String) {
    Front("FRONT_SIDE"),
    Back("BACK_SIDE");

    companion object {
        fun fromValue(value: String?): IdentitySide? = values().firstOrNull { it.value == value }
    }
}
