package ae.velvolix;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.work.impl.WorkManagerImpl;

import org.koin.core.context.GlobalContext;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * The device's process start under Robolectric: as Android does before the application's
 * onCreate, it starts the content providers that the manifest declares. Each test's application is
 * a new process, so what the last one left in the process-wide Koin context, WorkManager, Firebase app,
 * Remote Config cache and ML Kit context goes.
 */
@Implements(Application.class)
public class ApplicationShadow extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        WorkManagerImpl.setDelegate(null);
        // The app runs in its default process, named after its package, as on a device
        // (WorkManager schedules work only there).
        setProcessName(application.getPackageName());
        application.getApplicationInfo().processName = application.getPackageName();
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        com.google.firebase.remoteconfig.internal.ConfigCacheClient.clearInstancesForTest();
        com.google.firebase.remoteconfig.internal.ConfigStorageClient.clearInstancesForTest();
        clearMlKitContext();
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) {
            return;
        }
        for (ProviderInfo info : providers) {
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            provider.attachInfo(application, info);
        }
    }

    /** ML Kit keeps its context in one static field of its own type, which its start-up provider sets once. */
    private static void clearMlKitContext() throws IllegalAccessException {
        for (java.lang.reflect.Field field : com.google.mlkit.common.sdkinternal.MlKitContext.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())
                    && field.getType() == com.google.mlkit.common.sdkinternal.MlKitContext.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}
