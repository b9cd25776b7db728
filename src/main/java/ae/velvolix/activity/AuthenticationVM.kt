/*
 * Finishes sign-in for a deep-link-driven login screen: the last path segment of the launch
 * intent's URI picks the auth method and signals the screen, or, for FusionAuth, exchanges the
 * query's code for tokens at once. Token exchange (FusionAuth) or code storage (UAE Pass) saves a
 * credential through prefsRepo, then completeSignIn registers the device's push token with the
 * backend. Success updates the user session, analytics and cached content. Every failure path ends
 * in handleSignInError, which drops the saved credential and posts to errorMessage.
 */
package ae.velvolix.activity

import ae.velvolix.R
import ae.velvolix.base.BaseViewModel
import ae.velvolix.datamodel.nimbus.AuthCredential
import ae.velvolix.lease.datamodel.SignDeviceRequest
import ae.velvolix.lease.datamodel.UpdateFcmTokenRequest
import ae.velvolix.localization.LocaleManager
import ae.velvolix.usecase.login.LoginState
import ae.velvolix.usecase.login.PostSignInUseCase
import ae.velvolix.utils.awaitResult
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.appboy.Appboy
import com.brilaren.extra.PushNotificationsManager
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AnalyticsLogger
import unnamed.AnalyticsTracker
import unnamed.ApiService
import unnamed.AppSession
import unnamed.ContentSaver
import unnamed.SingleEventLiveData
import unnamed.PairUtils
import unnamed.Resource
import unnamed.SessionCache
import unnamed.SharedPrefs
import unnamed.TokenResult
import unnamed.UAEPassRequestBuilder
import unnamed.UaePassListener
import unnamed.UaePassSdk
import unnamed.UserSession

class AuthenticationVM(intent: Intent, private val api: ApiService, private val appBoy: Appboy, private val postSignInUseCase: PostSignInUseCase, private val prefsRepo: SessionCache, private val pushManager: PushNotificationsManager, private val localeUtils: LocaleManager) : BaseViewModel() {
  val fusionAuthTrigger = SingleEventLiveData<Unit>()
  val uaePassTrigger = SingleEventLiveData<Unit>()
  val emailTrigger = SingleEventLiveData<Unit>()
  val phoneTrigger = SingleEventLiveData<Unit>()

  val errorMessage = SingleEventLiveData<String>()
  val uaePassSharingResult = SingleEventLiveData<Unit>()

  var accountName: String? = null
  /**
   * Read by the analytics helpers and stored with each credential, so it must be set in init
   * before any sign-in call runs; it stays "fusionauth" when the URI has no matching segment.
   */
  private var authMethod = "fusionauth"

  init {
    intent.data?.run {
      when (this.lastPathSegment) {
        "uaepass" -> {
          authMethod = "uaepass"
          uaePassTrigger.clear()
        }

        "email" -> {
          authMethod = "email"
          emailTrigger.clear()
        }

        "phone" -> {
          authMethod = "phone"
          phoneTrigger.clear()
        }

        "fusionauth" -> {
          authMethod = "fusionauth"
          this.getQueryParameter("code")?.run {
            getFusionAuthAccessToken(this)
          }
        }

        else -> {
          // For any unknown segment the host decides, so the UAE Pass sharing callbacks still
          // reach the screen and any other URI clears the pending error events.
          when (this.host) {
            "uaePassSharingSuccess", "uaePassSharingFailure" -> {
              uaePassSharingResult.clear()
            }

            else -> {
              errorEvent.clear()
              errorMessage.clear()
            }
          }
        }
      }
    }
  }

  /**
   * Needs a credential already saved by the caller; postSignIn runs with it and the push token,
   * and its loginState picks the branch.
   */
  private suspend fun completeSignIn() {
    when (val tokenResponse = pushManager.fetchToken()) {
      is TokenResult.Success -> {
        // On first launch the request also carries AppSession.sessionId; later launches send null
        // there.
        val request = if (AppSession.firstLaunch) {
          SignDeviceRequest(null, null, UpdateFcmTokenRequest.Device(tokenResponse.token, tokenResponse.providerName), AppSession.sessionId)
        } else {
          SignDeviceRequest(null, null, UpdateFcmTokenRequest.Device(tokenResponse.token, tokenResponse.providerName), null)
        }

        val signInResult = postSignInUseCase.postSignIn(viewModelScope, request)
        when (signInResult.loginState) {
          LoginState.SUCCESS -> {
            errorEvent.emit(R.string.login_success)
            UserSession.getInstance().user = signInResult.user
            UserSession.getInstance().saveUser()
            Analytics.reset()

            // These keys are cleared after each successful login, including the code_verifier that
            // the FusionAuth exchange read.
            SharedPrefs.remove("ekar_vehicle_data")
            SharedPrefs.remove("code_verifier")
            SharedPrefs.storeValue("ekar_has_vehicle_data", false)
            SharedPrefs.storeValue("KEY_NOTIFICATION_REQUESTED", false)

            // The referral flag is copied into AppSession.guest only when user and flag are both
            // non-null.
            signInResult.user?.isReferralCodeApplied?.run {
              AppSession.guest = this
            }

            signInResult.user?.isNewCustomer?.run {
              trackAuthEvent(true, this)
            }

            // Log login event
            trackLoginSuccess(authMethod)

            // App content is fetched and saved after login, before the FusionAuth trigger fires.
            val appConfigResponse = executeCall(api.getContent())
            ContentSaver.saveCustomContent(appConfigResponse.data)

            if (authMethod == "fusionauth") {
              fusionAuthTrigger.clear()
            }
          }

          LoginState.EXPECTED_ERROR -> {
            signInResult.user?.isNewCustomer?.run {
              trackAuthEvent(false, this)
            }

            val exception = "${signInResult.message}"
            val keyword = "${signInResult.user?.keyword}"
            // Puts the display name in place of the keyword, e.g. message "Hi K, verify" with
            // keyword "K" and displayText "user1" gives "Hi user1, verify"; a message equal to the
            // keyword is kept as is.
            val modifiedException = if (exception.contains(keyword) && exception != keyword) {
              accountName = signInResult.user?.displayText
              exception.replace(keyword, "${accountName}")
            } else {
              exception
            }
            handleSignInError(modifiedException)
          }

          else -> {
            // Unexpected states are tracked as a failed login, never as a failed registration.
            trackAuthEvent(false, false)
            errorEvent.emit(signInResult.message)
            handleSignInError()
          }
        }
      }

      is TokenResult.Failure -> {
        // Without a push token no sign-in request is sent, and handleSignInError drops the
        // credential saved just before.
        errorEvent.emit(R.string.err_no_device_token)
        handleSignInError()
      }
    }
  }

  /**
   * Exchanges the authorization code for tokens, sending the stored PKCE code_verifier with it.
   */
  private fun getFusionAuthAccessToken(code: String) = launch {
    withProgress {
      val request = LinkedHashMap<String, String>()
      request["code"] = code
      request["grant_type"] = "authorization_code"
      request["client_id"] = "YOUR_FUSIONAUTH_CLIENT_ID"
      request["redirect_uri"] = "exampleapp://oauth/fusionauth"
      request["code_verifier"] = SharedPrefs.getString("code_verifier")

      // The leasing config flag picks which token endpoint receives the same form fields.
      val apiCall = if (prefsRepo.getLeasingConfig().authMigrationEnabled) api.requestFusionAuthToken(request) else api.requestAuthToken(request)
      when (val authResult = apiCall.awaitResult()) {
        is Resource.Success -> {
          with(authResult.data) {
            // authMethod is saved with the tokens so the credential records how it was obtained.
            prefsRepo.saveAuthorization(AuthCredential(this.accessToken, this.expiresIn, this.refreshToken, this.tokenType, this.userId, authMethod))
            completeSignIn()
          }
        }

        else -> {
          errorEvent.emit(authResult.message)
          handleSignInError()
        }
      }
    }
  }

  /** The error the screen shows; null once its dialog is gone, which closes the screen. */
  fun updateError(message: String?) = errorMessage.emit(message)

  /**
   * Maps method and outcome to one of eight event names: "uaepass" gets the cta_uae_pass prefix,
   * every other method the plain cta_auth names; registration picks reg versus login.
   */
  fun trackAuthEvent(success: Boolean, registration: Boolean) {
    val event = when (authMethod) {
      "uaepass" -> {
        when (registration) {
          true -> {
            if (success) {
              "cta_uae_pass_auth_reg_success"
            } else {
              "cta_uae_pass_auth_reg_failure"
            }
          }

          else -> {
            if (success) {
              "cta_uae_pass_auth_login_success"
            } else {
              "cta_uae_pass_auth_login_failure"
            }
          }
        }
      }

      else -> {
        when (registration) {
          true -> {
            if (success) {
              "cta_auth_reg_success"
            } else {
              "cta_auth_reg_failure"
            }
          }

          else -> {
            if (success) {
              "cta_auth_login_success"
            } else {
              "cta_auth_login_failure"
            }
          }
        }
      }
    }
    AnalyticsLogger.logEventSimple(appBoy, event)
  }

  /**
   * Logs the current language name and the given mode with the login_success event.
   */
  fun trackLoginSuccess(mode: String) {
    AnalyticsTracker.trackEvent("login_success",
      PairUtils.of("app language", localeUtils.getLanguageName(localeUtils.getLanguage())),
      PairUtils.of("Mode of Login", mode))
  }

  /**
   * Clearing the credential and logging out first leaves no half-signed-in session; a null message
   * is passed on as well.
   */
  fun handleSignInError(exception: String? = null) {
    prefsRepo.clearAuthorization()
    UserSession.getInstance().logout()
    errorMessage.emit(exception)
  }

  private fun processUaePassToken(code: String) = launch {
    withProgress {
      // The UAE Pass code stands in the access token slot, with empty expiry, refresh token and
      // user id, and Bearer type.
      prefsRepo.saveAuthorization(AuthCredential(code, "", "", "Bearer", "", authMethod))
      completeSignIn()
    }
  }

  fun requestUaePassToken(context: Context) = launch {
    val request = UAEPassRequestBuilder().build(context)
    UaePassSdk.startAuthentication(context, request, object : UaePassListener {
      override fun onResult(code: String?, state: String, error: String?) {
        // The error branch runs when no code arrives, or when the launched processing yields null.
        if (code == null || processUaePassToken(code) == null) {
          // The four listed cancel and denial codes show the cancelled-on-app string and log a
          // cancel event; any other error text is emitted unchanged.
          errorEvent.emit(
            when (error) {
              "login_required",
              "access_denied",
              "cancelledOnApp",
              "invalid_request" -> {
                AnalyticsLogger.logEventSimple(appBoy, "cta_uae_pass_cancel")
                R.string.err_cancelled_on_app
              }
              else -> error
            })

          handleSignInError()
        }
      }
    })
  }
}
