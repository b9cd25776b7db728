package com.ixrevan.sns.videoident.presentation

/**
 * What the main button of the call screen does: start the call, or send the photo or file.
 */
enum class ButtonAction {
    START_CALL,
    UPLOAD,
}
