/*
 * Startup helpers for the application: they start Koin once, wire Braze (Appboy) lifecycle
 * callbacks, the navigator and the in-app message listener, prefetch an HMS push token, and
 * initialize Plotline with the Firebase app instance id when one arrives. initAppboy pulls its
 * collaborators from Koin, so initKoin has to run before it. fetchAppInstanceId hands its
 * asynchronous result to onAppInstanceIdComplete, which decides how Plotline is initialized.
 */
@file:JvmName("Setup")

package ae.velvolix

import android.app.Application
import ae.velvolix.di.appModule
import ae.velvolix.di.mobileServicesModule
import ae.velvolix.di.useCasesModule
import ae.velvolix.di.viewModelsModule
import ae.velvolix.di.workersModule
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
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent
import org.norvevik.g.utils.GlobalEnvSetting
import so.plotline.insights.Plotline
import unnamed.ContextHolder
import unnamed.CustomAppboyNavigator
import unnamed.Logging
import unnamed.TokenResult

/**
 * Does anything only on HMS builds; the token is logged on success and never stored here, and any
 * non-Success result logs a generic failure.
 */
fun prefetchPushToken() {
    if (GlobalEnvSetting.isHms()) {
        val pushReceiver: PushNotificationsManager = KoinJavaComponent.get(PushNotificationsManager::class.java)
        pushReceiver.requestToken { pushResult ->
            when (pushResult) {
                is TokenResult.Success -> Logging.info("HMS token: %s", pushResult.token)
                else -> Logging.error("failed to fetch HMS token")
            }
        }
    }
}


fun App.initAppboy() {
    // The context holder is set before any Braze wiring that may need it.
    App.setContextHolder(ContextHolder(this))
    registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener(true, true))

    // The navigator is resolved from Koin, so this throws if initKoin has not started Koin yet.
    AppboyNavigator.setAppboyNavigator(get<CustomAppboyNavigator>())

    val inAppMessageManagerListener: IInAppMessageManagerListener =
        KoinJavaComponent.get(IInAppMessageManagerListener::class.java)

    AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(inAppMessageManagerListener)

    prefetchPushToken()
}


fun initKoin(e: Application) {
    // The null check makes repeated calls do nothing; calling startKoin a second time would fail
    // because a global Koin context already exists.
    if (GlobalContext.getOrNull() == null) {
        startKoin {
            androidContext(e)
            // Lets WorkManager build workers through Koin, so the workers declared in
            // workersModule get their dependencies injected.
            workManagerFactory()
            modules(
                appModule,
                viewModelsModule,
                workersModule,
                mobileServicesModule,
                useCasesModule
            )
            androidLogger()
        }
    }
}


fun App.fetchAppInstanceId() {
    FirebaseAnalytics.getInstance(this).appInstanceId
        .addOnCompleteListener { task ->
            onAppInstanceIdComplete(this, task)
        }
}

/**
 * There are three outcomes: success with a non-null id initializes Plotline with that id, failure
 * initializes it without an id, and success with a null result skips Plotline initialization
 * entirely.
 */
fun onAppInstanceIdComplete(app: App, task: Task<String>) {
    if (task.isSuccessful) {
        task.result?.let { appInstanceId ->
            Plotline.init(
                app,
                "MmJkMDVmNzItOTY3ZS00ODQyLWFkZGQtZGRkNWVlZTdjMzQ2",
                appInstanceId
            )
        }
    } else {
        Plotline.init(
            app,
            "MmJkMDVmNzItOTY3ZS00ODQyLWFkZGQtZGRkNWVlZTdjMzQ2"
        )
    }
}
