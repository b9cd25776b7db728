/*
 * Declares Retrofit POST endpoints; each method returns an unsent Call<ResponseBody> that the
 * caller must execute or enqueue, and whose body it must read or close. Most take a per-request
 * header map plus a raw String body. All except initSdk, removePageCaptureUser and postToUrl also
 * fix Content-Type to application/json. Fixed paths begin with a slash, so they resolve from the
 * root of the base URL's host, replacing any path the base URL carries.
 */
package unnamed;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SdkApi {

    /**
     * Declares no Content-Type of its own, so the content type comes from the headers map or from
     * how the configured converter encodes the String.
     */
    @POST("/sdk/init")
    Call<ResponseBody> initSdk(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @POST("/sdk/push/save-permission")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> savePushPermission(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @POST("/sdk/event/register")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> registerEvent(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @POST("/sdk/page/register")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> registerPage(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @POST("/sdk/push/save-action")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> savePushAction(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @POST("/sdk/page/get-upload-url")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> getUploadUrl(
        @HeaderMap Map<String, String> headers,
        @Header("test-user-token") String bearerToken,
        @Body String requestBody
    );

    @POST("/sdk/push/token/register")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> registerPushToken(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    /**
     * Takes a full URL at call time instead of a fixed path, plus a prepared RequestBody, so the
     * caller sets the media type; it accepts no header map.
     */
    @POST
    Call<ResponseBody> postToUrl(
        @Url String url,
        @Body RequestBody body
    );

    @POST("/sdk/save-response")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> saveResponse(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @POST("/sdk/event/track")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> trackEvent(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @POST("/sdk/attribute/register")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> registerAttribute(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    /**
     * Like initSdk, fixes no Content-Type, leaving it to the headers map or converter.
     */
    @POST("/sdk/page/remove-page-capture-user")
    Call<ResponseBody> removePageCaptureUser(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @POST("/sdk/flow/save-action")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> saveFlowAction(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @POST("/sdk/campaign/trigger")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> triggerCampaign(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );
}
