/*
 * Backs an account screen in three ways: it turns repository flows into LiveData collected on the
 * IO dispatcher, it reports the current country from the locale manager, and it sends analytics
 * events through Appboy. Each logging method reads the signed-in user from UserSession at call
 * time. It attaches the app language name and a login status, which is the customer's email
 * address or "no" when there is none, before any event-specific properties. navigationEvents is
 * created once in the constructor and handed out through its getter.
 */
package unnamed;

import ae.velvolix.base.BaseViewModel;
import ae.velvolix.datamodel.nimbus.Customer;
import ae.velvolix.datamodel.nimbus.HomeBanner;
import ae.velvolix.datamodel.nimbus.InProgressDocBody;
import ae.velvolix.datamodel.nimbus.User;
import ae.velvolix.localization.Country;
import ae.velvolix.localization.LocaleManager;
import ae.velvolix.repostories.ProfileMenuRepository;

import com.appboy.Appboy;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.Dispatchers;

public final class AccountViewModel extends BaseViewModel {
  @NotNull
  public final ApiService api;
  @NotNull
  public final ProfileMenuRepository menuRepository;
  @NotNull
  public final ApiClientHolder verifyEmailUseCase;
  @NotNull
  public final LocaleManager localeUtils;
  @NotNull
  public final Appboy appBoy;
  @NotNull
  public final SingleEventLiveData<Unit> navigationEvents;

  /**
   * The null checks run before any field is assigned, so a null argument throws an exception that
   * carries the parameter's name.
   */
  public AccountViewModel(@NotNull ApiService api, @NotNull ProfileMenuRepository profileMenuRepository,
      @NotNull ApiClientHolder verifyEmailUseCase, @NotNull LocaleManager localeUtils, @NotNull Appboy appBoy) {
    Intrinsics.checkNotNullParameter(api, "api");
    Intrinsics.checkNotNullParameter(profileMenuRepository, "profileMenuRepository");
    Intrinsics.checkNotNullParameter(verifyEmailUseCase, "verifyEmailUseCase");
    Intrinsics.checkNotNullParameter(localeUtils, "localeUtils");
    Intrinsics.checkNotNullParameter(appBoy, "appBoy");
    this.api = api;
    this.menuRepository = profileMenuRepository;
    this.verifyEmailUseCase = verifyEmailUseCase;
    this.localeUtils = localeUtils;
    this.appBoy = appBoy;
    this.navigationEvents = new SingleEventLiveData<>();
  }

  /**
   * Every call wraps the repository flow in a new LiveData, so repeated calls start separate
   * collections once each is observed. Keep and observe one returned instance.
   */
  @NotNull
  public final LiveData<ProfileVerificationResponse> getProfileMenu() {
    return FlowLiveDataConversions.asLiveData(this.menuRepository.getProfileVerificationData(), Dispatchers.getIO());
  }

  @NotNull
  public final SingleEventLiveData<Unit> getNavigationEvents() {
    return this.navigationEvents;
  }

  /**
   * Wraps the repository's sendJourneyIDtoServer flow for this body as LiveData on the IO
   * dispatcher. As with getProfileMenu, each call builds a fresh LiveData.
   */
  @NotNull
  public final LiveData<HomeBanner> fetchJourneyBanner(@NotNull InProgressDocBody journeyID) {
    Intrinsics.checkNotNullParameter(journeyID, "journeyID");
    return FlowLiveDataConversions.asLiveData(this.menuRepository.sendJourneyIDtoServer(journeyID), Dispatchers.getIO());
  }

  @NotNull
  public final Country getCountry() {
    return this.localeUtils.getCountry();
  }

  /**
   * Adds identity_provider and is_resident after the shared language and login-status properties.
   * For example, isResident false is sent as the text "false".
   */
  public final void logEventWithIdentity(@NotNull String eventName, @NotNull String identityProvider,
      boolean isResident) {
    Intrinsics.checkNotNullParameter(eventName, "eventName");
    Intrinsics.checkNotNullParameter(identityProvider, "identityProvider");
    User user = UserSession.getInstance().getUser();
    Customer customer;
    String email;
    // Falls back to "no" when the user, the customer or the email address is missing at any step,
    // so the login status value is never null.
    if (user == null || (customer = user.getCustomer()) == null || (email = customer.getEmailAddress()) == null) {
      email = "no";
    }
    String isResidentText = isResident ? "true" : "false";
    Appboy appboy = this.appBoy;
    LocaleManager localeManager = this.localeUtils;
    // The language name is looked up from the locale manager's current language at logging time,
    // not when the model was built.
    AnalyticsLogger.logEventWithProperties(appboy, eventName, PairUtils.of("app language", localeManager.getLanguageName(localeManager.getLanguage())), PairUtils.of("user_login_status", email), PairUtils.of("identity_provider", identityProvider), PairUtils.of("is_resident", isResidentText));
  }

  /**
   * Sends only the two shared properties, app language and user_login_status.
   */
  public final void logEvent(@NotNull String eventName) {
    Intrinsics.checkNotNullParameter(eventName, "eventName");
    User user = UserSession.getInstance().getUser();
    Customer customer;
    String email;
    if (user == null || (customer = user.getCustomer()) == null || (email = customer.getEmailAddress()) == null) {
      email = "no";
    }
    Appboy appboy = this.appBoy;
    LocaleManager localeManager = this.localeUtils;
    AnalyticsLogger.logEventWithProperties(appboy, eventName, PairUtils.of("app language", localeManager.getLanguageName(localeManager.getLanguage())), PairUtils.of("user_login_status", email));
  }

  /**
   * Adds the caller's reason as a third property after the shared two.
   */
  public final void logEventWithReason(@NotNull String eventName, @NotNull String reason) {
    Intrinsics.checkNotNullParameter(eventName, "eventName");
    Intrinsics.checkNotNullParameter(reason, "reason");
    User user = UserSession.getInstance().getUser();
    Customer customer;
    String email;
    if (user == null || (customer = user.getCustomer()) == null || (email = customer.getEmailAddress()) == null) {
      email = "no";
    }
    Appboy appboy = this.appBoy;
    LocaleManager localeManager = this.localeUtils;
    AnalyticsLogger.logEventWithProperties(appboy, eventName, PairUtils.of("app language", localeManager.getLanguageName(localeManager.getLanguage())), PairUtils.of("user_login_status", email), PairUtils.of("reason", reason));
  }
}
