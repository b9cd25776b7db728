/*
 * Extension functions that start app-wide services. startKoinIfNeeded builds the Koin container
 * once. setupAppboy wires Appboy activity tracking, navigation and in-app message handling using
 * objects taken from Koin. The fetch functions start asynchronous requests whose callbacks either
 * initialise Plotline or only log. setupAppboy and fetchHmsToken resolve their dependencies from
 * Koin, so Koin must be started before either runs.
 */
@file:JvmName("AppInitializer")

package ae.velvolix

import ae.velvolix.di.appModule
import ae.velvolix.di.mobileServicesModule
import ae.velvolix.di.useCasesModule
import ae.velvolix.di.viewModelsModule
import ae.velvolix.di.workersModule
import android.app.Application
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.ui.AppboyNavigator
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.brilaren.extra.PushNotificationsManager
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent
import org.norvevik.g.utils.GlobalEnvSetting
import so.plotline.insights.Plotline
import unnamed.ContextHolder
import unnamed.CustomAppboyNavigator
import unnamed.Timber
import unnamed.TokenResult

fun App.setupAppboy() {
  App.setContextHolder(
    ContextHolder(this)
  )

  // Registered on the Application, so the lifecycle events of activities after this point reach
  // Appboy.
  registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener(true, true))

  AppboyNavigator.setAppboyNavigator(get<CustomAppboyNavigator>())

  // Like the get above, this resolves from Koin and throws if no definition for the listener type
  // exists.
  KoinJavaComponent.get<IInAppMessageManagerListener>(IInAppMessageManagerListener::class.java).let {
    AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(it)
  }

  // Runs last and does nothing unless the build is an HMS environment.
  fetchHmsToken()
}

fun Application.startKoinIfNeeded() {
  // Koin throws if started twice, so repeated calls skip startKoin once a global context exists.
  if (GlobalContext.getOrNull() == null) {
    startKoin {
      configureKoin(this@startKoinIfNeeded, this)
    }
  }
}

private fun configureKoin(application: Application, koinApplication: KoinApplication) {
  koinApplication.androidContext(application)
  // Lets WorkManager create its workers through Koin.
  koinApplication.workManagerFactory()
  koinApplication.modules(
    appModule,
    viewModelsModule,
    workersModule,
    mobileServicesModule,
    useCasesModule
  )

  koinApplication.androidLogger()
}

fun App.fetchFirebaseInstanceId() {
  // appInstanceId is a Task that completes later, and the listener runs whether it succeeded or
  // failed.
  FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener { task ->
    onFirebaseTokenComplete(task)
  }
}

private fun App.onFirebaseTokenComplete(task: Task<String>) {
  // On success Plotline also receives the instance id, but a successful task with a null result
  // initialises nothing. On failure Plotline is initialised without an id.
  if (task.isSuccessful) {
    task.result?.let { instanceId ->
      Plotline.init(this, "MmJkMDVmNzItOTY3ZS00ODQyLWFkZGQtZGRkNWVlZTdjMzQ2", instanceId)
    }
  } else {
    Plotline.init(this, "MmJkMDVmNzItOTY3ZS00ODQyLWFkZGQtZGRkNWVlZTdjMzQ2")
  }
}

fun fetchHmsToken() {
  // Builds that are not HMS request no token.
  if (GlobalEnvSetting.isHms()) {
    KoinJavaComponent.get<PushNotificationsManager>(PushNotificationsManager::class.java).requestToken { result ->
      onHmsTokenResult(result)
    }
  }
}

private fun onHmsTokenResult(result: TokenResult) {
  // Any result other than TokenResult.Success is logged as a failure. The token itself is not
  // stored or passed on here.
  when (result) {
    is TokenResult.Success -> Timber.FOREST.debug("HMS token received")
    else -> Timber.FOREST.error("failed to fetch HMS token")
  }
}
