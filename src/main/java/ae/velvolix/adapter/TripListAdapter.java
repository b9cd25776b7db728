/*
 * Renders one flat list that mixes section headers and trip rows, choosing each row's layout from
 * the subtype of its list entry. The adapter owns the entry list and changes it through three
 * mutators that each send the matching change notification. Trip rows show name, date range,
 * price, service name, an optional status and an image. The price format depends on the language
 * and currency stored in SharedPrefs, read on every bind. A tap passes the trip and its active
 * flag to the callback given at construction.
 */
package ae.velvolix.adapter;

import ae.velvolix.R;
import ae.velvolix.datamodel.nimbus.TripViewDataModel;
import ae.velvolix.fragments.tripview.TripState;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.SharedPrefs;
import kotlin.Unit;

public final class TripListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tapped trip and whether that row was marked active; the same callback is handed
     * to every trip row holder.
     */
    @NotNull
    public final Function2<TripViewDataModel.TripItem, Boolean, Unit> onItemClick;
    /**
     * The list is public and mutable, but edits made outside addItems, clearItems and setItems
     * send no notification, so the view would not refresh.
     */
    @NotNull
    public final List<TripViewListItemRevamp> items;

    /**
     * onCreateViewHolder builds a header only for TYPE_HEADER and a trip row for any other type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public TripListAdapter(@NotNull Function2<? super TripViewDataModel.TripItem, ? super Boolean, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = (Function2<TripViewDataModel.TripItem, Boolean, Unit>) onItemClick;
        this.items = new ArrayList<>();
    }

    /**
     * Only the appended range is announced, starting at the old size: with 5 entries and 3 added,
     * it reports 3 insertions at position 5. An empty list reports a zero-length insertion.
     */
    public final void addItems(@NotNull List<? extends TripViewListItemRevamp> moreItems) {
        Intrinsics.checkNotNullParameter(moreItems, "moreItems");

        int start = items.size();
        items.addAll(moreItems);
        notifyItemRangeInserted(start, moreItems.size());
    }

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The incoming entries are copied into the adapter's own list, so later changes to newItems do
     * not reach it. The full-refresh notification redraws every row without item animations.
     */
    public final void setItems(@NotNull List<? extends TripViewListItemRevamp> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An entry of any other subclass throws, and onBindViewHolder does the same below.
     */
    @Override
    public int getItemViewType(int position) {
        TripViewListItemRevamp item = items.get(position);
        if (item instanceof TripViewListItemRevamp.Header) {
            return TYPE_HEADER;
        } else if (item instanceof TripViewListItemRevamp.Item) {
            return TYPE_ITEM;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing Header with
     * HeaderViewHolder and Item with TripItemViewHolder.
     */
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TripViewListItemRevamp item = items.get(position);
        if (item instanceof TripViewListItemRevamp.Header) {
            ((HeaderViewHolder) holder).bind(((TripViewListItemRevamp.Header) item).getTitle());
        } else if (item instanceof TripViewListItemRevamp.Item) {
            ((TripItemViewHolder) holder).bindTrip((TripViewListItemRevamp.Item) item);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == TYPE_HEADER) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_view_item_header_revamp, parent, false);
            Intrinsics.checkNotNullExpressionValue(header, "inflate(...)");
            return new HeaderViewHolder(header);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_view_item_revamp, parent, false);
            Intrinsics.checkNotNullExpressionValue(item, "inflate(...)");
            return new TripItemViewHolder(item, onItemClick);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        public final void bind(@NotNull String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            ((TextView) itemView.findViewById(R.id.headerTitle)).setText(title);
        }
    }

    /**
     * The status view is looked up once and kept, while the other views are looked up on each
     * bind.
     */
    public static final class TripItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final Function2<TripViewDataModel.TripItem, Boolean, Unit> onItemClick;
        public final TextView statusText;

        public TripItemViewHolder(@NotNull View view, @NotNull Function2<? super TripViewDataModel.TripItem, ? super Boolean, Unit> onItemClick) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
            this.onItemClick = (Function2<TripViewDataModel.TripItem, Boolean, Unit>) onItemClick;
            this.statusText = (TextView) itemView.findViewById(R.id.status);
        }

        /**
         * Reports the entry captured by the most recent bind, not whatever entry now sits at the
         * row's position.
         */
        public static final void handleClick(TripItemViewHolder holder, TripViewListItemRevamp.Item trip, View view) {
            holder.onItemClick.invoke(trip.getTrip(), trip.isActive());
        }

        public final void bindTrip(@NotNull TripViewListItemRevamp.Item trip) {
            Intrinsics.checkNotNullParameter(trip, "trip");
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.itemParentLayout);
            
            // Both branches set the background because holders are recycled; without the else, a
            // reused row would keep an earlier active highlight.
            if (trip.isActive()) {
                container.setBackgroundResource(R.drawable.background_highlight_trip_item);
            } else {
                container.setBackground(null);
            }

            ((TextView) itemView.findViewById(R.id.carName)).setText(trip.getTrip().getName());
            ((TextView) itemView.findViewById(R.id.dateRange)).setText(formatDateRange(trip.getTrip().getStartDate(), trip.getTrip().getEndDate()));
            
            // With amount 120 and stored currency C, Arabic gives "120 C" and any other language
            // gives "C 120".
            if (Intrinsics.areEqual(SharedPrefs.getString("ekar_language"), "ar")) {
                ((TextView) itemView.findViewById(R.id.price)).setText(trip.getTrip().getAmount() + " " + SharedPrefs.getString("key_content_currency"));
            } else {
                ((TextView) itemView.findViewById(R.id.price)).setText(SharedPrefs.getString("key_content_currency") + " " + trip.getTrip().getAmount());
            }

            ((TextView) itemView.findViewById(R.id.serviceName)).setText(trip.getTrip().getProductTypeText());
            
            // Status logic
            TripState state = TripState.Companion.fromValue(trip.getTrip().getPreciseState());
            // The status is shown only when the raw state string maps to a TripState that reports
            // itself visible. An unrecognised state gives null and hides the view. The text shown
            // is the raw string itself, not the enum.
            if (state != null && state.isVisibleInUI()) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(trip.getTrip().getPreciseState());
            } else {
                // Hiding the view explicitly clears a status left over from the row's previous
                // use.
                statusText.setVisibility(View.GONE);
            }

            // Glide ties the request to the row's view, and loading into the same ImageView
            // replaces the request left from a recycled row.
            com.bumptech.glide.Glide.with(itemView).load(trip.getTrip().getImageUrl()).into((ImageView) itemView.findViewById(R.id.imageView));

            // The listener is set again on each bind so a recycled row reports its current entry.
            itemView.setOnClickListener((View view) -> {
                handleClick(this, trip, view);
            });
        }

        /**
         * Reads UTC timestamps in the input pattern and prints them in the device's time zone and
         * locale, so a start at 10:30 UTC shows as 14:30 on a device at UTC+4. A null or blank end
         * gives the start alone. Text after the seconds, such as fractional seconds, is ignored by
         * the parse.
         */
        public final String formatDateRange(String start, String end) {
            Locale locale = Locale.getDefault();
            TimeZone localTz = TimeZone.getDefault();

            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            DateFormat outputFormat = new SimpleDateFormat("dd MMM, HH:mm", locale);
            outputFormat.setTimeZone(localTz);

            try {
                Date startDate = inputFormat.parse(start);
                Date endDate = null;
                if (end != null && !StringsKt.isBlank(end)) {
                    endDate = inputFormat.parse(end);
                }

                String startStr = startDate != null ? outputFormat.format(startDate) : "";
                String endStr = endDate != null ? outputFormat.format(endDate) : null;

                return endStr != null ? startStr + " - " + endStr : startStr;
            } catch (Exception ex) {
                // Any parse failure, including a null start, falls back to the raw strings. This
                // holds even when only the end failed, so a good start is then shown unformatted
                // too.
                return end != null && !StringsKt.isBlank(end) 
                    ? start + " - " + end 
                    : start;
            }
        }
    }
}
