/*
 * Turns JSON strings stored in SharedPrefs under fixed keys into content objects with Gson, one
 * getter per key. Each getter follows the same path: read the string, require it to be non-null,
 * parse it when it is non-empty, and return a fallback on an empty string or on any exception
 * while parsing. Most fallbacks are newly built default objects; the privacy getter falls back to
 * an empty string and the about getter to null. A new Gson is made on each call and nothing is
 * cached, so every call parses the current stored value again.
 */
package unnamed;

import ae.velvolix.datamodel.DeleteAccountAlert;
import ae.velvolix.datamodel.LogoutAlert;
import ae.velvolix.datamodel.OtpContentData;
import ae.velvolix.datamodel.TouristVerification;
import ae.velvolix.datamodel.TripHistoryContentData;
import ae.velvolix.datamodel.YakeenVerification;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigReader {

    /**
     * The class has no other fields, so this shared instance keeps no state between calls.
     */
    @NotNull
    public static final RemoteConfigReader INSTANCE = new RemoteConfigReader();

    @NotNull
    public final DeleteAccountAlert getDeleteAccountAlert() {
        Gson sGson;
        String strLocJson = SharedPrefs.getString("delete_account_text");
        // A null stored value throws NullPointerException here, before the try, so that case does
        // not reach the fallback.
        Intrinsics.checkNotNullExpressionValue(strLocJson, "getStringByKey(...)");
        try {
            if (!TextUtils.isEmpty(strLocJson)) {
                sGson = new Gson();
                Object fromJson = sGson.fromJson(strLocJson, DeleteAccountAlert.class);
                // Gson returns null for the JSON text null; this check then throws inside the try,
                // so that case is caught and ends in the fallback.
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                return (DeleteAccountAlert) fromJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned for an empty string or any caught failure, so this getter returns either a
        // parsed object or this default, never null.
        return new DeleteAccountAlert(null,null,null,null,15,null);
    }


    @NotNull
    public final LogoutAlert getLogoutAlert() {
        Gson sGson;
        // Same read, parse and fallback steps as getDeleteAccountAlert, under the log_out_text
        // key.
        String strLocJson = SharedPrefs.getString("log_out_text");
        Intrinsics.checkNotNullExpressionValue(strLocJson, "getStringByKey(...)");
        try {
            if (!TextUtils.isEmpty(strLocJson)) {
                sGson = new Gson();
                Object fromJson = sGson.fromJson(strLocJson, LogoutAlert.class);
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                return (LogoutAlert) fromJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LogoutAlert(null,null,null,null,15,null);
    }

    @NotNull
    public final TouristVerification getTouristVerification() {
        Gson sGson;
        // Same steps again, under the tourist_verification_text key.
        String strLocJson = SharedPrefs.getString("tourist_verification_text");
        Intrinsics.checkNotNullExpressionValue(strLocJson, "getStringByKey(...)");
        try {
            if (!TextUtils.isEmpty(strLocJson)) {
                sGson = new Gson();
                Object fromJson = sGson.fromJson(strLocJson, TouristVerification.class);
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                return (TouristVerification) fromJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new TouristVerification(null,null,null,null,15,null);
    }

    @NotNull
    public final YakeenVerification getYakeenVerification() {
        Gson sGson;
        // Same steps, under the yaqeen_text key, with a larger default object built below.
        String strLocJson = SharedPrefs.getString("yaqeen_text");
        Intrinsics.checkNotNullExpressionValue(strLocJson, "getStringByKey(...)");
        try {
            if (!TextUtils.isEmpty(strLocJson)) {
                sGson = new Gson();
                Object fromJson = sGson.fromJson(strLocJson, YakeenVerification.class);
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                return (YakeenVerification) fromJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new YakeenVerification(null, null,
                null, null, null,
                null, null, null, null, null,
                null, null, null, null,
                null, 32767, null);
    }


    @NotNull
    public final String getPrivacyPolicy() {
        String strLocJson = SharedPrefs.getString("ekar_privacy");
        Intrinsics.checkNotNullExpressionValue(strLocJson, "getStringByKey(...)");
        try {
            if (!TextUtils.isEmpty(strLocJson)) {
                // Expects a JSON array of strings; StringListTypeToken supplies the generic List
                // type, which a plain class literal cannot carry.
                Type listType = new StringListTypeToken().getType();
                Gson sGson = new Gson();
                List react = sGson.fromJson(strLocJson, listType);
                // A null result, for example from the stored text null, or an empty array falls
                // through to the empty string.
                if (react != null && !react.isEmpty()) {
                    StringBuilder privacyList = new StringBuilder();
                    // Joins the entries with no separator: ["Line one. ", "Line two."] gives "Line
                    // one. Line two.".
                    for (String s : (Iterable<String>) react) {
                        privacyList.append(s);
                    }
                    String sb = privacyList.toString();
                    Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
                    return sb;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned for an empty stored string, an empty or null list, or a parse failure.
        return "";
    }

    @NotNull
    public final TripHistoryContentData getTripHistoryContentData() {
        Gson sGson;
        // Same read, parse and fallback steps as the alert getters, under the
        // trip_history_content_data key.
        String strLocJson = SharedPrefs.getString("trip_history_content_data");
        Intrinsics.checkNotNullExpressionValue(strLocJson, "getStringByKey(...)");
        try {
            if (!TextUtils.isEmpty(strLocJson)) {
                sGson = new Gson();
                Object fromJson = sGson.fromJson(strLocJson, TripHistoryContentData.class);
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                return (TripHistoryContentData) fromJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new TripHistoryContentData(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    @NotNull
    public final OtpContentData getOtpContentData() {
        Gson sGson;
        // Same steps, under the otp_content_data key.
        String strLocJson = SharedPrefs.getString("otp_content_data");
        Intrinsics.checkNotNullExpressionValue(strLocJson, "getStringByKey(...)");
        try {
            if (!TextUtils.isEmpty(strLocJson)) {
                sGson = new Gson();
                Object fromJson = sGson.fromJson(strLocJson, OtpContentData.class);
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                return (OtpContentData) fromJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new OtpContentData(null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, 67108863, null);
    }

    @Nullable
    public final ContactInfo getAboutConfig() {
        Gson sGson;
        String strLocJson = SharedPrefs.getString("ekar_about");
        Intrinsics.checkNotNullExpressionValue(strLocJson, "getStringByKey(...)");
        try {
            if (!TextUtils.isEmpty(strLocJson)) {
                sGson = new Gson();
                // Unlike the other getters, the parsed value is returned without a null check, so
                // null can come from Gson as well as from the fallback.
                return sGson.fromJson(strLocJson, ContactInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
