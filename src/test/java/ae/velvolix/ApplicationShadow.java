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
 * a new process, so what the last one left in the process-wide Koin context, WorkManager, Firebase app
 * and Remote Config cache goes.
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
}
