/*
 * Builds the app's Koin dependency graph as five modules (app, mobile services, workers, view
 * models and use cases), each wrapping one Module extension function that registers definitions.
 * Singles hold app-wide state such as the ApiService, the session cache, the location cache and
 * the push pipeline. Factories build a new object on every resolution, and most of the service and
 * repository factories here end in the one ApiService. View models are tied to their
 * ViewModelStore owner, and some take caller values through parametersOf. Definitions resolve only
 * when first asked for, so their order inside a module does not matter. Every type a definition
 * asks for must, however, be registered in a loaded module.
 */
package ae.velvolix.di

import ae.velvolix.App
import ae.velvolix.activity.AuthenticationVM
import ae.velvolix.api.RedirectInterceptor
import ae.velvolix.api.TokenAuthenticator
import ae.velvolix.api.nimbus.ProfileUseCase
import ae.velvolix.datamodel.nimbus.UsageTimeUnit
import ae.velvolix.fcm.PushMessage
import ae.velvolix.fcm.PushMessageParser
import ae.velvolix.fcm.TokenRefreshWorker
import ae.velvolix.fragments.auth.AuthRedirectionVM
import ae.velvolix.fragments.flutter.FlutterViewVM
import ae.velvolix.fragments.home.HomeViewModel
import ae.velvolix.fragments.home.base.HomeBaseViewModel
import ae.velvolix.fragments.payment.PaymentViewModel
import ae.velvolix.fragments.payment.UpcomingPaymentVM
import ae.velvolix.fragments.fee.TouristFeeVM
import ae.velvolix.fragments.payment.card_handler.CardHandler
import ae.velvolix.fragments.payment.card_handler.CheckoutCardHandler
import ae.velvolix.fragments.profile.docs.DocumentUploader
import ae.velvolix.fragments.profile.SettingsVM
import ae.velvolix.fragments.profile.phone.PhoneVerifyVM
import ae.velvolix.fragments.validation.ProfileCompleteViewModel
import ae.velvolix.fragments.validation.domain.GetProfileChecklist
import ae.velvolix.fragments.validation.domain.PasswordChangeUseCase
import unnamed.ProfileChecklistMapper
import unnamed.DriversLicenseCheckViewModel
import ae.velvolix.fragments.registration.sumsub.DocumentVerificationViewModel
import ae.velvolix.fragments.profile.docs.UserDocsVM
import ae.velvolix.fragments.profile.tamm.NationalIdVersionVM
import ae.velvolix.fragments.uaepass.ContinueUaePassVM
import ae.velvolix.fragments.tripview.TripsViewModel
import ae.velvolix.lease.address.viewmodel.AddressViewModel
import ae.velvolix.localization.Country
import ae.velvolix.localization.LocaleManager
import ae.velvolix.repostories.OtpRepository
import ae.velvolix.repostories.PaymentGatewayRepository
import ae.velvolix.repostories.PaymentMethodsRepository
import ae.velvolix.repostories.ProfileMenuRepository
import ae.velvolix.repostories.ReferralRepository
import ae.velvolix.services.MobileServicesDelegate
import ae.velvolix.services.location.EkarGeocoder
import ae.velvolix.usecase.FeedBackHandler
import ae.velvolix.usecase.GlideClearCacheUseCase
import ae.velvolix.usecase.Mada3DsLinkUseCase
import ae.velvolix.usecase.TokenRefreshUseCase
import ae.velvolix.usecase.login.PostSignInUseCase
import ae.velvolix.usecase.login.PreSignOutUseCase
import ae.velvolix.utils.recyclerview.InstantDeserializer
import ae.velvolix.utils.recyclerview.LocalDateDeserializer
import ae.velvolix.utils.registerEnumAdapter
import ae.velvolix.viewmodels.OtpVIewModel
import ae.velvolix.viewmodels.PhoneOtpViewModel
import ae.velvolix.viewmodels.ProfileMenuViewModel
import ae.velvolix.viewmodels.UserProfileUploadViewModel

import android.content.Context
import android.location.LocationManager

import com.appboy.Appboy
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.brilaren.extra.PushNotificationsManager

import java.time.Instant
import java.time.LocalDate

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

import org.norvevik.g.location.FusedLocationProviderClient
import org.norvevik.g.location.LocationRequest
import org.norvevik.g.location.LocationServices
import org.norvevik.g.location.SettingsClient

import unnamed.ApiRepository
import unnamed.ApiService
import unnamed.TripViewModel
import unnamed.ChannelProvider
import unnamed.CheckState
import unnamed.DeepLinkHandler
import unnamed.InAppMessageListener
import unnamed.LanguageViewModel
import unnamed.LogProfileRepo
import unnamed.MockLocationHelper
import unnamed.NetworkMonitor
import unnamed.NimbusApiFactory
import unnamed.OtpService
import unnamed.OtpViewModel
import unnamed.EmailOtpViewModel
import unnamed.PaymentMethodsService
import unnamed.PermissionHelper
import unnamed.PushMessageBus
import unnamed.MessagingHandler
import unnamed.NotificationConfig
import unnamed.ProfileRepository
import unnamed.ReferralService
import unnamed.AccountViewModel
import unnamed.AnalyticsProvider
import unnamed.AppConfig
import unnamed.CarRepository
import ae.velvolix.lease.collections.VehicleCategoryVM
import ae.velvolix.lease.collections.VehicleCollectionListVM
import ae.velvolix.lease.detail.VehicleDetailVM
import ae.velvolix.lease.detail.VehicleSpecsVM
import unnamed.CategoryRepository
import unnamed.SessionCache
import unnamed.SessionManager
import unnamed.SharedPrefs
import unnamed.TokenizationViewModel
import unnamed.UserProvider
import unnamed.Logging
import unnamed.Timber
import unnamed.CustomAppboyNavigator
import unnamed.AuthStateProvider
import unnamed.AuthChangeListener
import unnamed.HostViewModel
import unnamed.ProfileCheckListener
import ae.velvolix.deeplinks.DeepLinkRoutesKt
import com.bumptech.glide.Glide
import ae.velvolix.fragments.validation.domain.VerifyEmailUseCase
import androidx.work.WorkManager
import unnamed.ColorMap
import unnamed.DeviceInfo
import unnamed.ReservationViewModel
import unnamed.ReservationSuccessViewModel
import ae.velvolix.di.locationProviderFactory
import androidx.core.content.ContextCompat
import ae.velvolix.fragments.MainViewModel
import ae.velvolix.fragments.reservation.AvailablePromoCodeVM
import ae.velvolix.fragments.reservation.geofence.ParkingGeofenceInfoVM
import ae.velvolix.fragments.stopover.StopOverVM
import ae.velvolix.p2p.GuestCheckUseCase
import ae.velvolix.p2p.authorization.GuestAuthorizationVM
import ae.velvolix.p2p.authorization.HostAuthorizationVM
import ae.velvolix.p2p.boarding.HostVehicleBoardingViewModel
import ae.velvolix.p2p.boarding.VehicleBoardingInfoViewModel
import ae.velvolix.p2p.calendar.P2PCalendarVM
import ae.velvolix.p2p.details.HostVehicleDetailsVM
import ae.velvolix.p2p.profile.BankDetailViewModel
import ae.velvolix.p2p.gateway.P2PGatewayVM
import ae.velvolix.lease.gateway.GatewayContentUseCase
import ae.velvolix.lease.gateway.GatewayVM
import unnamed.CustomerChecksState
import unnamed.InjectedService
import ae.velvolix.lease.boarding.BoardingVM
import ae.velvolix.lease.boarding.offboarding.EndBookingSlotVM
import ae.velvolix.lease.switching.SwitchAddressVM
import ae.velvolix.lease.order.OrderInfoVM
import ae.velvolix.lease.reservation.LeaseReservationVM
import ae.velvolix.lease.filter.viewmodel.FilterTypeListViewModel
import ae.velvolix.lease.filter.viewmodel.FilterViewModel
import ae.velvolix.p2p.listing.status.HostVehicleStatusViewModel
import ae.velvolix.p2p.registration.eligibility.HostEligibilityRegistrationVM
import ae.velvolix.p2p.registration.HostVehicleRegistrationVM
import ae.velvolix.fragments.registration.HostVehicleRegistrationStepperFlow
import ae.velvolix.fragments.registration.KsaStepperFlow
import ae.velvolix.fragments.registration.StepperFlow
import ae.velvolix.fragments.registration.UaeStepperFlow
import ae.velvolix.usecase.BoardingUseCase
import ae.velvolix.usecase.CheckGeofenceUseCase
import ae.velvolix.usecase.ExtensionUseCase
import ae.velvolix.usecase.ParkingZoneGeofenceBoundaryUseCase
import ae.velvolix.usecase.StopoverUseCase
import ae.velvolix.usecase.SumSubTokenHandler
import unnamed.CustomerChecksGlobalState
import unnamed.FuelLevelViewModel
import unnamed.FunnelAnalytics
import unnamed.HomeRepository
import unnamed.LocationBus
import unnamed.LocationCache
import unnamed.LocationDataProvider
import unnamed.MainApi
import unnamed.NetworkCheckUseCase
import unnamed.ServiceLocator
import unnamed.Tracker
import unnamed.UaePassApi
import unnamed.Tracking
import unnamed.VerticalNavigator
import unnamed.PrefRepository

/**
 * Registers the app-wide definitions. A single is built on its first resolution and then shared. A
 * factory is rebuilt on each get. A bind makes the same definition resolvable under a second type
 * as well.
 */
fun Module.defineAppModule() {
    // One logger for the whole app, resolvable as Logging.Logger and as Timber.LogTree.
    single(definition = InstanceDefinition(Logging.Logger())) bind Timber.LogTree::class
    // One Gson, made by GsonDefinition, serves every get<Gson>(), including the one
    // provideLeasingColors receives.
    single(definition = GsonDefinition())
    single(definition = SessionCacheDefinition())
    // Callers ask for the TrackingService type and receive the single AppTrackingService created
    // on first use.
    single<Tracking.TrackingService> { Tracking.AppTrackingService() }
    // Built once: the first get<ApiService>() resolves a fresh NimbusApiFactory, builds its client
    // and creates the ApiService, and every later get reuses that instance.
    single { createApiService(this, it) }
    single(definition = ConfigMapDefinition)
    single(definition = PushMessageBusDefinition())
    single(definition = PushMessageParserDefinition())
    // Returns App.braze, so that property must already hold a value at the first get<Appboy>().
    // The single then keeps whatever it held at that moment.
    single { createAppboy(this, it) }
    single(definition = DeepLinkHandlerDefinition())
    single(definition = PushNotificationsManagerDefinition())
    // The app's push messages and tokens (XmsMessagingService asks for a MessagingHandler).
    single { NotificationConfig() }
    // PushReceiverDefinition is created and invoked inside the lambda, so it runs only on the
    // single's first resolution. The same instance also answers get<MessagingHandler>().
    single { PushReceiverDefinition().invoke(this, it) } bind MessagingHandler::class
    // singleOf resolves each SessionManager constructor parameter from the graph with get() when
    // the single is first built.
    singleOf(::SessionManager)
    single { DeviceInfo(androidContext()) }
    single { Glide.with(androidContext()) }
    single(definition = LocaleManagerDefinition())
    single(definition = CheckStateDefinition())
    // These definitions are factories, so TokenAuthenticator, RedirectInterceptor and
    // NimbusApiFactory are new instances on every resolution.
    factory(definition = TokenAuthenticatorFactory())
    factory(definition = RedirectInterceptorFactory())
    factory(definition = NimbusApiFactoryDefinition())
    factory(definition = UserProviderFactory())
    factory(definition = AnalyticsProviderFactory())
    factory(definition = ProfileUseCaseFactory())
    // These factories form chains that end in the single ApiService. PaymentGatewayRepository
    // takes an ApiRepository, ProfileMenuRepository a ProfileRepository, PaymentMethodsRepository
    // a PaymentMethodsService, ReferralRepository a ReferralService and OtpRepository an
    // OtpService. Each of those services wraps the ApiService, so each resolution builds a new
    // chain around the one shared client.
    factory { createPaymentGatewayRepository(this, it) }
    factory { createPaymentGatewayService(this, it) }
    factory { createProfileMenuRepository(this, it) }
    factory { createProfileMenuService(this, it) }
    factory { createPaymentMethodsService(this, it) }
    factory { createReferralService(this, it) }
    factory { createPaymentMethodsRepository(this, it) }
    factory { createReferralRepository(this, it) }
    factory { createOtpRepository(this, it) }
    factory { createOtpService(this, it) }
    // The registry of deep link routes (see DeepLinkRegistryFactory).
    factory(definition = DeepLinkRegistryFactory())
    factoryOf(::CustomAppboyNavigator)
    factoryOf(::InAppMessageListener) bind IInAppMessageManagerListener::class
    factoryOf(::PermissionHelper)
    // The Country is whatever the AnalyticsProvider returns when invoked, asked again on each
    // resolution.
    factory { createCountry(this, it) }
    // The same definition also answers get<ChannelProvider>(), which createCardHandler uses.
    factory(definition = CountryChannelFactory(ChannelProvider)) bind ChannelProvider::class
    // Each CardHandler is new and resolves its own ChannelProvider from the factory on the line
    // above.
    factory { createCardHandler(this, it) }
    single(definition = TokenRefreshUseCaseDefinition())
    // One session signal for the app: RedirectInterceptor reports to it, BaseActivity collects it.
    singleOf(::AuthStateProvider) bind AuthChangeListener::class
    // One host state for the app: RedirectInterceptor and push messages set the vertical to show.
    singleOf(::HostViewModel) bind ProfileCheckListener::class
    // The suspend APIs of the newer screens, on the same Retrofit client as ApiService.
    single { ServiceLocator.getRetrofit().create(UaePassApi::class.java) }
    single { ServiceLocator.getRetrofit().create(MainApi::class.java) }
    factoryOf(::HomeRepository)
    factoryOf(::PrefRepository)
    // The product carousel: its content (home content or the local products) and the customer
    // checks, one state for the app.
    factoryOf(::GatewayContentUseCase)
    // Built with no arguments and shared, so every injector of CustomerChecksState or
    // InjectedService sees the same object.
    single { CustomerChecksState() }
    single { InjectedService() }
    // One location cache and one location bus for the app, so every screen sees the same last fix.
    singleOf(::LocationCache)
    singleOf(::LocationBus)
    factoryOf(::LocationDataProvider)
    factoryOf(::Tracker)
    // This Tracker is the one nested in FunnelAnalytics, a different type from the unnamed.Tracker
    // above. Callers pick one by the type they ask for.
    factoryOf(FunnelAnalytics::Tracker)
    // The profile checks the P2P screens share while the app runs.
    singleOf(::CustomerChecksGlobalState)
    // One VerticalNavigator, holding the Context registered with Koin for as long as the single
    // lives.
    single { VerticalNavigator(androidContext()) }
    // The steps of the registration steppers (StepperAdapter passes both flags): the host's
    // vehicle registration, else the registration wizard of the country.
    factory<StepperFlow> { (isVehicleRegistration: Boolean, isSaudi: Boolean) ->
        when {
            isVehicleRegistration -> HostVehicleRegistrationStepperFlow()
            isSaudi -> KsaStepperFlow()
            else -> UaeStepperFlow()
        }
    }
}

private fun createApiService(scope: Scope, it: ParametersHolder): ApiService {
    // NimbusApiFactory is a factory, so a new one builds a new client each time this runs. The
    // single definition that calls this limits it to one run.
    return scope.get<NimbusApiFactory>().buildClient().create(ApiService::class.java)
}

internal fun createPaymentGatewayRepository(
    scope: Scope,
    it: ParametersHolder,
): PaymentGatewayRepository {
    return PaymentGatewayRepository(scope.get<ApiRepository>())
}

/**
 * ApiRepository is what PaymentGatewayRepository resolves. Each call wraps the shared ApiService
 * in a new ApiRepository.
 */
internal fun createPaymentGatewayService(scope: Scope, it: ParametersHolder): ApiRepository {
    return ApiRepository(scope.get<ApiService>())
}

internal fun createProfileMenuRepository(
    scope: Scope,
    it: ParametersHolder,
): ProfileMenuRepository {
    return ProfileMenuRepository(scope.get<ProfileRepository>())
}

/**
 * ProfileRepository, the input of ProfileMenuRepository, is rebuilt on every resolution around the
 * same ApiService.
 */
internal fun createProfileMenuService(scope: Scope, it: ParametersHolder): ProfileRepository {
    return ProfileRepository(scope.get<ApiService>())
}

internal fun createPaymentMethodsService(
    scope: Scope,
    it: ParametersHolder,
): PaymentMethodsService {
    return PaymentMethodsService(scope.get<ApiService>())
}

internal fun createReferralService(scope: Scope, it: ParametersHolder): ReferralService {
    return ReferralService(scope.get<ApiService>())
}

internal fun createPaymentMethodsRepository(
    scope: Scope,
    it: ParametersHolder,
): PaymentMethodsRepository {
    return PaymentMethodsRepository(scope.get<PaymentMethodsService>())
}

internal fun createReferralRepository(
    scope: Scope,
    it: ParametersHolder,
): ReferralRepository {
    return ReferralRepository(scope.get<ReferralService>())
}

internal fun createOtpRepository(scope: Scope, it: ParametersHolder): OtpRepository {
    return OtpRepository(scope.get<OtpService>())
}

internal fun createOtpService(scope: Scope, it: ParametersHolder): OtpService {
    return OtpService(scope.get<ApiService>())
}

/**
 * The AnalyticsProvider is invoked like a function to produce the Country. Because this backs a
 * factory, the provider is resolved and asked again on every get<Country>().
 */
internal fun createCountry(scope: Scope, it: ParametersHolder): Country {
    val provider: AnalyticsProvider = scope.get<AnalyticsProvider>()
    val country = provider()
    return country
}

/**
 * Gives a CheckoutCardHandler typed as CardHandler<*>, built from the Koin Android context and the
 * ChannelProvider registered by CountryChannelFactory.
 */
internal fun createCardHandler(scope: Scope, it: ParametersHolder): CardHandler<*> {
    return CheckoutCardHandler(scope.androidContext(), scope.get<ChannelProvider>())
}

/**
 * Registers enum adapters for PushMessage.Type and UsageTimeUnit, plus deserializers that turn
 * JSON values into Instant and LocalDate. setLenient makes Gson accept input that strict parsing
 * rejects, such as unquoted names. Being internal, it is visible across this Gradle module.
 */
internal fun buildGson() =
    GsonBuilder()
        .registerEnumAdapter<PushMessage.Type>()
        .registerEnumAdapter<UsageTimeUnit>()
        .registerTypeAdapter(
            Instant::class.java,
            InstantDeserializer(),
        )
        .registerTypeAdapter(
            LocalDate::class.java,
            LocalDateDeserializer(),
        )
        .setLenient()
        .create()

/**
 * The Appboy single takes this instance; see the definition that calls it for when App.braze is
 * read.
 */
private fun createAppboy(scope: Scope, it: ParametersHolder): Appboy {
    return App.braze
}

/**
 * Each val wraps one define function in a Koin module. Its definitions resolve only after the
 * module is loaded into Koin.
 */
val appModule = module {
    defineAppModule()
}

val mobileServicesModule = module {
    defineMobileServicesModule()
}

val workersModule = module {
    defineWorkersModule()
}

val viewModelsModule = module {
    defineViewModelsModule()
}

val useCasesModule = module {
    defineUseCasesModule()
}

/**
 * Location and platform services: one fused location client and one MockLocationHelper are shared,
 * and the rest are rebuilt per resolution.
 */
private fun Module.defineMobileServicesModule() {
    factory(definition = MobileServicesDelegateFactory())
    // One fused location client for the app, created from the Koin Android context on first use.
    single { createFusedLocationProviderClient(this, it) }
    singleOf(::MockLocationHelper)
    factory(definition = locationProviderFactory())
    // ContextCompat.getSystemService can return null when no LocationManager is available, which
    // is why the result type is LocationManager?. The lookup runs again on every resolution.
    factory { createLocationManager(this, it) }
    // A new SettingsClient on each resolution, also created from the Koin Android context.
    factory { createSettingsClient(this, it) }
    factory(definition = EkarGeocoderFactory())
    // Each resolution calls the LocationRequest constructor, with any constructor parameters
    // resolved from the graph.
    factoryOf(::LocationRequest)
}

private fun createFusedLocationProviderClient(
    scope: Scope,
    it: ParametersHolder,
): FusedLocationProviderClient =
    LocationServices.getFusedLocationProviderClient(scope.androidContext())

private fun createLocationManager(scope: Scope, it: ParametersHolder): LocationManager? {
    return ContextCompat.getSystemService(scope.androidContext(), LocationManager::class.java)
}

private fun createSettingsClient(scope: Scope, it: ParametersHolder): SettingsClient {
    return LocationServices.getSettingsClient(scope.androidContext())
}

/**
 * Every use case here is a factory, so each injection gets its own instance. factoryOf fills
 * constructor parameters with get(), or from caller parameters where a definition expects them.
 */
private fun Module.defineUseCasesModule() {
    factory(definition = CheckParkingEligibilityUseCaseFactory())
    factory(definition = Mada3DsLinkUseCaseFactory())
    factory(definition = NetworkMonitorFactory())
    factory(definition = GlideClearCacheUseCaseFactory())
    factory(definition = PostSignInUseCaseFactory())
    factory(definition = PreSignOutUseCaseFactory())
    // VerifyEmailUseCase is built with its constructor dependencies resolved from the graph.
    factoryOf(::VerifyEmailUseCase)
    factory(definition = DocumentUploaderFactory())
    // AccountViewModel's holder of the ApiService.
    factory(definition = ApiClientHolderFactory())
    factory(definition = FeedBackHandlerFactory())
    factoryOf(::ProfileChecklistMapper)
    factoryOf(::GetProfileChecklist)
    factoryOf(::PasswordChangeUseCase)
    factoryOf(::NetworkCheckUseCase)
    factoryOf(::StopoverUseCase)
    factoryOf(::ExtensionUseCase)
    factoryOf(::SumSubTokenHandler)
    factoryOf(::CheckGeofenceUseCase)
    factoryOf(::ParkingZoneGeofenceBoundaryUseCase)
    factoryOf(::GuestCheckUseCase)
    // The caller passes the CoroutineScope the use case runs in (parametersOf).
    factoryOf(::BoardingUseCase)
}

/**
 * viewModel and viewModelOf tie each instance to its ViewModelStore owner, so it survives configuration changes
 * while its dependencies are injected from the graph.
 */
private fun Module.defineViewModelsModule() {
    viewModel(definition = YakeenUpdateVMFactory())
    // OtpVIewModel and OtpViewModel are two distinct types from different packages, each
    // registered with its own factory.
    viewModel(definition = OtpVIewModelFactory())
    viewModel(definition = OtpViewModelFactory())
    viewModel(definition = ProfileMenuViewModelFactory())
    viewModel(definition = AccountViewModelFactory())
    viewModel(definition = TripsViewModelFactory())
    // viewModelOf resolves every constructor parameter of TripViewModel from the graph or from
    // caller parameters.
    viewModelOf(::TripViewModel)
    viewModel(definition = AddressViewModelFactory())
    viewModel(definition = LanguageViewModelFactory())
    viewModel(definition = EmailOtpViewModelFactory())
    viewModel(definition = PhoneOtpViewModelFactory())
    viewModel(definition = PaymentViewModelFactory())
    viewModel(definition = AuthRedirectionVMFactory())
    viewModel(definition = AuthenticationVMFactory())
    viewModel(definition = UserProfileUploadViewModelFactory())
    viewModel(definition = FlutterViewVMFactory())
    // Reservation and reservation-success view models share no instance; each screen owner gets
    // its own.
    viewModelOf(::ReservationViewModel)
    viewModelOf(::ReservationSuccessViewModel)
    viewModel(definition = HomeBaseViewModelFactory())
    viewModel(definition = TokenizationViewModelFactory())
    viewModel(definition = HomeViewModelFactory())
    viewModelOf(::MainViewModel)
    // The navigation args, the vehicle or the SavedStateHandle come from the caller
    // (parametersOf / stateViewModel).
    viewModelOf(::FuelLevelViewModel)
    viewModelOf(::StopOverVM)
    viewModelOf(::ParkingGeofenceInfoVM)
    viewModelOf(::AvailablePromoCodeVM)
    viewModelOf(::HostEligibilityRegistrationVM)
    viewModelOf(::HostVehicleRegistrationVM)
    viewModelOf(::P2PGatewayVM)
    viewModelOf(::GatewayVM)
    viewModelOf(::HostVehicleBoardingViewModel)
    viewModelOf(::HostVehicleStatusViewModel)
    viewModelOf(::HostVehicleDetailsVM)
    viewModelOf(::BankDetailViewModel)
    viewModelOf(::VehicleBoardingInfoViewModel)
    viewModelOf(::P2PCalendarVM)
    viewModelOf(::HostAuthorizationVM)
    viewModelOf(::GuestAuthorizationVM)
    viewModelOf(::BoardingVM)
    viewModelOf(::EndBookingSlotVM)
    viewModelOf(::SwitchAddressVM)
    viewModelOf(::OrderInfoVM)
    // The SavedStateHandle comes from the screen's arguments (stateViewModel).
    viewModelOf(::LeaseReservationVM)
    viewModelOf(::FilterViewModel)
    viewModelOf(::FilterTypeListViewModel)
    // The flow mode comes from the list screen (parametersOf); no colour names are mapped (the
    // vehicles' colours are used as given).
    viewModel { params ->
        VehicleCollectionListVM(get(), get(), CarRepository(get()), AppConfig(), emptyMap(), params.get(), get())
    }
    // A model's vehicles: the same flow mode and colours as the model list; pages of ten.
    viewModel { params ->
        VehicleCategoryVM(get(), get(), CarRepository(get()), androidx.paging.PagingConfig(10), emptyMap(), params.get())
    }
    // The flow mode comes from the detail screen (parametersOf); no analytics parameters are added.
    viewModel { params ->
        VehicleDetailVM(get(), get(), get(), CarRepository(get()), get(), CategoryRepository(get(), get()), get(), emptyMap(), params.get())
    }
    // The navigation args come from the caller (parametersOf).
    viewModelOf(::VehicleSpecsVM)
    // These view models take all their constructor parameters from the graph.
    viewModelOf(::TouristFeeVM)
    viewModelOf(::UpcomingPaymentVM)
    viewModelOf(::SettingsVM)
    viewModelOf(::NationalIdVersionVM)
    // The navigation args come from the caller (parametersOf).
    viewModelOf(::ContinueUaePassVM)
    viewModelOf(::UserDocsVM)
    // The SavedStateHandle comes from the screen's arguments (stateViewModel).
    viewModelOf(::DocumentVerificationViewModel)
    viewModelOf(::DriversLicenseCheckViewModel)
    // The screen's arguments (Bundle / SavedStateHandle) come from the caller.
    viewModelOf(::ProfileCompleteViewModel)
    viewModelOf(::PhoneVerifyVM)
}

/**
 * WorkManager is a single; worker registers TokenRefreshWorker so Koin can build it, with injected
 * dependencies, when WorkManager asks through Koin's worker factory.
 */
private fun Module.defineWorkersModule() {
    single { createWorkManager(this, it) }
    worker(definition = TokenRefreshWorkerFactory())
}

private fun createWorkManager(
    scope: Scope,
    it: ParametersHolder,
) = WorkManager.getInstance(scope.get<Context>())

// Leasing colors are stored as a JSON object of name to color; empty or invalid data yields an empty map.
internal fun provideLeasingColors(gson: Gson): Map<String, String> {
    // A stored empty string becomes null through takeIf, so it skips parsing and ends at
    // emptyMap().
    val colorsJson =
        SharedPrefs.getString("ekar_leasing_colors")!!.takeIf { it.isNotEmpty() }
    return colorsJson?.let {
        try {
            // The anonymous TypeToken subclass keeps HashMap<String, String> at runtime, which a
            // plain class literal would erase. fromJson returns null for the JSON text null.
            // Malformed text throws JsonSyntaxException, a JsonParseException subclass, and turns
            // into null in the catch. Both cases reach the elvis and give emptyMap(). Example:
            // {"a":"#000000"} yields a one-entry map from a to #000000.
            gson.fromJson<HashMap<String, String>?>(
                it,
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        } catch (e: JsonParseException) {
            null
        }
    } ?: emptyMap()
}
