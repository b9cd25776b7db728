/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each annotation gives the verb and
 * path, and each parameter becomes a query value, form field, multipart part, path segment or
 * converted body. Methods returning Call give back an unsent request that the caller runs once
 * with execute or enqueue. Methods returning Object with a trailing Continuation are the Java
 * signature of Kotlin suspend functions, which Retrofit runs and resumes with the parsed body. The
 * endpoints cover trips, payment cards and 3DS steps, addresses, OTP checks, credits and
 * referrals, profile and auth tokens, leasing, and registration; the token calls use absolute URLs
 * instead of the base URL.
 */
package unnamed;

import ae.velvolix.datamodel.EarnedNPendingCreditResponse;
import ae.velvolix.datamodel.GenerateOtpBody;
import ae.velvolix.datamodel.GenerateOtpEmailBody;
import ae.velvolix.datamodel.Mada3DsLinkRequest;
import ae.velvolix.datamodel.Mada3DsLinkResponse;
import ae.velvolix.datamodel.PaymentMethodUpdateBody;
import ae.velvolix.datamodel.PaymentMethodsModel;
import ae.velvolix.datamodel.PhoneNumberOtpResponse;
import ae.velvolix.datamodel.ProfileMenuResponse;
import ae.velvolix.datamodel.ReferralHistoryBody;
import ae.velvolix.datamodel.ReferralVerifyBody;
import ae.velvolix.datamodel.ReferralVerifyResponse;
import ae.velvolix.datamodel.SendOtpResponse;
import ae.velvolix.datamodel.ThreeDSModel;
import ae.velvolix.datamodel.UpdatePaymentRequest;
import ae.velvolix.datamodel.nimbus.AuthCredential;
import ae.velvolix.datamodel.nimbus.BannerAPIBody;
import ae.velvolix.datamodel.nimbus.CostEstimateApiResponse;
import ae.velvolix.datamodel.nimbus.FeedBackDetailResponse;
import ae.velvolix.datamodel.nimbus.FleetResponse;
import ae.velvolix.datamodel.nimbus.HomeBanner;
import ae.velvolix.datamodel.nimbus.InProgressDocBody;
import ae.velvolix.datamodel.nimbus.LeasingConfigResponse;
import ae.velvolix.datamodel.nimbus.PaymentGatewayCheck;
import ae.velvolix.datamodel.nimbus.PhoneNumber;
import ae.velvolix.datamodel.nimbus.TimeSlotsResponse;
import ae.velvolix.datamodel.nimbus.TripViewDataModel.TripResponse;
import ae.velvolix.datamodel.nimbus.User;
import ae.velvolix.datamodel.nimbus.UserDocsRequest;
import ae.velvolix.fragments.home.AvailableVehicleRequest;
import ae.velvolix.lease.address.model.remote.AddressData;
import ae.velvolix.lease.address.model.remote.AddressListResponse;
import ae.velvolix.lease.address.model.remote.AddressResponse;
import ae.velvolix.lease.datamodel.TenantAddressApiResponse;
import ae.velvolix.lease.datamodel.CategoryDetailApiResponse;
import ae.velvolix.lease.datamodel.CategoryGroupVariantsRequest;
import ae.velvolix.lease.datamodel.LeasingStateApiResponse;
import ae.velvolix.lease.datamodel.ModelVariantResponse;
import ae.velvolix.lease.datamodel.SignDeviceRequest;
import ae.velvolix.lease.datamodel.TripHistoryRequest;
import ae.velvolix.lease.datamodel.UpdateFcmTokenRequest;
import ae.velvolix.lease.filter.model.remote.FiltersResponse;
import ae.velvolix.usecase.FeedBackRequest;
import ae.velvolix.usecase.FeedBackResponseDetail;
import ae.velvolix.usecase.RefreshTokenRequest;
import ae.velvolix.usecase.RefreshTokenResponse;
import ae.velvolix.viewmodels.PhoneOtpViewModel;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** @noinspection ALL*/
public interface ApiService {

    /**
     * get all trips created for the customer
     * @param body TripHistoryRequest
     * @return TripResponse object
     */
    @POST("reservations/trip_history")
    Call<TripResponse> getTripHistory(
            @Body TripHistoryRequest body
    );

    /**
     * get all payment methods added for the customer
     * @param login
     * @param country_code
     * @param continuation Continuation object
     * @return PaymentMethodsModel result
     */
    @GET("payments/cards")
    Object getPaymentCards(@Query("login") @NotNull String login, @Query("currency") @NotNull String country_code,
                           @NotNull Continuation<PaymentMethodsModel> continuation);

    /**
     * add/update payment methods for the customer
     * @param body PaymentMethodUpdateBody object
     * @param continuation Continuation object
     * @return PaymentMethodsModel result
     */
    @POST("payments/cards")
    Object updatePaymentCards(@Body PaymentMethodUpdateBody body, @NotNull Continuation<PaymentMethodsModel> continuation);

    /**
     * Form-encoded, so card_bin and login go as URL-encoded body fields; Retrofit skips a field
     * whose argument is null rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("payments/is_mada_card")
    Call<ResultResponse> isMadaCard(@Field("card_bin") String cardBin, @Field("login") String login);

    /**
     * get details for 3Ds
     * @return Mada3DsLinkResponse object
     */
    @POST("payments/get_mada_3ds_link")
    Call<Mada3DsLinkResponse> getMada3dsLink(@Body Mada3DsLinkRequest body);

    /**
     * Suspend call whose continuation accepts any supertype of PaymentGatewayCheck; login,
     * currency and origin are all appended to the URL as query parameters, in that order.
     */
    @GET("payments/gateway")
    Object getPaymentGatewayCheck(@Query("login") @NotNull String login,@Query("currency") @NotNull String currency,@Query("origin") @NotNull String origin
                                  ,@NotNull Continuation<? super PaymentGatewayCheck> continuation);

    /**
     * finish the 3DS check of a payment
     * @return ThreeDsResponse object
     */
    @POST("payments/finish_3ds")
    Call<ThreeDsResponse> finish3ds(@Body ThreeDSModel body);


    /**
     * update a payment card
     * @return ThreeDSResponse object
     */
    @POST("payments/update_card")
    Call<ThreeDSResponse> updateCard(@Body UpdatePaymentRequest body);

    /**
     * settle the outstanding balance
     * @return ThreeDSResponse object
     */
    @POST("invoice/outstanding_balance/settle")
    Call<ThreeDSResponse> settleOutstandingBalance(@Body HashMap<String,Object> body);

    /**
     * Multipart upload: the four text parts are named by their Part annotations, while the file
     * part has no name here, so it must carry its own name and filename, as
     * MultipartBody.Part.createFormData builds.
     */
    @Multipart
    @POST("upload_registration_document")
    Call<UploadResponse> uploadRegistrationDocument(@Part("country") RequestBody country,
                                                    @Part("login") RequestBody login,
                                                    @Part("type") RequestBody type,
                                                    @Part("dl_type") RequestBody dl_type,
                                                    @Part MultipartBody.Part multiPartFile);

    /**
     * update the profile documents
     * @param body UserDocsRequest object
     * @return BaseModel object
     */
    @POST("update_profile_documents")
    Call<BaseModel> updateProfileDocuments(@Body UserDocsRequest body);

    /**
     * Takes no parameters and returns the same FiltersResponse type as getTripHistoryFilters, so
     * one model parses both filter lists.
     */
    @GET("fleet/sharing-filters")
    Call<FiltersResponse> getSharingFilters();

    /**
     * Suspend GET: the caller receives ProfileMenuResponse directly, and a non-2xx status surfaces
     * as a thrown HttpException instead of a value.
     */
    @GET("menu/profile")
    Object getProfileMenu(@NotNull Continuation<ProfileMenuResponse> continuation);


    @GET("reservations/trip-history/filters")
    Call<FiltersResponse> getTripHistoryFilters();


    /**
     * A POST with no Body parameter, so Retrofit sends an empty request body.
     */
    @POST("feedback/details")
    Call<FeedBackDetailResponse> getFeedbackDetails();

    /**
     * The reply type FeedBackResponseDetail differs from the FeedBackDetailResponse that
     * getFeedbackDetails returns, despite the similar names.
     */
    @POST("feedback/add")
    Call<FeedBackResponseDetail> addFeedback(@Body FeedBackRequest body);

    /**
     * Returns the raw ResponseBody, so the invoice bytes are not parsed; the caller must read and
     * close the body, or the connection is not released.
     */
    @FormUrlEncoded
    @POST("invoice/download")
    Call<ResponseBody> downloadInvoice(
            @Field("reservation_id") String reservation_id);

    /**
     * Paged history: page and size are primitive ints and so are always sent, unlike String query
     * values, which Retrofit drops when null.
     */
    @GET("credits/history")
    Call<CreditsHistoryAddCardResponse> getCreditsCardHistory(@Query("login") @NotNull String login,
                                                   @Query("page") int page,
                                                   @Query("size") int size);


    /**
     * The search criteria travel in the POST body rather than as query parameters.
     */
    @POST("fleet/search-available-vehicles")
    Call<FleetResponse> searchAvailableVehicles(@Body AvailableVehicleRequest body);

    /** The tenant's own addresses, where the customer may pick up or drop off the lease car. */
    @GET("leasing/tenant_addresses")
    Call<TenantAddressApiResponse> getTenantAddresses(@Query("tenant_code") @NotNull String tenantCode);

    @GET("customer_address_list")
    Call<AddressListResponse> getCustomerAddressList(
            @Query("login") @NotNull String loginID
    );

    /**
     * The raw Map is serialized key by key, so the caller must use the exact field names the
     * server expects; nothing here checks them.
     */
    @POST("set_customer_default_address")
    Call<AddressResponse> setCustomerDefaultAddress(
            @Body Map<String,Object> requestMap);


    /**
     * Takes the same AddressData and returns the same AddressResponse as createNewAddress; only
     * the path differs.
     */
    @POST("update_address")
    Call<AddressResponse> updateAddress(
            @Body AddressData body);


    @POST("create_new_address")
    Call<AddressResponse> createNewAddress(
            @Body AddressData body);

    /**
     * Answers with a plain BaseModel rather than an AddressResponse, so no address comes back in
     * the typed result.
     */
    @POST("delete_address")
    Call<BaseModel> deleteAddress(
            @Body Map<String,Object> requestMap);

    /**
     * Mixes a body with query parameters: the address goes in the body, while login and
     * country_code are appended to the URL.
     */
    @POST("customer/delivery_address/update")
    Call<BaseModel> updateDeliveryAddress(
            @Body DeliveryAddressBody body,
            @Query("login") @NotNull String login,
            @Query("country_code") @NotNull String countryCode);

    @POST("update_device_token")
    Call<BaseModel> updateDeviceToken(
            @Body UpdateFcmTokenRequest body);

    /**
     * Suspend GET with no parameters; like getProfileMenu, it throws on a non-2xx status.
     */
    @GET("profile/verification")
    Object getProfileVerification(
            @NotNull Continuation<ProfileVerificationResponse> continuation);


    /**
     * Resolves to a HomeBanner, as getProfileInProgress does, but the request is shaped by a
     * different body type.
     */
    @POST("customer/checklist")
    Object getCustomerChecklist(
            @Body BannerAPIBody body,
            @NotNull Continuation<? super HomeBanner> continuation
    );

    @POST("customer/profile/in_progress")
    Object getProfileInProgress(
            @Body InProgressDocBody body,
            @NotNull Continuation<? super HomeBanner> continuation
    );

    /**
     * Returns the same PhoneNumberOtpResponse as generatePhoneOtp, but takes a PhoneNumber body
     * instead of a GenerateOtpBody.
     */
    @POST("send_phone_number_otp")
    Object sendPhoneNumberOtp(
            @Body PhoneNumber body,
            @NotNull Continuation<PhoneNumberOtpResponse> continuation);


    /**
     * The request type is nested in PhoneOtpViewModel, so changing that class changes the
     * serialized body of this call.
     */
    @POST("verify_phone_number_otp_and_save")
    Object saveVerifiedPhoneNumber(
            @Body PhoneOtpViewModel.VerifyPhoneNumberRequest body,
            @NotNull Continuation<BaseModel> continuation);

    /**
     * Posts a LoginRequest body; the BaseModel reply is the only result the caller receives.
     */
    @POST("customer/start_account_deletion")
    Call<BaseModel> startAccountDeletion(
            @Body LoginRequest body);

    /**
     * Untyped HashMap body: the converter serializes the keys and value types exactly as the
     * caller puts them in.
     */
    @POST("customer/profile/update_ksa_registration")
    Call<BaseModel> updateCustomerProfileKSAReg(@Body HashMap<String,Object> body);

    @POST("otp/phone/generate")
    Object generatePhoneOtp(
            @Body GenerateOtpBody body,
            @NotNull Continuation<PhoneNumberOtpResponse> continuation
    );

    @POST("otp/email/generate")
    Object generateEmailOtp(
            @Body GenerateOtpEmailBody body,
            @NotNull Continuation<PhoneNumberOtpResponse> continuation
    );

    /**
     * Same body type and reply type as generateEmailOtp; only the path differs.
     */
    @POST("send_email_otp")
    Object sendEmailOtp(
            @Body GenerateOtpEmailBody body,
            @NotNull Continuation<PhoneNumberOtpResponse> continuation
    );

    /**
     * Sends the same EmailCodeRequest and gets the same SendOtpResponse as verifyEmailOtp; only
     * the path, which ends in _and_save, differs.
     */
    @POST("verify_email_otp_and_save")
    Object saveVerifiedEmail(
            @Body EmailCodeRequest body,
            @NotNull Continuation<SendOtpResponse> continuation
    );


    /**
     * Posts a PhoneInfo body and resolves to SendOtpResponse, the same reply type the email checks
     * use.
     */
    @POST("otp/phone/verify")
    Object verifyPhoneOtp(
            @Body PhoneInfo body,
            @NotNull Continuation<SendOtpResponse> continuation
    );

    @POST("otp/email/verify")
    Object verifyEmailOtp(
            @Body EmailCodeRequest body,
            @NotNull Continuation<SendOtpResponse> continuation
    );


    /**
     * The query key is login, although the Java parameter is named memberId.
     */
    @GET("credits/available")
    Call<AvailableCreditsResponse> getAvailableCredits(
            @Query("login") @NotNull String memberId
    );

    /**
     * Returns a PaymentResponse rather than a credits model, and takes an untyped Map as its body.
     */
    @POST("credits/top_up")
    Call<PaymentResponse> topUpCredits(
            @Body Map<String,Object> body
    );


    @POST("promo/validate_referral")
    Object validateReferral(
            @Body ReferralVerifyBody body,
            @NotNull Continuation<ReferralVerifyResponse> continuation
    );

    @POST("credits/referral_info")
    Object getReferralInfo(
            @Body ReferralHistoryBody body,
            @NotNull Continuation<EarnedNPendingCreditResponse> continuation
    );

    /**
     * Raw ResponseBody that the caller must close; the query key here is countryCode, while
     * getProfile and getLeasingConfiguration use country_code.
     */
    @GET("invoice/outstanding_balance/download")
    Call<ResponseBody> downloadOutstandingBalance(
            @Query("login") @NotNull String memberId,
            @Query("countryCode") @NotNull String countryCode
    );


    /**
     * Retrofit appends the query values in parameter order, so country_code comes before login in
     * the URL.
     */
    @GET("profile")
    Call<UserResponse> getProfile(
            @Query("country_code") @NotNull String countryCode,
            @Query("login") @NotNull String memberId
    );


    /**
     * An absolute URL in the annotation replaces the base URL, so this call goes to this auth host
     * whatever base the Retrofit instance was built with.
     */
    @POST("https://auth.carshare.example/api/jwt/refresh")
    Call<RefreshTokenResponse> refreshAuthToken(
            @Body RefreshTokenRequest body
    );

    /**
     * Same request and reply types as refreshAuthToken but on the other auth host; which host is
     * used depends only on which of the two methods the caller picks.
     */
    @POST("https://fusionauth.prod.carshare.example/api/jwt/refresh")
    Call<RefreshTokenResponse> refreshFusionAuthToken(
            @Body RefreshTokenRequest body
    );

    /**
     * FieldMap sends every entry as a form field; Retrofit throws on a null key or value, so the
     * map must be fully filled in.
     */
    @FormUrlEncoded
    @POST("https://fusionauth.prod.carshare.example/oauth2/token")
    Call<AuthCredential> requestFusionAuthToken(
            @FieldMap @NotNull Map<String, String> params
    );

    /**
     * Form-encoded token request to the other absolute auth host, built the same way as the token
     * request above.
     */
    @FormUrlEncoded
    @POST("https://auth.carshare.example/oauth2/token")
    Call<AuthCredential> requestAuthToken(
            @FieldMap @NotNull Map<String, String> params
    );

    @GET("content")
    Call<ContentResponse> getContent();

    @GET("app_onboarding_content")
    Call<OnboardingContentResponse> getOnboardingContent();

    @GET("configuration")
    Call<LeasingConfigResponse> getLeasingConfiguration(@Query("country_code") @NotNull String countryCode);


    /**
     * Returns a full UserResponse, the same type getProfile yields, so the profile arrives with
     * the sign-in reply.
     */
    @POST("post-sign-in")
    Call<UserResponse> signIn(
            @Body SignDeviceRequest body
    );

    /**
     * Takes the same SignDeviceRequest as signIn, but answers with a bare BaseModel.
     */
    @POST("pre-sign-out")
    Call<BaseModel> preSignOut(
            @Body SignDeviceRequest body
    );

    // -- Leasing ------------------------------------------------------------------------------

    /**
     * One category group (vehicle model) with its products; isTransfer is 1 when the customer
     * switches vehicles, 0 for a new reservation.
     */
    @GET("leasing/category_groups/{id}")
    Call<CategoryDetailApiResponse> getCategoryDetail(@Path("id") @NotNull String vehicleId,
                                                      @Query("is_transfer") int isTransfer);

    /**
     * The variant query goes in the POST body, whereas getCategoryDetail takes its id as a path
     * segment.
     */
    @POST("leasing/category_groups/variants")
    Call<ModelVariantResponse> getCategoryGroupVariants(@Body CategoryGroupVariantsRequest body);

    /**
     * Price of a subscription with the chosen duration and extras (insurance, additional
     * passenger, additional mileage, tenant_code).
     */
    @POST("leasing/cost_estimate")
    Call<CostEstimateApiResponse> getCostEstimate(@Body Map<String, Object> params);

    @POST("leasing/delivery_start_time_slots")
    Call<TimeSlotsResponse> getDeliveryStartTimeSlots(@Body TimeSlotsRequest body);

    /** The customer's current subscription, delivery and transfer; the user id is the login. */
    @GET("leasing/state")
    Call<LeasingStateApiResponse> getLeasingState(@Query("login") String login);

    // -- Registration, account and older screens ----------------------------------------------

    /** Stores where the driving licence of the customer being registered was issued. */
    @FormUrlEncoded
    @POST("registration/license_details")
    Call<BaseModel> submitLicenseDetails(@Field("issued_city_code") String issuedCityCode,
                                         @Field("issued_country_code") String issuedCountryCode);

    /** Answers NIM-0 when no other account uses the phone number (login, phone_code, phone_number). */
    @POST("customer/check_phone_availability")
    Call<BaseModel> checkPhoneAvailability(@Body Map<String, Object> body);

    /** Saves the signed-in customer's details, document photos and licence details as sent. */
    @POST("update_profile")
    Call<BaseModel> updateProfile(@Body User user);

    /**
     * Sends only the email form field; returns the same AuthResponse type as resetPassword.
     */
    @FormUrlEncoded
    @POST("password/forgot")
    Call<AuthResponse> forgotPassword(@Field("email") String email);

    /** Sets a new password with the PIN that forgotPassword sent by email. */
    @FormUrlEncoded
    @POST("password/reset")
    Call<AuthResponse> resetPassword(@Field("email") String email, @Field("pin") String pin,
                                     @Field("password") String password);

    /**
     * The login and both passwords go as form fields in the body; the reply is a
     * ChangePasswordResponse rather than an AuthResponse.
     */
    @FormUrlEncoded
    @POST("password/change")
    Call<ChangePasswordResponse> changePassword(@Field("login") String login,
                                                @Field("old_password") String oldPassword,
                                                @Field("new_password") String newPassword);

    /** The app's texts in the language of the Accept-Language header. */
    @GET("language_data")
    Call<LanguageResponse> fetchLanguageData();

    /**
     * The promo code request uses a typed PromoCodeRequest body, unlike the Map that
     * generateReferralCode takes.
     */
    @POST("promo/apply")
    Call<PromoCodeResponse> applyPromoCode(@Body PromoCodeRequest body);

    /** Creates (or returns) the customer's referral code (login, country_code). */
    @POST("promo/generate_referral_code")
    Call<ReferralResponse> generateReferralCode(@Body Map<String, Object> body);

    /**
     * Returns a parsed InvoiceResponse and passes reservation_id as a query value, whereas
     * downloadInvoice sends the same key as a form field and returns raw bytes.
     */
    @GET("invoice")
    Call<InvoiceResponse> getInvoice(@Query("reservation_id") String reservationId);

    /** Stores where the vehicle was parked at the end of a trip or a stop-over. */
    @POST("reservations/update_parking")
    Call<ParkingUpdateResponse> updateParking(@Body ParkingUpdateRequest body);
}
