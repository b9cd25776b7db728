package unnamed;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Every call sends a request body that is already serialized to a String; callers build the JSON
 * themselves.
 */
public interface SdkApi {

    /**
     * initSdk and removePageCaptureUser declare no Content-Type header, unlike the JSON endpoints
     * here, so only the header map can supply one.
     */
    @Endpoint("/sdk/init")
    Call<ResponseBody> initSdk(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @Endpoint("/sdk/push/save-permission")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> savePushPermission(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @Endpoint("/sdk/event/register")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> registerEvent(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @Endpoint("/sdk/page/register")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> registerPage(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @Endpoint("/sdk/push/save-action")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> savePushAction(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    /**
     * The token goes out under the "test-user-token" header in addition to the header map.
     */
    @Endpoint("/sdk/page/get-upload-url")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> getUploadUrl(
        @HeaderMap Map<String, String> headers,
        @Header("test-user-token") String bearerToken,
        @Body String requestBody
    );

    @Endpoint("/sdk/push/token/register")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> registerPushToken(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    /**
     * This call takes a full target URL and a prepared RequestBody, with no header map, so any
     * headers must come from the body or the client.
     */
    @UrlEndpoint
    Call<ResponseBody> postToUrl(
        @Url String url,
        @Body RequestBody body
    );

    @Endpoint("/sdk/save-response")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> saveResponse(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @Endpoint("/sdk/event/track")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> trackEvent(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @Endpoint("/sdk/attribute/register")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> registerAttribute(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @Endpoint("/sdk/page/remove-page-capture-user")
    Call<ResponseBody> removePageCaptureUser(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @Endpoint("/sdk/flow/save-action")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> saveFlowAction(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );

    @Endpoint("/sdk/campaign/trigger")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> triggerCampaign(
        @HeaderMap Map<String, String> headers,
        @Body String requestBody
    );
}
