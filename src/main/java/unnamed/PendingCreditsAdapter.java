/*
 * Shows a list of PendingCredits as item_reward rows in a RecyclerView. onCreateViewHolder
 * inflates a row, and CreditViewHolder looks up its views once; onBindViewHolder fills in the
 * amount, joining date and status from the item at that position and from the session's referral
 * info. Tapping a row's info icon sends that row's item to the listener given at construction. The
 * adapter keeps the caller's list itself, so changes to that list appear only after the usual
 * notify calls.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.PendingCredits;
import ae.velvolix.datamodel.ReferralInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PendingCreditsAdapter extends RecyclerView.Adapter<PendingCreditsAdapter.CreditViewHolder> {

    @NotNull
    public final List<PendingCredits> rewardItems;

    @NotNull
    public final Function1<PendingCredits, Unit> itemListener;

    public PendingCreditsAdapter(@NotNull List<PendingCredits> rewardItems, @NotNull Function1<? super PendingCredits, Unit> itemListener) {
        Intrinsics.checkNotNullParameter(rewardItems, "rewardItems");
        Intrinsics.checkNotNullParameter(itemListener, "itemListener");
        this.rewardItems = rewardItems;
        // The cast narrows the parameter type: a function that accepts any supertype of
        // PendingCredits also accepts a PendingCredits.
        this.itemListener = (Function1<PendingCredits, Unit>) itemListener;
    }

    @Override
    public int getItemCount() {
        return this.rewardItems.size();
    }

    @Override
    public void onBindViewHolder(@NotNull CreditViewHolder creditViewHolder, int position) {
        CreditViewHolder holder = creditViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        PendingCredits reward = this.rewardItems.get(position);
        // The amount appears exactly as String.valueOf renders it, with no number formatting.
        holder.getAmountTextView().setText(String.valueOf(reward.getAmount()));
        String joiningDate = reward.getJoiningDate();
        // A null joining date clears whatever text the recycled row already held in that view.
        if (joiningDate != null) {
            holder.getValidUntilTextView().setText(joiningDate);
        } else {
            holder.getValidUntilTextView().setText("");
        }
        holder.getDateTextView().setText(reward.getCreatedAt());
        holder.getDateTextView().setText(reward.getCreatedAt());
        // The status always shows the session's incomplete-booking text, or
        // empty text when no referral info is loaded.
        holder.getStatusTextView().setVisibility(View.VISIBLE);
        TextView statusTextView = holder.getStatusTextView();
        ReferralInfo referralInfo = SessionManager.INSTANCE.getReferralInfo();
        statusTextView.setText(referralInfo != null ? referralInfo.getReferralCodeBookingIncomplete() : null);
        // The date view takes no space even though its text was set.
        holder.getDateTextView().setVisibility(View.GONE);
    }

    @Override
    @NotNull
    public CreditViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward, parent, false);
        Intrinsics.checkNotNull(view);
        return new CreditViewHolder(view);
    }

    /**
     * Holds one row's views, looked up by id once per inflated row so binding does no lookups; a
     * missing id in item_reward fails in the constructor.
     */
    public final class CreditViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final TextView amountTextView;

        @NotNull
        public final TextView validUntilTextView;

        @NotNull
        public final TextView dateTextView;

        @NotNull
        public final TextView statusTextView;

        @NotNull
        public final ImageView infoIcon;

        public CreditViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.amountTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.amountTextView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.validUntilTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.validUntilTextView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.dateTextView);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.dateTextView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.bookingStatusTV);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.statusTextView = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.infoIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
            this.infoIcon = (ImageView) findViewById5;
            // The lambda captures this holder and the outer adapter, so one listener set per
            // holder serves every item the holder is later bound to.
            this.infoIcon.setOnClickListener(view -> onInfoClicked(this, PendingCreditsAdapter.this, view));
        }

        // Passes the item at the holder's current position to the listener, if still bound.
        public static final void onInfoClicked(CreditViewHolder creditViewHolder, PendingCreditsAdapter pendingCreditsAdapter, View view) {
            // The position is read at click time, so it reflects
            // moves since binding.
            if (creditViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                pendingCreditsAdapter.itemListener.invoke(pendingCreditsAdapter.rewardItems.get(creditViewHolder.getBindingAdapterPosition()));
            }
        }

        @NotNull
        public final TextView getAmountTextView() {
            return this.amountTextView;
        }

        @NotNull
        public final TextView getDateTextView() {
            return this.dateTextView;
        }

        @NotNull
        public final TextView getStatusTextView() {
            return this.statusTextView;
        }

        @NotNull
        public final TextView getValidUntilTextView() {
            return this.validUntilTextView;
        }
    }
}
