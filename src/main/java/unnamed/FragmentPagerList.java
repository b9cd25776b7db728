/*
 * Pager adapter backed by a plain list of fragments: addFragment appends, getCount reports the
 * list size and getItem returns the fragment at a position, so page order is insertion order. Page
 * titles are always empty strings.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentPagerList extends androidx.fragment.app.FragmentPagerAdapter {

    @NotNull
    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentPagerList(@NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return this.fragments.get(position);
    }

    @Override
    @NotNull
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public final void addFragment(@NotNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
