/*
 * Defines the serializable messages the client sends, where each subclass passes its fixed Type
 * tag to the base constructor. The inherited type property is serialized with each message, so it
 * carries the message kind. Messages with data nest their own Payload class; the rest carry only
 * the tag.
 */
package com.ixrevan.sns.internal.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class ClientMessage(val type: Type) {

    @Serializable
    class UserVisibilityState(val payload: Payload) : ClientMessage(Type.USER_VISIBILITY_STATE) {

        /**
         * visibilityState is a plain String, not the Visibility enum below.
         */
        @Serializable
        data class Payload(val visibilityState: String)

        /**
         * Each constant's SerialName matches its private state string, so both give "visible" or
         * "hidden".
         */
        @Serializable
        enum class Visibility(private val state: String) {
            @SerialName("visible")
            VISIBLE("visible"),

            @SerialName("hidden")
            HIDDEN("hidden");
        }
    }

    @Serializable
    data class ScreenshotMade(val payload: Payload) : ClientMessage(Type.SCREENSHOT_MADE) {
        @Serializable
        data class Payload(@SerialName("imageId") val name: String? = null)
    }

    /**
     * This class and the following ones have no payload and carry only their type tag.
     */
    @Serializable
    class CouldNotMakeScreenshot : ClientMessage(Type.COULD_NOT_MAKE_SCREENSHOT)

    @Serializable
    class VerifyMobilePhoneTanSuccess : ClientMessage(Type.VERIFY_MOBILE_PHONE_TAN_SUCCESS)

    @Serializable
    class CancelVerifyMobilePhoneTan : ClientMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)

    @Serializable
    class VerifyMobilePhoneTanRequested : ClientMessage(Type.VERIFY_MOBILE_PHONE_TAN_REQUESTED)

    @Serializable
    class VerifyMobilePhoneTanRetryCode : ClientMessage(Type.VERIFY_MOBILE_PHONE_TAN_RETRY_CODE)

    @Serializable
    enum class Type {

        @SerialName("userVisibilityState")
        USER_VISIBILITY_STATE,

        @SerialName("screenshotMade")
        SCREENSHOT_MADE,

        @SerialName("couldNotMakeScreenshot")
        COULD_NOT_MAKE_SCREENSHOT,

        @SerialName("verifyMobilePhoneTanSuccess")
        VERIFY_MOBILE_PHONE_TAN_SUCCESS,

        @SerialName("cancelVerifyMobilePhoneTan")
        CANCEL_VERIFY_MOBILE_PHONE_TAN,

        @SerialName("verifyMobilePhoneTanRequested")
        VERIFY_MOBILE_PHONE_TAN_REQUESTED,

        @SerialName("verifyMobilePhoneTanRetryCode")
        VERIFY_MOBILE_PHONE_TAN_RETRY_CODE
    }
}
