/*
 * Wraps a Context so that resource lookups go through tinting Resources subclasses, and reuses one
 * wrapper per base context. wrap first checks needsWrapping. Then, under a static lock, it drops
 * cleared weak references and returns an existing wrapper whose base is the same instance, or
 * creates and records a new one. Holding the wrappers weakly lets the garbage collector reclaim
 * wrappers that nothing else references.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThemedContextWrapper extends ContextWrapper {
    public final Resources resources;
    public final Resources.Theme theme;
    public static final Object lock = new Object();
    /**
     * Created on the first wrap that needs it; read and changed only while holding lock.
     */
    public static ArrayList<WeakReference<ThemedContextWrapper>> instances;


    public ThemedContextWrapper(Context base) {
        super(base);
        // Only this branch gets its own Theme, copied from the base theme; the other leaves theme
        // null, so getTheme and setTheme fall back to ContextWrapper.
        if (VectorTintingResources.shouldBeUsed()) {
            resources = new VectorTintingResources(this, base.getResources());
            theme = resources.newTheme();
            theme.setTo(base.getTheme());
        } else {
            resources = new TintingResources(this, base.getResources());
            theme = null;
        }
    }


    public static boolean needsWrapping(Context context) {
        // False for a context that is already wrapped or already backed by either tinting
        // Resources class, which stops double wrapping; otherwise the result is shouldBeUsed().
        return !((context instanceof ThemedContextWrapper) || (context.getResources() instanceof TintingResources) || (context.getResources() instanceof VectorTintingResources)) && (VectorTintingResources.shouldBeUsed());
    }

    public static Context wrap(Context context) {
        if (needsWrapping(context)) {
            synchronized (lock) {
                if (instances != null) {
                    // Walks backwards, so removing index i leaves the indices still to be visited
                    // unchanged.
                    for (int i = instances.size() - 1; i >= 0; i--) {
                        WeakReference<ThemedContextWrapper> ref = instances.get(i);
                        if (ref == null || ref.get() == null) {
                            instances.remove(i);
                        }
                    }
                    for (int i = instances.size() - 1; i >= 0; i--) {
                        WeakReference<ThemedContextWrapper> ref = instances.get(i);
                        ThemedContextWrapper wrapper = ref != null ? ref.get() : null;
                        // Matches the base context by identity, not equals.
                        if (wrapper != null && wrapper.getBaseContext() == context) {
                            return wrapper;
                        }
                    }
                } else {
                    instances = new ArrayList<>();
                }
                ThemedContextWrapper wrapper = new ThemedContextWrapper(context);
                instances.add(new WeakReference<>(wrapper));
                return wrapper;
            }
        }
        return context;
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    @Override
    public AssetManager getAssets() {
        return resources.getAssets();
    }

    @Override
    public Resources.Theme getTheme() {
        return null == theme ? super.getTheme() : theme;
    }

    @Override
    public void setTheme(int resId) {
        if (null == theme) {
            super.setTheme(resId);
        } else {
            // Applies the style over the copied theme with force set to true, overriding
            // attributes it already holds.
            theme.applyStyle(resId, true);
        }
    }
}
