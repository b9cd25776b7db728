/*
 * RecyclerView adapter that shows each CountryInfo as a row with its name and a flag image. Glide
 * loads the flag from the app's assets. Tapping a row passes the tapped view and its item to the
 * ViewBinder, with 0 as the third argument. A null item list is shown as an empty list.
 */
package unnamed;

import ae.velvolix.R;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.bumptech.glide.Glide;
import kotlin.text.StringsKt;

public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    @NotNull
    public final Context context;
    @Nullable
    public final List<CountryInfo> items;
    @NotNull
    public final ViewBinder listener;

    public CountryAdapter(@NotNull Context context, @Nullable List<? extends CountryInfo> items, @NotNull ViewBinder listener) {
        super();
        this.context = context;
        // The list is kept as passed, not copied. The cast only widens the element type.
        this.items = (List<CountryInfo>) items;
        this.listener = listener;
    }

    /**
     * Any exception from the listener is printed, not rethrown, so a failing bind does not escape
     * the click handler.
     */
    public static final void onItemClick(CountryAdapter adapter, CountryInfo item, View v) {
        try {
            adapter.listener.bind(v, item, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NotNull CountryViewHolder holder, int position) {
        CountryInfo item = this.items.get(position);
        holder.getTitle().setText(item.getName());
        String code = item.getCode();
        // Flags are bundled as assets named after the country code
        String imgPath = "file:///android_asset/Images/" + StringsKt.trim(code).toString() + ".png";
        Glide.with(this.context).load(Uri.parse(imgPath)).into(holder.getFlag());
        // Holders are recycled, so the click listener is replaced on every bind and captures the
        // item at the current position.
        holder.getRootView().setOnClickListener(v -> onItemClick(this, item, v));
    }

    @Override
    @NotNull
    public CountryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<CountryInfo> items = this.items;
        // Returning 0 for a null list means onBindViewHolder is never asked for a position, so its
        // items.get call is not reached in that case.
        return items != null ? items.size() : 0;
    }

    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final AppCompatImageView flag;
        @NotNull
        public final TextView title;
        @NotNull
        public final LinearLayout rootView;

        /**
         * Looks up the three child views once, so binds do not repeat findViewById.
         */
        public CountryViewHolder(@NotNull View itemView) {
            super(itemView);
            this.flag = (AppCompatImageView)itemView.findViewById(R.id.country_flag);
            this.title = (TextView)itemView.findViewById(R.id.country_title);
            this.rootView = (LinearLayout)itemView.findViewById(R.id.rootView);
        }

        @NotNull
        public final AppCompatImageView getFlag() {
            return this.flag;
        }

        @NotNull
        public final TextView getTitle() {
            return this.title;
        }

        @NotNull
        public final LinearLayout getRootView() {
            return this.rootView;
        }
    }
}
