package ae.velvolix;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * On a device Retrofit hands call-backs to the main thread; under the JVM it can't tell that it
 * runs on Android, so this gives it the same main-thread executor.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class RetrofitCallbackShadow {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
