package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The widgets on screen, held weakly, to draw again when their data changes. */
public class WidgetRefreshRegistry {
    public static WidgetRefreshRegistry instance;
    public final List<WeakReference<WidgetRefreshListener>> listeners = new ArrayList<>();

    public static WidgetRefreshRegistry getInstance() {
        if (instance == null) instance = new WidgetRefreshRegistry();
        return instance;
    }

    public void register(WeakReference<WidgetRefreshListener> listener) {
        listeners.add(listener);
    }

    public void refreshAll() {
        for (WeakReference<WidgetRefreshListener> reference : new ArrayList<>(listeners)) {
            WidgetRefreshListener listener = reference.get();
            if (listener == null) listeners.remove(reference);
            else listener.onRefreshRequested();
        }
    }
}
