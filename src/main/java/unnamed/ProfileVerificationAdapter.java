/*
 * RecyclerView adapter showing profile verification rows. Every row uses one layout and is filled
 * in by ViewHolder.bind. bind first picks "switch" or "normal" by the item's view type. Normal
 * rows then show or hide icons, buttons and messages according to the item's ProfileState. Taps
 * are passed to onViewClick as an action string plus the item, while the resident switch writes
 * straight to SharedPrefs under "is_resident". The items list is stored as passed in, so its
 * current size is the row count.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.profile.ProfileVerificationItem;
import ae.velvolix.utils.EkarExtensionKt;
import ae.velvolix.utils.recyclerview.ProfileState;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileVerificationAdapter extends RecyclerView.Adapter<ProfileVerificationAdapter.ViewHolder>
{
	@NotNull
	public static final Companion Companion = new Companion(null);
	@NotNull
	public final List<ProfileVerificationItem> items;
	/**
	 * Receives an action key, one of "documents", "edit_phone", "edit_email" or "verify_" plus the
	 * item id, together with the tapped item.
	 */
	@NotNull
	public final BiFunction<String, ProfileVerificationItem, Unit> onViewClick;

	public ProfileVerificationAdapter(@NotNull List<ProfileVerificationItem> items, @NotNull BiFunction<? super String, ? super ProfileVerificationItem, Unit> onViewClick) {
		Intrinsics.checkNotNullParameter(items, "items");
		Intrinsics.checkNotNullParameter(onViewClick, "onViewClick");
		this.items = items;
		// Unchecked cast. It holds because the function is only ever called with a String and a
		// ProfileVerificationItem, which the wildcard bounds accept.
		this.onViewClick = (BiFunction<String, ProfileVerificationItem, Unit>) onViewClick;
	}

	@Override
	public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// The same callback is passed on every bind, and bind installs fresh listeners, so a
		// recycled holder acts on its current item.
		holder.bind(items.get(position), onViewClick);
	}


	@Override
	@NotNull
	public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToRoot is false because RecyclerView attaches the row view itself.
		View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_verification_switch, parent, false);
		Intrinsics.checkNotNull(inflate);
		return new ViewHolder(inflate);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static final class Companion
	{
		public Companion() {
		}

		public  Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder
	{
		@NotNull
		public final SwitchCompat switchItem;
		@NotNull
		public final TextView titleView;
		@NotNull
		public final TextView descriptionView;
		@NotNull
		public final TextView descriptionView2;
		@NotNull
		public final TextView errorView;
		@NotNull
		public final TextView warningView;
		@NotNull
		public final ImageView expireDotView;
		@NotNull
		public final TextView updateButton;
		@NotNull
		public final ImageView editIconView;
		@NotNull
		public final ImageView verifiedIconView;
		@NotNull
		public final TextView retryButton;
		@NotNull
		public final TextView verifyButton;

		/**
		 * Each lookup is checked for null, so a layout missing any of these ids fails here, when
		 * the holder is created.
		 */
		public ViewHolder(@NotNull View itemView) {
			super(itemView);
			Intrinsics.checkNotNullParameter(itemView, "itemView");
			View findViewById = itemView.findViewById(R.id.switchItem);
			Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
			this.switchItem = (SwitchCompat) findViewById;
			View findViewById2 = itemView.findViewById(R.id.titleTextView);
			Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
			this.titleView = (TextView) findViewById2;
			View findViewById3 = itemView.findViewById(R.id.descriptionTextView);
			Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
			this.descriptionView = (TextView) findViewById3;
			View findViewById4 = itemView.findViewById(R.id.descriptionTextView2);
			Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
			this.descriptionView2 = (TextView) findViewById4;
			View findViewById5 = itemView.findViewById(R.id.errorTextView);
			Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
			this.errorView = (TextView) findViewById5;
			View findViewById6 = itemView.findViewById(R.id.warningTextView);
			Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
			this.warningView = (TextView) findViewById6;
			View findViewById7 = itemView.findViewById(R.id.expireDotImage);
			Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
			this.expireDotView = (ImageView) findViewById7;
			View findViewById8 = itemView.findViewById(R.id.btnUpdate);
			Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
			this.updateButton = (TextView) findViewById8;
			View findViewById9 = itemView.findViewById(R.id.btnEditIcon);
			Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
			this.editIconView = (ImageView) findViewById9;
			View findViewById10 = itemView.findViewById(R.id.verifiedIcon);
			Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
			this.verifiedIconView = (ImageView) findViewById10;
			View findViewById11 = itemView.findViewById(R.id.btnRetry);
			Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
			this.retryButton = (TextView) findViewById11;
			View findViewById12 = itemView.findViewById(R.id.btnVerify);
			Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
			this.verifyButton = (TextView) findViewById12;
		}

		/**
		 * Stores the choice without going through onViewClick; bind reads the same "is_resident"
		 * key to set the switch.
		 */
		public static final void onResidentSwitchChanged(CompoundButton button, boolean isChecked) {
			SharedPrefs.putValue("is_resident", isChecked);
		}

		/**
		 * Update and retry both send "documents".
		 */
		public static final void onUpdateClick(BiFunction onViewClick, ProfileVerificationItem item, View view) {
			onViewClick.invoke("documents", item);
		}

		public static final void onRetryClick(BiFunction onViewClick, ProfileVerificationItem item, View view) {
			onViewClick.invoke("documents", item);
		}

		/**
		 * An id of "phone_number" gives "edit_phone"; every other id, including "email", gives
		 * "edit_email".
		 */
		public static final void onEditClick(ProfileVerificationItem item, BiFunction onViewClick, View view) {
			onViewClick.invoke(Intrinsics.areEqual(item.getId(), "phone_number") ? "edit_phone" : "edit_email", item);
		}

		/**
		 * For example, id "email" sends "verify_email", while "identity_documents" sends
		 * "documents" instead of a verify_ key.
		 */
		public static final void onVerifyClick(ProfileVerificationItem item, BiFunction onViewClick, View view) {
			if (Intrinsics.areEqual(item.getId(), "identity_documents")) {
				onViewClick.invoke("documents", item);
			} else {
				onViewClick.invoke("verify_" + item.getId(), item);
			}
		}

		public final void bind(@NotNull ProfileVerificationItem item, @NotNull BiFunction<? super String, ? super ProfileVerificationItem, Unit> onViewClick) {
			Intrinsics.checkNotNullParameter(item, "item");
			Intrinsics.checkNotNullParameter(onViewClick, "onViewClick");
			String viewType = item.getViewType();
			if (Intrinsics.areEqual(viewType, "switch")) {
				// The background is cleared because EXPIRED rows set a gradient and holders are
				// recycled.
				this.itemView.setBackground(null);
				EkarExtensionKt.show(this.switchItem);
				// The switch state comes from SharedPrefs, not from the item.
				this.switchItem.setChecked(SharedPrefs.getBooleanOrFalse("is_resident"));
				this.titleView.setText(item.getTitle());
				EkarExtensionKt.hide(this.descriptionView);
				EkarExtensionKt.hide(this.descriptionView2);
				EkarExtensionKt.hide(this.verifiedIconView);
				EkarExtensionKt.hide(this.editIconView);
				EkarExtensionKt.hide(this.expireDotView);
			} else if (Intrinsics.areEqual(viewType, "normal")) {
				this.itemView.setBackground(null);
				EkarExtensionKt.hide(this.switchItem);
				EkarExtensionKt.hide(this.expireDotView);
				this.titleView.setText(item.getTitle());
				if (Intrinsics.areEqual(item.getId(), "phone_number")) {
					// Phone numbers are forced left-to-right.
					this.descriptionView.setTextDirection(View.TEXT_DIRECTION_LTR);
				} else {
					// Every id other than phone_number gets right-to-left description text.
					this.descriptionView.setTextDirection(View.TEXT_DIRECTION_RTL);
				}
				Collection<String> description = item.getDescription();
				// Null or empty hides both lines. One entry shows only the first line. A second
				// line appears only when it exists and is non-null, so ["A", null] shows just "A".
				if (description == null || description.isEmpty()) {
					EkarExtensionKt.hide(this.descriptionView);
					EkarExtensionKt.hide(this.descriptionView2);
				} else {
					EkarExtensionKt.show(this.descriptionView);
					this.descriptionView.setText(item.getDescription().get(0));
					// Hidden first so that a second line left over from a recycled row disappears
					// when this item has only one entry.
					EkarExtensionKt.hide(this.descriptionView2);
					if (item.getDescription().size() > 1) {
						String secondDescription = item.getDescription().get(1);
						if (secondDescription != null) {
							EkarExtensionKt.show(this.descriptionView2);
							this.descriptionView2.setText(secondDescription);
						}
					}
				}
				// This only sets the starting visibility; the state switch below can override it.
				// VERIFIED hides errorView even when there is a message, and REJECTED or EXPIRED
				// show it even when the message is empty.
				CharSequence errorMessage = item.getErrorMessage();
				if (errorMessage == null || errorMessage.length() == 0) {
					EkarExtensionKt.hide(this.errorView);
				} else {
					EkarExtensionKt.show(this.errorView);
					this.errorView.setText(item.getErrorMessage());
				}
				ProfileState.Companion companion = ProfileState.Companion;
				ProfileState profileState = companion.fromString(item.getState());
				switch (profileState) {
					// Only phone_number and email rows get the edit icon once verified.
					case VERIFIED:
						EkarExtensionKt.show(this.verifiedIconView);
						if (Intrinsics.areEqual(item.getId(), "phone_number") || Intrinsics.areEqual(item.getId(), "email")) {
							EkarExtensionKt.show(this.editIconView);
						} else {
							EkarExtensionKt.hide(this.editIconView);
						}
						EkarExtensionKt.hide(this.verifyButton);
						this.verifiedIconView.setImageResource(R.drawable.ic_profile_verified);
						EkarExtensionKt.hide(this.retryButton);
						EkarExtensionKt.hide(this.updateButton);
						EkarExtensionKt.hide(this.errorView);
						EkarExtensionKt.hide(this.warningView);
						break;
					// Reuses the verified icon with an in-progress drawable; the warning appears
					// only when its message is non-empty.
					case IN_PROGRESS:
						EkarExtensionKt.hide(this.editIconView);
						EkarExtensionKt.hide(this.verifyButton);
						EkarExtensionKt.hide(this.retryButton);
						EkarExtensionKt.hide(this.updateButton);
						EkarExtensionKt.show(this.verifiedIconView);
						this.verifiedIconView.setImageResource(R.drawable.ic_profile_verification_in_prog);
						EkarExtensionKt.hide(this.errorView);
						CharSequence warningMessage = item.getWarningMessage();
						if (warningMessage == null || warningMessage.length() == 0) {
							EkarExtensionKt.hide(this.warningView);
						} else {
							this.warningView.setText(item.getWarningMessage());
							EkarExtensionKt.show(this.warningView);
						}
						break;
					// Retry is the only action shown, and errorView is always visible.
					case REJECTED:
						EkarExtensionKt.hide(this.editIconView);
						EkarExtensionKt.hide(this.verifyButton);
						EkarExtensionKt.show(this.retryButton);
						EkarExtensionKt.hide(this.updateButton);
						EkarExtensionKt.hide(this.verifiedIconView);
						EkarExtensionKt.hide(this.warningView);
						EkarExtensionKt.show(this.errorView);
						break;
					// Shows the expiry dot, the error and the update button on a gradient
					// background, which the next bind clears.
					case EXPIRED:
						EkarExtensionKt.hide(this.editIconView);
						EkarExtensionKt.hide(this.verifyButton);
						EkarExtensionKt.hide(this.retryButton);
						EkarExtensionKt.hide(this.verifiedIconView);
						EkarExtensionKt.hide(this.warningView);
						EkarExtensionKt.show(this.expireDotView);
						EkarExtensionKt.show(this.errorView);
						EkarExtensionKt.show(this.updateButton);
						this.itemView.setBackground(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.gradient_error));
						break;
					// phone_number and email rows offer verify, and other rows offer retry.
					// UNVERIFIED shows the warning and FAILED shows the error.
					case FAILED:
					case UNVERIFIED:
						EkarExtensionKt.hide(this.editIconView);
						if (Intrinsics.areEqual(item.getId(), "phone_number") || Intrinsics.areEqual(item.getId(), "email")) {
							EkarExtensionKt.show(this.verifyButton);
							EkarExtensionKt.hide(this.retryButton);
						} else {
							EkarExtensionKt.hide(this.verifyButton);
							EkarExtensionKt.show(this.retryButton);
						}
						EkarExtensionKt.hide(this.verifiedIconView);
						EkarExtensionKt.hide(this.warningView);
						EkarExtensionKt.hide(this.expireDotView);
						// Parses the state again; this gives the same value as profileState.
						EkarExtensionKt.show(companion.fromString(item.getState()) == ProfileState.UNVERIFIED ? this.warningView : this.errorView);
						EkarExtensionKt.hide(this.updateButton);
						break;
					// Any other state shows only the verify button.
					default:
						EkarExtensionKt.hide(this.editIconView);
						EkarExtensionKt.hide(this.verifiedIconView);
						EkarExtensionKt.hide(this.updateButton);
						EkarExtensionKt.hide(this.errorView);
						EkarExtensionKt.hide(this.expireDotView);
						EkarExtensionKt.hide(this.retryButton);
						EkarExtensionKt.hide(this.warningView);
						EkarExtensionKt.show(this.verifyButton);
						break;
				}
			}
			// Runs for every view type, replacing listeners left by the holder's previous item.
			this.switchItem.setOnCheckedChangeListener((button, isChecked) -> onResidentSwitchChanged(button, isChecked));
			// All three buttons share the item's cta text; only the ones left visible show it.
			this.updateButton.setText(item.getCta());
			this.retryButton.setText(item.getCta());
			this.verifyButton.setText(item.getCta());
			this.updateButton.setOnClickListener(view -> onUpdateClick(onViewClick, item, view));
			this.retryButton.setOnClickListener(view -> onRetryClick(onViewClick, item, view));
			this.editIconView.setOnClickListener(view -> onEditClick(item, onViewClick, view));
			this.verifyButton.setOnClickListener(view -> onVerifyClick(item, onViewClick, view));
		}
	}
}
