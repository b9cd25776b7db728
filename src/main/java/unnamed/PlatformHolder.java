/*
 * Chooses, once at class load, a callback executor, a platform object and a default factory, based
 * on the java.vm.name system property. Dalvik gets an executor and, from API 24, the nested
 * variants. RoboVM and every other VM get no executor.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class PlatformHolder {

    public static @Nullable Executor callbackExecutor;
    public static k32 platform;
    public static vh defaultFactory;

    static {
        String vmName = System.getProperty("java.vm.name");
        switch (vmName) {
            case "Dalvik":
                callbackExecutor = new t4();
                // VERSION_CODES.N is API 24. Older Dalvik versions fall back to the base k32 and
                // vh.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    platform = new k32.a_2();
                    defaultFactory = new vh.a_2();
                } else {
                    platform = new k32();
                    defaultFactory = new vh();
                }
                break;
            case "RoboVM":
                callbackExecutor = null;
                platform = new k32();
                defaultFactory = new vh();
                break;
            default:
                callbackExecutor = null;
                // Non-Android VMs use k32.b, paired with the same vh.a_2 factory used on newer
                // Android.
                platform = new k32.b();
                defaultFactory = new vh.a_2();
                break;
        }
    }
}
