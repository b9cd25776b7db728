/*
 * Forwards host lifecycle events and menu, low-memory and view-creation requests to the
 * FragmentManager held by the host callbacks. The controller keeps no state besides those
 * callbacks. Every method reads callbacks.fragmentManager at call time, so each call reaches
 * whatever manager the callbacks hold at that moment. Each method maps to one member of that
 * manager and, where that member returns a value, passes it back unchanged.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentController {

    public final FragmentHostCallback<?> callbacks;

    public FragmentController(FragmentHostCallback<?> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Creates a new FragmentController for the given host callbacks.
     */
    public static FragmentController createInstance(FragmentHostCallback<?> callbacks) {
        return new FragmentController(Preconditions2.checkNotNull(callbacks, "callbacks == null"));
    }

    /**
     * Attaches the host callbacks to the host's FragmentManager with the given parent fragment.
     */
    public void attachFragment(Fragment parent) {
        callbacks.fragmentManager.o(callbacks, callbacks, parent);
    }

    public void dispatchCreate() {
        callbacks.fragmentManager.A();
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        return callbacks.fragmentManager.D(item);
    }

    public void dispatchStart() {
        callbacks.fragmentManager.E();
    }

    public void dispatchStop() {
        callbacks.fragmentManager.G();
    }

    public void dispatchPause() {
        callbacks.fragmentManager.P();
    }

    public void dispatchResume() {
        callbacks.fragmentManager.T();
    }

    public void dispatchDestroyView() {
        callbacks.fragmentManager.U();
    }

    public void dispatchDestroy() {
        callbacks.fragmentManager.W();
    }

    public boolean execPendingActions() {
        return callbacks.fragmentManager.d0(true);
    }

    /**
     * Returns the {@link FragmentManager} for this controller.
     */
    public FragmentManager getFragmentManager() {
        return callbacks.fragmentManager;
    }

    public void dispatchLowMemory() {
        callbacks.fragmentManager.d1();
    }

    public View onCreateView2(View parent, String name, Context context, AttributeSet attrs) {
        // Delegates to the onCreateView of the object returned by A0 on the manager, passing all
        // four arguments through.
        return callbacks.fragmentManager.A0().onCreateView(parent, name, context, attrs);
    }
}
