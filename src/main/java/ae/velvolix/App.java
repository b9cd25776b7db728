package ae.velvolix;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;
import org.norvevik.f.analytics.ExtensionAnalytics;
import org.norvevik.g.common.ExtensionPlayServicesNotAvailableException;
import org.norvevik.g.common.ExtensionPlayServicesRepairableException;
import org.norvevik.g.security.ProviderInstaller;
import org.norvevik.g.tasks.Task;
import org.norvevik.g.utils.GlobalEnvSetting;

import unnamed.AppInstanceIdListener;
import unnamed.ContextHolder;
import com.appboy.Appboy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DebugFlags;
import unnamed.MarketingTracker;
import unnamed.SharedPrefs;
import unnamed.ToastHelper;

public final class App extends Application {
    public static ExtensionAnalytics firebaseAnalytics;
    public static Appboy braze;

    public static final Companion Companion = new Companion(null);

    public static String language = "en";

    /** False while an activity of the app is started (MainActivity clears it in onStart). */
    public static boolean isBackground = true;

    public static boolean initialized;

    /** Set when a screen restarts the home screen so that it loads its content afresh. */
    public static boolean reloadRequired;

    /** Set each time the subscription flow's activity starts. */
    public static boolean activityStarted;

    /** Whether the leasing state fetched for the vertical carousel's screen was routed already. */
    public static boolean leasingStateHandled;

    /** Set when the older trip list restarts the home screen for a running subscription trip. */
    public static boolean launchedFromTrips;

    /** The running application, set first thing in onCreate. */
    public static App instance;

    /** Holds the application context for helpers that are built outside Koin. */
    public static ContextHolder contextHolder;

    public static void setContextHolder(ContextHolder holder) {
        contextHolder = holder;
    }

    public static ContextHolder getContextHolder() {
        return contextHolder;
    }

    /**
     * Completion listener for the app instance id task. It only forwards the task to savePseudoId.
     */
    public static void onAppInstanceIdComplete(Task task) {
        savePseudoId(task);
    }

    /**
     * Stores a value only when the task succeeded, so a failed task leaves any earlier
     * KEY_PSEUDO_ID in place. A null result is stored as "".
     */
    public static final void savePseudoId(Task task) {
        if (task.isSuccessful()) {
            String pseudoId = (String) task.getResult();
            if (pseudoId == null) {
                pseudoId = "";
            }
            SharedPrefs.putValue("KEY_PSEUDO_ID", pseudoId);
        }
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new EdgeToEdgeCallbacks());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Koin hands out this instance for Appboy (see di/Modules.kt), so it is set before Koin starts.
        Companion.setBraze(Appboy.getInstance(this));
        AppCompatDelegate.setDefaultNightMode(1);
        GlobalEnvSetting.init(this, null);
        AppInitializer.startKoinIfNeeded(this);
        AppInitializer.setupAppboy(this);
        // Only the two Play Services exceptions are caught here. Anything else thrown by
        // ToastHelper.init or installIfNeeded ends onCreate.
        try {
            ToastHelper.init(this);
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (ExtensionPlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (ExtensionPlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
        // Any exception in this block is only printed. If it is thrown before setFirebaseAnalytics
        // runs, getFirebaseAnalytics below throws instead.
        try {
            SharedPrefs.init(this);
            Companion.setFirebaseAnalytics(ExtensionAnalytics.getInstance(this));
            MarketingTracker.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Crash reports are collected only when DebugFlags.isDebug() is false.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!DebugFlags.isDebug());
        // Depends on firebaseAnalytics having been set earlier in this method. The listener's
        // result goes through savePseudoId into SharedPrefs, which was initialised above.
        Companion.getFirebaseAnalytics().getAppInstanceId().addOnCompleteListener(new AppInstanceIdListener());
        AppInitializer.fetchFirebaseInstanceId(this);
        // Failing to register the lifecycle callbacks is printed and does not stop startup.
        try {
            registerLifecycleCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The getters fail through Intrinsics while their field is unset. The setters reject null, so
     * after a successful set the getters return the same instance.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Appboy getBraze() {
            Appboy client = App.braze;
            if (client != null) {
                return client;
            }
            Intrinsics.throwUninitializedPropertyAccessException("appBoy");
            return null;
        }

        @NotNull
        public final ExtensionAnalytics getFirebaseAnalytics() {
            ExtensionAnalytics extensionAnalytics = App.firebaseAnalytics;
            if (extensionAnalytics != null) {
                return extensionAnalytics;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
            return null;
        }

        public final void setBraze(@NotNull Appboy client) {
            Intrinsics.checkNotNullParameter(client, "<set-?>");
            App.braze = client;
        }

        public final void setFirebaseAnalytics(@NotNull ExtensionAnalytics extensionAnalytics) {
            Intrinsics.checkNotNullParameter(extensionAnalytics, "<set-?>");
            App.firebaseAnalytics = extensionAnalytics;
        }
    }
}
