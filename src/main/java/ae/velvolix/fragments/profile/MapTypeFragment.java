/*
 * Lets the user choose the map display style from a single-choice list and saves the choice under
 * "map_type" as a 1-based index. onCreateView binds the list, and onActivityCreated fills it,
 * attaches the click handler and restores the saved selection. An unset value is treated as the
 * first entry and written back, so a value is always stored after this screen opens.
 */
package ae.velvolix.fragments.profile;

import ae.velvolix.R;
import ae.velvolix.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SharedPrefs;

public final class MapTypeFragment extends BaseFragment {
    public ListView listView;

    @NotNull
    public final String[] mapTypes = new String[]{"Normal", "Satellite", "Terrain", "Hybrid"};

    @Override
    @NotNull
    public String getScreenName() {
        return "MapTypeFragment";
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Analytics.logEvent$default(Analytics.INSTANCE, "screen_map_type", null, 2, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup is skipped when the fragment has no activity, leaving the list empty.
        if (this.getActivity() != null) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(this.requireContext(), R.layout.item_map_type, R.id.tv_map_type, this.mapTypes);
            this.listView.setAdapter(arrayAdapter);
            this.listView.setOnItemClickListener((parent, view, position, id) -> {
                // Tapping "Terrain", at position 2, stores 3.
                SharedPrefs.storeValue("map_type", position + 1);
                listView.setItemChecked(position, true);
            });
            // A missing key reads as 0, which the branch below treats as not yet chosen.
            Integer mapType = SharedPrefs.getIntOrZero("map_type");
            if (mapType > 0) {
                // Converts the stored 1-based value back to a list position; for example, 4 checks
                // "Hybrid" at index 3.
                this.listView.setItemChecked(mapType - 1, true);
            } else {
                // Defaults to "Normal" and stores 1 so later reads see an explicit choice.
                this.listView.setItemChecked(0, true);
                SharedPrefs.storeValue("map_type", 1);
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_map_type, viewGroup, false);
        this.listView = view.findViewById(R.id.list_view);
        return view;
    }

}
