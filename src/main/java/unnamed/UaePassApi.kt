package unnamed

import ae.velvolix.datamodel.PasswordChangeResponse
import ae.velvolix.datamodel.PhoneNumberOtpResponse
import ae.velvolix.datamodel.ProfileValidationResponse
import ae.velvolix.datamodel.nimbus.CategoryGroupsDetailsRequest
import ae.velvolix.datamodel.nimbus.CategoryGroupsRequest
import ae.velvolix.datamodel.nimbus.CurrentReservation
import ae.velvolix.datamodel.nimbus.EndTimeSlotRequest
import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.HomeContentResponse
import ae.velvolix.datamodel.nimbus.ParkingCheckResponse
import ae.velvolix.datamodel.nimbus.ParkingGeofenceResponse
import ae.velvolix.datamodel.nimbus.PhoneNumber
import ae.velvolix.datamodel.nimbus.TimeSlotsResponse
import ae.velvolix.datamodel.nimbus.UserDocsRequest
import ae.velvolix.datamodel.nimbus.VehicleDetailsResponse
import ae.velvolix.api.nimbus.UpdateProfileRequest
import ae.velvolix.fragments.fee.RegistrationPaymentRequest
import ae.velvolix.fragments.fee.RegistrationPaymentResponse
import ae.velvolix.fragments.profile.phone.VerifyPhoneNumberRequest
import ae.velvolix.fragments.reservation.CouponResponse
import ae.velvolix.fragments.uaepass.UserDocumentRequest
import ae.velvolix.fragments.uaepass.UserDocumentResponse
import ae.velvolix.lease.address.model.remote.AddressListResponse
import ae.velvolix.lease.datamodel.CategoryDetailApiResponse
import ae.velvolix.lease.datamodel.CategoryGroupApiResponse
import ae.velvolix.lease.datamodel.CategoryGroupDetailApiResponse
import ae.velvolix.lease.datamodel.LeasingStateApiResponse
import ae.velvolix.lease.datamodel.MakeTransferRequest
import ae.velvolix.lease.datamodel.ScenarioRequest
import ae.velvolix.lease.datamodel.SlotsApiResponse
import ae.velvolix.lease.filter.model.remote.Filters
import ae.velvolix.lease.filter.model.remote.FiltersCountResponse
import ae.velvolix.lease.filter.model.remote.FiltersResponse
import ae.velvolix.p2p.gateway.HostCheck
import ae.velvolix.p2p.model.BankDetailRequest
import ae.velvolix.p2p.model.HostOffBoardRequest
import ae.velvolix.p2p.model.HostOnBoardRequest
import ae.velvolix.p2p.model.HostStateResponse
import ae.velvolix.p2p.model.HostStatesRequest
import ae.velvolix.p2p.model.HostStatesResponse
import ae.velvolix.p2p.model.HostVehicleGeofenceResponse
import ae.velvolix.p2p.model.P2PAuthorizationStateResponse
import ae.velvolix.p2p.model.PickupSlotsRequest
import ae.velvolix.p2p.model.VehiclePropertiesRequest
import ae.velvolix.p2p.model.VehiclePropertiesResponse
import ae.velvolix.p2p.model.VehicleRegistrationRequest
import ae.velvolix.p2p.model.VehicleRegistrationResponse
import ae.velvolix.p2p.model.VinAvailableRequest
import ae.velvolix.p2p.model.VinAvailableResponse
import ae.velvolix.usecase.ExtensionEstimate
import ae.velvolix.usecase.ExtensionRequest
import ae.velvolix.usecase.ParkingCheckRequest
import ae.velvolix.usecase.StopOverRequest
import ae.velvolix.usecase.SumSubTokenRequest
import ae.velvolix.usecase.SumSubTokenResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The main backend API of the newer screens (the name is historical: it is not the UAE PASS
 * server). It lives on the same base URL and client as [ApiService]; every call answers in the
 * backend envelope ("code" "NIM-0" on success, "message", "data") and is run by the caller through
 * executeApiCall or one of BaseViewModel's await helpers.
 *
 * Several calls stand under more than one name because different screens named them differently;
 * such names share one path.
 */
@JvmSuppressWildcards
interface UaePassApi {

    // -- Home and gateway --------------------------------------------------------------------

    @GET("home_content")
    fun getHomeContent(): Call<HomeContentResponse>

    /** Answers NIM-0 when the customer may use the scenario, another NIM code naming the gap. */
    @POST("customer/eligibility")
    fun fetchEligibility(@Body request: ScenarioRequest): Call<EligibilityResponse>

    @GET("p2p/host/state")
    fun fetchHostState(@Query("login") login: String?): Call<HostStateResponse>

    /** The same call as [getLeasingState]; the customer's user id is their login. */
    @GET("leasing/state")
    fun fetchLeasingState(@Query("login") userId: String?): Call<LeasingStateApiResponse>

    /** The state of the customer's P2P manual authorization, looked up by login. */
    @GET("p2p/authorization/state")
    fun getP2pAuthorizationState(@Query("login") login: String?): Call<P2PAuthorizationStateResponse>

    /** [getP2pAuthorizationState] looked up by customer id. */
    @GET("p2p/authorization/state")
    fun getP2PAuthorizationState(@Query("customer_id") customerId: String?): Call<P2PAuthorizationStateResponse>

    /** [getP2pAuthorizationState] under the name the authorization screens poll with. */
    @GET("p2p/authorization/state")
    fun fetchAuthorizationState(@Query("login") login: String?): Call<P2PAuthorizationStateResponse>

    // -- Car sharing --------------------------------------------------------------------------

    @GET("fleet/vehicles")
    fun getFleets(
        @Query("customer_id") customerId: String?,
        @Query("contract_id") contractId: String?,
        @Query("country_code") countryCode: String?
    ): Call<DataResponse<List<Fleet>>>

    /** Vehicle categories and pricing tiers, cached by the app as its vehicle data. */
    @GET("fleet/vehicle_data")
    fun getVehicleData(
        @Query("customer_id") customerId: String?,
        @Query("contract_id") contractId: String?
    ): Call<DataResponse<PricingResponse>>

    @GET("fleet/vehicle_details")
    fun getVehicleDetails(@Query("vin") vin: String?): Call<VehicleDetailsResponse>

    @POST("reservations/extension/estimate")
    fun estimateExtension(@Body request: ExtensionRequest): Call<DataResponse<ExtensionEstimate>>

    @POST("reservations/stopover/start")
    fun startStopover(@Body request: StopOverRequest): Call<BaseModel>

    @POST("reservations/stopover/end")
    fun endStopover(@Body request: StopOverRequest): Call<BaseModel>

    @POST("reservations/geofence/check")
    fun checkGeofence(@Body request: GeofenceCheckRequest): Call<GeofenceCheckResponse>

    @GET("parking/geofences")
    fun getParkingGeofence(
        @Query("namespace") namespace: String?,
        @Query("product_type_code") productTypeCode: String?
    ): Call<ParkingGeofenceResponse>

    @POST("parking/check")
    fun checkParking(@Body request: ParkingCheckRequest): Call<ParkingCheckResponse>

    @POST("sumsub/token/flow")
    fun getSumSubFlowToken(@Body request: SumSubTokenRequest): Call<SumSubTokenResponse>

    @POST("sumsub/token/action")
    fun getSumSubActionToken(@Body request: SumSubTokenRequest): Call<SumSubTokenResponse>

    @POST("promo/coupon_by_campaign")
    fun getCouponByCampaign(@Body params: Map<String, Any?>): Call<CouponResponse>

    /** Starts the trip after the onboarding answers; answers with the updated reservation. */
    @POST("reservations/onboarding")
    fun startBoarding(@Body params: Map<String, Any?>): Call<DataResponse<CurrentReservation?>>

    @POST("reservations/offboarding")
    fun endBoarding(@Body params: Map<String, Any?>): Call<DataResponse<CurrentReservation?>>

    // -- Leasing ------------------------------------------------------------------------------

    /** The filter screen's list of filters (the same answer as [fetchFilters]). */
    @GET("leasing/filters")
    fun getFilters(@Query("is_transfer") isTransfer: Int, @Query("tags") tags: String?): Call<DataResponse<Filters?>>

    @GET("leasing/filters")
    fun fetchFilters(@Query("is_transfer") isTransfer: Int, @Query("tags") tags: String?): Call<FiltersResponse>

    @POST("leasing/filters/count")
    fun getFiltersCount(@Body request: Map<String, Any?>): Call<FiltersCountResponse>

    /** One page of category groups (vehicle models) matching the filters. */
    @POST("leasing/category_groups")
    fun fetchCategoryGroupList(@Body request: CategoryGroupsRequest): Call<CategoryGroupApiResponse>

    /** One page of the vehicles of one category group. */
    @POST("leasing/category_groups/vehicles")
    fun fetchCategoryGroups(@Body request: CategoryGroupsDetailsRequest): Call<CategoryGroupDetailApiResponse>

    @POST("leasing/category_groups/details")
    fun getCategoryDetails(@Body request: CategoryGroupsDetailsRequest): Call<CategoryDetailApiResponse>

    @GET("leasing/state")
    fun getLeasingState(@Query("login") login: String?): Call<LeasingStateApiResponse>

    /** Starts using the delivered vehicle (qr_token, login, reservation_id). */
    @POST("leasing/usage/start")
    fun startUsage(@Body params: Map<String, Any?>): Call<BaseModel>

    @POST("leasing/usage/end")
    fun endUsage(@Body params: Map<String, Any?>): Call<BaseModel>

    @POST("leasing/usage/end_transfer")
    fun endUsageWithTransfer(@Body params: Map<String, Any?>): Call<BaseModel>

    /** [startUsage] under the name the boarding screen uses. */
    @POST("leasing/usage/start")
    fun startOrder(@Body params: Map<String, Any?>): Call<BaseModel>

    /** [endUsage] under the name the boarding screen uses. */
    @POST("leasing/usage/end")
    fun endOrder(@Body params: Map<String, Any?>): Call<BaseModel>

    /** [endUsageWithTransfer] under the name the boarding screen uses. */
    @POST("leasing/usage/end_transfer")
    fun endTransferOrder(@Body params: Map<String, Any?>): Call<BaseModel>

    @POST("leasing/delivery/customer_arrived")
    fun customerArrived(@Body params: Map<String, Any?>): Call<BaseModel>

    @POST("leasing/delivery/confirm")
    fun customerConfirmedDelivery(@Body params: Map<String, Any?>): Call<BaseModel>

    @POST("leasing/boarding/onboarding_answers")
    fun onboardingAnswers(@Body params: Map<String, Any?>): Call<BaseModel>

    @POST("leasing/boarding/offboarding_answers")
    fun offboardingAnswers(@Body params: Map<String, Any?>): Call<BaseModel>

    @Multipart
    @POST("leasing/boarding/upload_image")
    fun uploadImage(
        @Part("reservation_id") reservationId: RequestBody,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<ImageUploadResponse>

    @POST("leasing/end_time_slots")
    fun getEndTimeSlots(@Body request: EndTimeSlotRequest): Call<SlotsApiResponse>

    /** The customer's saved addresses (the list ApiService.getCustomerAddressList reads). */
    @GET("customer_address_list")
    fun getAddressList(@Query("login") userId: String?): Call<AddressListResponse>

    @POST("leasing/transfer")
    fun makeTransfer(@Body request: MakeTransferRequest): Call<BaseModel>

    // -- Profile, verification and payments ---------------------------------------------------

    @GET("profile/validations")
    fun getProfileValidations(): Call<ProfileValidationResponse>

    @GET("profile/password_change")
    fun checkPasswordChange(): Call<PasswordChangeResponse>

    @POST("profile/verify_email")
    fun verifyEmail(): Call<BaseModel>

    /** Sends an OTP to a new phone number; NIM-74 means the number is already in use. */
    @POST("send_phone_number_otp")
    fun requestOtp(@Body request: PhoneNumber): Call<PhoneNumberOtpResponse>

    @POST("verify_phone_number_otp_and_save")
    fun verifyPhone(@Body request: VerifyPhoneNumberRequest): Call<BaseModel>

    @POST("update_profile_documents")
    fun submitUserDocs(@Body request: UserDocsRequest): Call<BaseModel>

    /** Opens a UAE PASS document-sharing request; the answer holds its request id. */
    @POST("uaepass/document_request")
    fun getUserDocument(@Body request: UserDocumentRequest): Call<UserDocumentResponse>

    @POST("profile/update")
    fun updateProfile(@Body request: UpdateProfileRequest): Call<BaseModel>

    /** Starts paying the registration fee; the answer holds the payment page URL. */
    @POST("payments/registration_fee")
    fun registerPayment(@Body request: RegistrationPaymentRequest): Call<RegistrationPaymentResponse>

    /** Buys wallet credits (login, country_code, top_up.amount). */
    @POST("credits/top_up")
    fun topUp(@Body body: Map<String, Any?>): Call<PaymentResponse>

    @POST("customer/delete_account")
    fun deleteAccount(@Body body: DeleteAccountRequest): Call<BaseModel>

    // -- Peer-to-peer hosting -----------------------------------------------------------------

    @POST("p2p/host/vehicles")
    fun getHostStates(@Body request: HostStatesRequest): Call<HostStatesResponse>

    @POST("p2p/host/check")
    fun checkHostStatus(@Body request: HostCheck): Call<BaseModel>

    @POST("p2p/vehicle/properties")
    fun getVehicleProperties(@Body request: VehiclePropertiesRequest): Call<VehiclePropertiesResponse>

    @POST("p2p/vehicle/vin_available")
    fun checkVinAvailable(@Body request: VinAvailableRequest): Call<VinAvailableResponse>

    @Multipart
    @POST("p2p/vehicle/upload_document")
    fun uploadVehicleDocument(
        @Part("country_code") countryCode: RequestBody,
        @Part("vin") vin: RequestBody,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<UploadResponse>

    @POST("p2p/pickup_slots")
    fun getPickupSlots(@Body request: PickupSlotsRequest): Call<TimeSlotsResponse>

    @POST("p2p/vehicle/register")
    fun registerHostVehicle(@Body request: VehicleRegistrationRequest): Call<VehicleRegistrationResponse>

    @GET("p2p/vehicle/registration")
    fun getVehicleRegistration(@Query("vehicle_hosting_id") vehicleHostingId: Long): Call<VehicleRegistrationResponse>

    @POST("p2p/host/bank_detail")
    fun updateBankDetail(@Body request: BankDetailRequest): Call<BaseModel>

    @POST("p2p/authorization/verify")
    fun manualAuthorizationVerify(@Body request: UserActionRequest): Call<P2PAuthorizationStateResponse>

    @POST("p2p/authorization/accept")
    fun manualAuthorizationAccept(@Body request: UserActionRequest): Call<P2PAuthorizationStateResponse>

    @POST("p2p/authorization/reject")
    fun manualAuthorizationReject(@Body request: UserActionRequest): Call<P2PAuthorizationStateResponse>

    @POST("p2p/authorization/started")
    fun manualAuthorizationStarted(@Body request: UserActionRequest): Call<P2PAuthorizationStateResponse>

    @POST("p2p/authorization/submitted")
    fun manualAuthorizationSubmitted(@Body request: UserActionRequest): Call<P2PAuthorizationStateResponse>

    @POST("p2p/authorization/otp_expired")
    fun manualAuthorizationOtpExpired(@Body request: UserActionRequest): Call<P2PAuthorizationStateResponse>

    /** Hands the hosted vehicle to the platform; the request must be set. */
    @POST("p2p/host/onboard")
    fun hostOnBoard(@Body request: HostOnBoardRequest?): Call<BaseModel>

    /** Takes the hosted vehicle back; the request must be set. */
    @POST("p2p/host/offboard")
    fun hostOffBoard(@Body request: HostOffBoardRequest?): Call<BaseModel>

    @Multipart
    @POST("p2p/host/upload_boarding_image")
    fun uploadBoardingImage(
        @Part("trip_id") tripId: RequestBody,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<BoardingImageResponse>

    /** The geofence inside which a guest picks up (or returns) the P2P vehicle with this VIN. */
    @GET("p2p/vehicle/geofence")
    fun getVehicleGeofence(@Query("vin") vin: String): Call<HostVehicleGeofenceResponse>

    /** The geofence inside which the host hands over the hosted vehicle. */
    @GET("p2p/host/geofence")
    fun getHostingGeofence(@Query("vehicle_hosting_id") vehicleHostingId: Long): Call<HostVehicleGeofenceResponse>

    /** Checks that the vehicle stands inside the boarding geofence of the request. */
    @GET("p2p/host/boarding_validation")
    fun fetchValidation(@Query("request_id") requestId: String): Call<BaseModel>
}
