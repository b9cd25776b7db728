/*
 * Base for fragments shown as drawer entries. onCreate requires the hosting activity to implement
 * DrawerActivityInterface and keeps a reference to it, and each onStart reports this fragment to
 * that activity through onDrawerItemStarted.
 */
package ae.velvolix.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.Nullable;

import unnamed.DrawerActivityInterface;

/**
 * Fragment shown as a drawer item; its hosting activity must implement
 * DrawerActivityInterface
 */
public abstract class DrawerItemBaseFragment extends BaseFragment {
    @Nullable
    public DrawerActivityInterface drawer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        DrawerActivityInterface da = activity instanceof DrawerActivityInterface ? (DrawerActivityInterface) activity : null;
        if (da == null) {
            // A host that does not implement the interface, or a missing activity, fails here at
            // creation rather than silently later.
            throw new ClassCastException("Hosting activity must implement DrawerActivityInterface");
        }
        this.drawer = da;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (drawer != null) {
            drawer.onDrawerItemStarted(this);
        }
    }
}
