/*
 * Models the JSON messages exchanged with a server: ServerMessage subtypes are produced from
 * incoming text, and ClientMessage subtypes are built locally to be sent. Every message carries
 * its wire name in a shared type field, taken from the Type enum on its side. Incoming text goes
 * through ServerMessage.parse, which first reads a RawServerMessage to get the type and raw
 * payload, then decodes that payload into the nested Payload class of the matching subtype.
 * Payload classes are plain Gson targets, and ScreenShotPayload is also Parcelable so it can be
 * written to an Android Parcel.
 */
package com.ixrevan.sns.core.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixrevan.log.AppLogger
import com.ixrevan.log.logError
import com.ixrevan.log.logTag

/**
 * The private type field is the only state of the base class; with Gson it is written under the
 * key "type", beside any payload field a subclass declares.
 */
sealed class SNSMessage(
    @SerializedName("type") private val type: String
) {

    /**
     * Each subclass passes its Type entry up, so the wire name always comes from the enum; objects
     * stand for messages without a payload, and classes for those that carry one.
     */
    sealed class ServerMessage(type: Type) : SNSMessage(type.type) {

        object CancelVerifyMobilePhoneTanMessage : ServerMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)
        object VerifyMobilePhoneTanMessage : ServerMessage(Type.VERIFY_MOBILE_PHONE_TAN)

        /**
         * This is a plain class rather than a data class, so two CompletedMessage instances are
         * equal only when they are the same object.
         */
        class CompletedMessage(val payload: Payload? = null) : ServerMessage(Type.COMPLETED) {

            data class Payload(
                @SerializedName("applicantCompleted") var applicantCompleted: Boolean? = null
            )
        }

        /**
         * Unlike the other payload holders, payload here is non-null, because parse returns
         * Unknown instead of building a ModeratorName without one.
         */
        data class ModeratorName(val payload: Payload) : ServerMessage(Type.MODERATOR_NAME) {

            data class Payload(
                @SerializedName("name") var name: String? = null
            )
        }

        data class ReadyForScreenshot(val payload: ScreenShotPayload?) :
            ServerMessage(Type.READY_FOR_SCREENSHOT)

        data class MakeScreenshot(val payload: ScreenShotPayload?) :
            ServerMessage(Type.MAKE_SCREENSHOT)

        /**
         * Every field has a default, so Kotlin also emits a no-argument constructor. When Gson
         * uses it, a key missing from the JSON stays "", while an explicit JSON null becomes null.
         * ReadyForScreenshot and MakeScreenshot share this class.
         */
        data class ScreenShotPayload(
            @SerializedName("type") var type: String? = "",
            @SerializedName("idDocSubType") var idDocSubType: String? = "",
            @SerializedName("country") var country: String? = "",
            @SerializedName("idDocSetType") var idDocSetType: String? = "",
            @SerializedName("variant") var variant: String? = "",
        ) : Parcelable {
            // Parcelable written by hand: the build has no parcelize compiler plugin.
            override fun describeContents(): Int = 0

            /**
             * Writes the five strings in a fixed order that createFromParcel reads back by
             * position. Adding, removing or reordering a field must change both places together,
             * or values land in the wrong properties.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type)
                dest.writeString(idDocSubType)
                dest.writeString(country)
                dest.writeString(idDocSetType)
                dest.writeString(variant)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ScreenShotPayload> {
                    // Reads in the same order as writeToParcel: type, idDocSubType, country,
                    // idDocSetType, variant.
                    override fun createFromParcel(source: Parcel) = ScreenShotPayload(
                        source.readString(), source.readString(), source.readString(), source.readString(), source.readString()
                    )
                    override fun newArray(size: Int) = arrayOfNulls<ScreenShotPayload>(size)
                }
            }

            /**
             * These are upper-case strings a variant value can be compared against. The variant
             * property itself stays a raw String, so values outside this enum are kept as they
             * are.
             */
            enum class Variant(val value: String) {
                SCREENSHOT("SCREENSHOT"),
                UPLOAD("UPLOAD")
            }
        }

        object CancelScreenshotMessage : ServerMessage(Type.CANCEL_SCREENSHOT)
        object UpdateRequiredIdDocsMessage : ServerMessage(Type.UPDATE_REQUIRED_ID_DOCS)

        data class StepChange(val payload: Payload?) : ServerMessage(Type.STEP_CHANGE) {

            data class Payload(var idDocSetType: String? = null)
        }

        /**
         * ApplicantStatusChange and ApplicantActionStatusChange have payloads of the same shape,
         * but they are separate classes selected by different type strings.
         */
        data class ApplicantStatusChange(val payload: Payload?) :
            ServerMessage(Type.APPLICANT_STATUS_CHANGE) {

            data class Payload(
                var sessionId: String? = null,
                var status: String? = null,
                var newToken: String? = null
            )
        }

        data class ApplicantActionStatusChange(
            val payload: Payload?
        ) : ServerMessage(Type.APPLICANT_ACTION_STATUS_CHANGE) {

            data class Payload(
                var sessionId: String? = null,
                var status: String? = null,
                var newToken: String? = null
            )
        }

        data class ApplicantLevelChange(val payload: Payload?) :
            ServerMessage(Type.APPLICANT_LEVEL_CHANGE) {

            data class Payload(
                var levelName: String? = null,
                var newToken: String? = null
            )
        }

        /**
         * The payload is private, so callers cannot reach imageId or sessionId through the
         * property; ApplicantImageReviewed is built the same way.
         */
        data class AddedIdDoc(private val payload: Payload?) : ServerMessage(Type.ADDED_ID_DOC) {

            data class Payload(
                @SerializedName("imageId") var imageId: String? = null,
                @SerializedName("sessionId") var sessionId: String? = null
            )
        }

        object WelcomeMessage : ServerMessage(Type.WELCOME)

        /**
         * Both fields stay null when their key is absent from the payload.
         */
        data class ApplicantQueueStatus(val payload: Payload?) :
            ServerMessage(Type.APPLICANT_QUEUE_STATUS) {

            data class Payload(
                @SerializedName("waitTimeSec") var waitTimeSec: Long? = null,
                @SerializedName("queuePlace") var queuePlace: Long? = null
            )
        }

        /**
         * Holds the type string that matched no branch, or null when parse hit an exception.
         * Either way, its own type field is "unknown", not the type that was received.
         */
        data class Unknown(private val messageType: String?) : ServerMessage(Type.UNKNOWN)

        /**
         * Returned by parse only for blank input, so callers can tell empty text apart from an
         * unrecognised message.
         */
        object EmptyMessage : ServerMessage(Type.EMPTY)

        /**
         * These strings are compared with the raw type in parse. UNKNOWN and EMPTY have no branch
         * there, so a server message whose type is "unknown" still reaches the else branch and
         * becomes Unknown("unknown").
         */
        enum class Type(val type: String) {
            MODERATOR_NAME("moderatorName"),
            COMPLETED("completed"),
            READY_FOR_SCREENSHOT("readyForScreenshot"),
            MAKE_SCREENSHOT("makeScreenshot"),
            CANCEL_SCREENSHOT("cancelScreenshot"),
            UPDATE_REQUIRED_ID_DOCS("updateRequiredIdDocs"),
            STEP_CHANGE("stepChange"),
            VERIFY_MOBILE_PHONE_TAN("verifyMobilePhoneTan"),
            CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),
            APPLICANT_STATUS_CHANGE("applicantStatusChange"),
            APPLICANT_ACTION_STATUS_CHANGE("applicantActionStatusChange"),
            APPLICANT_LEVEL_CHANGE("applicantLevelChange"),
            ADDED_ID_DOC("addedIdDoc"),
            WELCOME("welcome"),
            APPLICANT_IMAGE_REVIEWED("applicantImageReviewed"),
            APPLICANT_QUEUE_STATUS("applicantQueueStatus"),
            UNKNOWN("unknown"),
            EMPTY("empty")
        }

        data class ApplicantImageReviewed(private val payload: Payload?) :
            ServerMessage(Type.APPLICANT_IMAGE_REVIEWED) {

            data class Payload(
                @SerializedName("newToken") var newToken: String? = null,
                @SerializedName("sessionId") var sessionId: String? = null
            )
        }

        companion object {

            // Picks the message class by the raw "type" field; unparsable input yields Unknown(null).
            fun parse(gson: Gson, msg: String): ServerMessage {
                // The blank check and all decoding sit inside the try, so malformed JSON or a
                // payload that fails to decode ends in Unknown(null) instead of an exception
                // reaching the caller.
                return try {
                    // Whitespace-only text counts as blank; for example, "  " gives EmptyMessage
                    // without calling Gson.
                    if (msg.isBlank()) {
                        EmptyMessage
                    } else {
                        // This first pass reads only the envelope; the payload is decoded
                        // afterwards against the class the type selects.
                        val message = gson.fromJson(msg, RawServerMessage::class.java)
                        val messageType = message.type

                        // The first matching string wins. Branches using payload?.run skip Gson
                        // when the payload is missing and pass null on, while the others hand the
                        // possibly null payload straight to gson.fromJson.
                        when {
                            messageType == Type.CANCEL_VERIFY_MOBILE_PHONE_TAN.type ->
                                CancelVerifyMobilePhoneTanMessage
                            messageType == Type.VERIFY_MOBILE_PHONE_TAN.type ->
                                VerifyMobilePhoneTanMessage
                            messageType == Type.STEP_CHANGE.type -> {
                                val payload = message.payload?.run { gson.fromJson(this, StepChange.Payload::class.java) }
                                StepChange(payload)
                            }
                            messageType == Type.COMPLETED.type -> {
                                val payload = message.payload?.run { gson.fromJson(this, CompletedMessage.Payload::class.java) }
                                CompletedMessage(payload)
                            }
                            messageType == Type.MODERATOR_NAME.type -> {
                                // When Gson yields null for the payload, the early return makes
                                // the whole result an Unknown that keeps the type; for example,
                                // {"type":"moderatorName"} with no payload gives
                                // Unknown("moderatorName").
                                val payload = gson.fromJson(message.payload, ModeratorName.Payload::class.java)
                                    ?: return Unknown(message.type)

                                ModeratorName(payload)
                            }
                            messageType == Type.READY_FOR_SCREENSHOT.type -> {
                                // The same ScreenShotPayload class is decoded for both screenshot
                                // messages, and a null payload here leads to a message with a null
                                // payload, not to Unknown.
                                val payload = gson.fromJson(message.payload, ScreenShotPayload::class.java)
                                ReadyForScreenshot(payload)
                            }
                            messageType == Type.MAKE_SCREENSHOT.type -> {
                                val payload = gson.fromJson(message.payload, ScreenShotPayload::class.java)
                                MakeScreenshot(payload)
                            }
                            messageType == Type.CANCEL_SCREENSHOT.type ->
                                CancelScreenshotMessage
                            messageType == Type.UPDATE_REQUIRED_ID_DOCS.type ->
                                UpdateRequiredIdDocsMessage
                            messageType == Type.APPLICANT_LEVEL_CHANGE.type -> {
                                val payload =
                                    message.payload?.run { gson.fromJson(this, ApplicantLevelChange.Payload::class.java) }
                                ApplicantLevelChange(payload)
                            }
                            messageType == Type.APPLICANT_STATUS_CHANGE.type -> {
                                val payload =
                                    message.payload?.run { gson.fromJson(this, ApplicantStatusChange.Payload::class.java) }
                                ApplicantStatusChange(payload)
                            }
                            messageType == Type.APPLICANT_ACTION_STATUS_CHANGE.type -> {
                                val payload =
                                    message.payload?.run { gson.fromJson(this, ApplicantActionStatusChange.Payload::class.java) }
                                ApplicantActionStatusChange(payload)
                            }
                            messageType == Type.WELCOME.type ->
                                WelcomeMessage
                            messageType == Type.ADDED_ID_DOC.type -> {
                                val payload = gson.fromJson(message.payload, AddedIdDoc.Payload::class.java)
                                AddedIdDoc(payload)
                            }
                            messageType == Type.APPLICANT_IMAGE_REVIEWED.type -> {
                                val payload =
                                    gson.fromJson(message.payload, ApplicantImageReviewed.Payload::class.java)
                                ApplicantImageReviewed(payload)
                            }
                            messageType == Type.APPLICANT_QUEUE_STATUS.type -> {
                                val payload =
                                    gson.fromJson(message.payload, ApplicantQueueStatus.Payload::class.java)
                                ApplicantQueueStatus(payload)
                            }
                            else -> {
                                // The full raw text is logged at debug level, then wrapped so the
                                // caller still receives a ServerMessage.
                                AppLogger.d(logTag(this), "unknown message: $msg")
                                Unknown(message.type)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure is logged together with the raw text and its cause, including a
                    // payload whose shape does not fit the class chosen for its type.
                    AppLogger.logError(logTag(this), "Can't parse server message=$msg", e)
                    Unknown(null)
                }
            }
        }
    }

    /**
     * Each client message takes its type from ClientMessage.Type, and the classes that carry data
     * annotate the field as "payload" so it serializes beside "type".
     */
    sealed class ClientMessage(type: Type) : SNSMessage(type.type) {

        /**
         * The constructor is public and accepts any Payload; the companion factories restrict
         * visibilityState to the two Visibility strings.
         */
        class UserVisibilityState(
            @SerializedName("payload") private val payload: Payload
        ) : ClientMessage(Type.USER_VISIBILITY_STATE) {

            enum class Visibility(val value: String) {
                VISIBLE("visible"),
                HIDDEN("hidden");
            }

            data class Payload(
                @SerializedName("visibilityState") val visibilityState: String
            )

            companion object {
                fun visible() = UserVisibilityState(Payload(Visibility.VISIBLE.value))

                fun hidden() = UserVisibilityState(Payload(Visibility.HIDDEN.value))
            }
        }

        data class ScreenshotMade(
            @SerializedName("payload") private val payload: Payload
        ) : ClientMessage(Type.SCREENSHOT_MADE) {

            /**
             * The Kotlin property is called name but serializes under the key "imageId", and it
             * may be null.
             */
            data class Payload(
                @SerializedName("imageId") private val name: String?
            )
        }

        /**
         * These client messages have no payload field, so only the inherited type field carries
         * data.
         */
        object CouldNotMakeScreenshotMessage : ClientMessage(Type.COULD_NOT_MAKE_SCREENSHOT)
        object VerifyMobilePhoneTanSuccessMessage : ClientMessage(Type.VERIFY_MOBILE_PHONE_TAN_SUCCESS)
        /**
         * This shares the wire string "cancelVerifyMobilePhoneTan" with
         * ServerMessage.CancelVerifyMobilePhoneTanMessage, but the two are separate classes, one
         * for each direction.
         */
        object CancelVerifyMobilePhoneTanMessage : ClientMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)
        object VerifyMobilePhoneTanRequestedMessage : ClientMessage(Type.VERIFY_MOBILE_PHONE_TAN_REQUESTED)
        object VerifyMobilePhoneTanRetryCodeMessage : ClientMessage(Type.VERIFY_MOBILE_PHONE_TAN_RETRY_CODE)

        /**
         * These are the wire names for outgoing messages; editing a string changes what is sent
         * without any compile error.
         */
        enum class Type(val type: String) {
            USER_VISIBILITY_STATE("userVisibilityState"),
            SCREENSHOT_MADE("screenshotMade"),
            COULD_NOT_MAKE_SCREENSHOT("couldNotMakeScreenshot"),
            VERIFY_MOBILE_PHONE_TAN_SUCCESS("verifyMobilePhoneTanSuccess"),
            CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),
            VERIFY_MOBILE_PHONE_TAN_REQUESTED("verifyMobilePhoneTanRequested"),
            VERIFY_MOBILE_PHONE_TAN_RETRY_CODE("verifyMobilePhoneTanRetryCode")
        }
    }
}
