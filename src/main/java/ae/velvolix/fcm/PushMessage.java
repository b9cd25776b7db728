/*
 * Common contract for parsed push messages: each exposes a Type, and PushMessageParser reads the
 * JSON type field into one of these constants to help pick the concrete message class.
 */
package ae.velvolix.fcm;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public interface PushMessage {
    @NotNull
    public Type getType();

    /**
     * Constant order matters: the parser matches names case-insensitively, so order_confirmed maps
     * to ORDER_CONFIRMED, and any unmatched name falls back to the first constant, UNKNOWN; moving
     * another constant to the front would change that fallback.
     */
    enum Type {
        UNKNOWN,
        NEARBY_VEHICLE_NOTIFIED,
        ORDER_PENDING,
        ORDER_CONFIRMED,
        AGENT_DROPOFF_IN_PROGRESS,
        AGENT_DROPOFF_ARRIVED,
        SCHEDULE_PENDING,
        SCHEDULED_PICKUP_CONFIRMED,
        SCHEDULED_DROPOFF_CONFIRMED,
        AGENT_PICKUP_IN_PROGRESS,
        AGENT_PICKUP_ARRIVED,
        ORDER_DECLINED,
        ORDER_REMINDER,
        ORDER_EXTENDED,
        ORDER_TERMINATED,
        PROFILE_DOCUMENT_SIGNED,
        DOCUMENTS_APPROVED,
        DOCUMENTS_REJECTED,
        PPM_HOLD,
        DOCUMENT_REQUEST_SUCCESS,
        DOCUMENT_REQUEST_REJECTED,
        VEHICLE_HOSTING_NEW_RESERVATION_HOST,
        VEHICLE_HOSTING_REQUEST_ACCEPTED_GUEST,
        VEHICLE_HOSTING_REQUEST_DECLINED_GUEST,
        VEHICLE_HOSTING_OTP_RECEIVED_HOST,
        VEHICLE_HOSTING_ONBOARD_THE_CAR_GUEST,
        VEHICLE_HOSTING_RESEND_OTP_GUEST,
        VEHICLE_HOSTING_RESERVATION_END_REMINDER_GUEST,
        VEHICLE_HOSTING_DELAYED_RESERVATION_GUEST;

        @NotNull
        private static final EnumEntries<Type> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<Type> getEntries() {
            return $ENTRIES;
        }
    }
}
