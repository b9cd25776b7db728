/*
 * Builds a profile menu out of views created at run time. addMenuSections clears a parent layout
 * and, for each section in turn, adds an optional spacer and header and then a vertical container
 * of rows, each inflated and filled by bindMenuItem, with dividers between rows.
 * addIncompleteItems fills a separate container with incomplete-item cards joined by indented
 * dividers. Row and card clicks reach caller-supplied listeners through small static adapters. A
 * referral tooltip may sit above the "refer_friend" row; closing it logs an event and calls
 * addMenuSections again with the same arguments, which rebuilds the menu from scratch.
 */
package unnamed;

import ae.velvolix.R;
import ae.velvolix.datamodel.IncompleteItem;
import ae.velvolix.datamodel.MenuSection;
import ae.velvolix.datamodel.ProfileMenuItems;
import ae.velvolix.datamodel.ReferralInfo;
import ae.velvolix.datamodel.nimbus.Customer;
import ae.velvolix.datamodel.nimbus.User;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Keeps only the context; each build method creates fresh views from it and returns or attaches
 * them, so no view state is held between calls.
 */
public final class ProfileMenuBuilder {
    public final Context context;

    public ProfileMenuBuilder(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Fills one row inflated from menu_item_view, so the view must contain every id looked up
     * below or the casts and calls fail. It sets the title, end badge, description, icon, switch
     * or arrow and referral extras, then a click listener that hands the item to
     * itemClickListener.
     */
    public final void bindMenuItem(boolean showProfileBadge, MenuSection menuSection, View view, final ProfileMenuItems profileMenuItems, final Function1<? super ProfileMenuItems, Unit> itemClickListener) {
        ImageView imageView = (ImageView) view.findViewById(R.id.itemIcon);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.referFriendRightArrow);
        ImageView imageView3 = (ImageView) view.findViewById(R.id.itemIconRefer);
        TextView textView = (TextView) view.findViewById(R.id.itemTitle);
        TextView textView2 = (TextView) view.findViewById(R.id.itemDescription);
        TextView textView3 = (TextView) view.findViewById(R.id.referralItemDescription);
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.itemSwitch);
        ImageView imageView4 = (ImageView) view.findViewById(R.id.itemArrow);
        textView.setText(profileMenuItems.getTitle());
        // The "profile" row shows a green badge when showProfileBadge is true and a green tick
        // otherwise; every other row has its compound drawables cleared.
        if (showProfileBadge && Intrinsics.areEqual(profileMenuItems.getId(), "profile")) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.context, R.drawable.ic_small_badge_green), null);
        } else if (Intrinsics.areEqual(profileMenuItems.getId(), "profile")) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.context, R.drawable.ic_small_tick_green), null);
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        CharSequence description = profileMenuItems.getDescription();
        // A null or empty description hides the text with GONE, so the row reserves no space for
        // it.
        if (description == null || description.length() == 0) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setText(profileMenuItems.getDescription());
            textView2.setVisibility(View.VISIBLE);
        }
        String icon = profileMenuItems.getIcon();
        // A null icon key keeps the layout's default image; unknown non-null keys fall back to the
        // about-us icon in getItemIcon.
        if (icon != null) {
            imageView.setImageResource(getItemIcon(icon));
        }
        // Below API 33 this branch changes nothing, so the switch and arrow stay as inflated. On
        // API 33 and above the switch is shown and the arrow hidden; the switch is only ever set
        // checked here, so with notifications off it keeps its inflated state.
        if (profileMenuItems.getHasSwitch()) {
            boolean isApi33OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
            NotificationManagerCompat from = NotificationManagerCompat.from(this.context);
            boolean areNotificationsEnabled = from.areNotificationsEnabled();
            if (isApi33OrAbove) {
                if (areNotificationsEnabled) {
                    switchCompat.setChecked(true);
                }
                switchCompat.setVisibility(View.VISIBLE);
                imageView4.setVisibility(View.GONE);
            }
        } else {
            switchCompat.setVisibility(View.GONE);
            // Rows without a switch show the arrow only if their section has a non-empty title;
            // otherwise INVISIBLE still reserves the arrow's space, unlike GONE.
            CharSequence title = menuSection.getTitle();
            if (title == null || title.length() == 0) {
                imageView4.setVisibility(View.INVISIBLE);
            } else {
                imageView4.setVisibility(View.VISIBLE);
            }
        }
        // The referral block runs after the switch and arrow logic, so it hides the arrow whatever
        // was set above. It swaps the normal icon for the referral one and shows referral text
        // from AppSession; with no referral info the text is set to null and shows empty.
        if (Intrinsics.areEqual(profileMenuItems.getId(), "refer_friend")) {
            imageView3.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            imageView4.setVisibility(View.GONE);
            textView3.setVisibility(View.VISIBLE);
            AppSession appSession = AppSession.INSTANCE;
            ReferralInfo referralInfo = appSession.getReferralInfo();
            textView3.setText(referralInfo != null ? referralInfo.getReferralCodeUnlockRewards() : null);
            imageView2.setVisibility(View.VISIBLE);
            // In a right-to-left layout the arrow is mirrored. Both branches
            // set scaleX, so the value never depends on earlier state.
            if (this.context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                imageView2.setScaleX(-1.0f);
            } else {
                imageView2.setScaleX(1.0f);
            }
        }
        // The lambda captures the item and listener; the clicked view is passed along, but
        // onMenuItemClicked ignores it.
        view.setOnClickListener(clickedView -> onMenuItemClicked(itemClickListener, profileMenuItems, clickedView));
    }

    /**
     * A 2 px full-width line inset 56 px from the start edge, added between rows of non-last
     * sections. Height and margins are raw pixels, not dp, so they shrink visually on denser
     * screens.
     */
    public final View createDivider() {
        View view = new View(this.context);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        params.setMarginStart(56);
        params.setMarginEnd(0);
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.border_color_secondary));
        return view;
    }

    /**
     * The same 2 px line for the incomplete-item list, but built as a LinearLayout with a 60 px
     * left and 15 px right margin. setMargins sets left and right, so the inset does not flip in
     * right-to-left layouts.
     */
    public final LinearLayout createIndentedDivider() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        params.setMargins(60, 0, 15, 0);
        linearLayout.setLayoutParams(params);
        linearLayout.setBackgroundColor(ContextCompat.getColor(linearLayout.getContext(), R.color.border_color_secondary));
        return linearLayout;
    }

    /**
     * Inflated with a null root, so layout attributes on the XML root are not applied; the parent
     * supplies default layout params when the header is added.
     */
    public final View createSectionHeader(String title) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.menu_section_header_view, null, false);
        ((TextView) inflate.findViewById(R.id.headerTitle)).setText(title);
        Intrinsics.checkNotNull(inflate);
        return inflate;
    }

    /**
     * Grey band added before any section whose hasSeparator flag is set.
     */
    public final View createSectionSpacer() {
        View space = new View(this.context);
        // The bar is 12 dp tall; at density 2.0 that is 24 px. The 50 px
        // vertical margins are not scaled.
        int iApplyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, space.getContext().getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iApplyDimension);
        params.setMargins(0, 50, 0, 50);
        space.setLayoutParams(params);
        space.setBackgroundColor(ContextCompat.getColor(space.getContext(), R.color.dim_grey));
        return space;
    }

    /**
     * Static adapter used by each card's click lambda; the view argument is ignored.
     */
    public static final void onIncompleteItemClicked(Function1 listener, IncompleteItem incompleteItem, View view) {
        listener.invoke(incompleteItem);
    }

    /**
     * Same adapter for menu rows; only the captured item reaches the listener.
     */
    public static final void onMenuItemClicked(Function1 listener, ProfileMenuItems profileMenuItems, View view) {
        listener.invoke(profileMenuItems);
    }

    /**
     * Close handler for the referral tooltip. It logs "nudge_close_icon_clicked", detaches the
     * tooltip, then rebuilds the whole menu. The rebuild calls shouldShowReferralTooltip again,
     * which returns false because showing the tooltip stored today's date, so the tooltip does not
     * come back the same day.
     */
    public static final void onTooltipCloseClicked(View view, ProfileMenuBuilder profileMenuBuilder, FragmentActivity fragmentActivity, LinearLayout linearLayout, boolean showProfileBadge, List sections, Function1 listener, View clickedView) {
        String emailAddress;
        User user = UserSession.getInstance().getUser();
        Customer customer = user != null ? user.getCustomer() : null;
        // The logged login-status value is the customer's email address, or "no" when the user,
        // customer or email is null.
        if (customer == null || (emailAddress = customer.getEmailAddress()) == null) {
            emailAddress = "no";
        }
        AnalyticsTracker.trackEvent("nudge_close_icon_clicked", TuplesKt.to("user_login_status", emailAddress));
        ViewParent parent = view.getParent();
        // If the tooltip has no ViewGroup parent the removal is skipped; the rebuild's
        // removeAllViews clears the parent layout anyway.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        profileMenuBuilder.addMenuSections(fragmentActivity, linearLayout, showProfileBadge, sections, listener);
    }

    /**
     * Maps an icon key to a drawable; any unmatched key falls back to the same icon as "about_us".
     * A null key would throw in the string switch, so callers must pass a non-null key, as
     * bindMenuItem does.
     */
    public final int getItemIcon(String iconKey) {
        switch (iconKey) {
            case "log_out":
                return R.drawable.ic_log_out;
            case "notification":
                return R.drawable.ic_notification;
            case "delete_account":
                return R.drawable.ic_delete_account;
            case "about_us":
                return R.drawable.ic_about_us;
            case "terms_conditions":
                return R.drawable.ic_terms_conditions;
            case "faqs":
                return R.drawable.ic_faqs;
            case "contact_us":
                return R.drawable.ic_contact_us;
            case "trips":
                return R.drawable.ic_car_type;
            case "address":
                return R.drawable.ic_distance;
            case "payment":
                return R.drawable.ic_credit_card;
            case "language":
                return R.drawable.ic_language;
            case "refer_friend":
                return R.drawable.ic_refer_friend_blue;
            case "profile":
                return R.drawable.shield_person;
            default:
                return R.drawable.ic_about_us;
        }
    }

    /**
     * Only "profile" picks the profile icon; every other id, null included, picks the payment
     * icon.
     */
    public final int getProfileOrPaymentIcon(String id) {
        return Intrinsics.areEqual(id, "profile") ? R.drawable.profile_icon : R.drawable.payment_icon;
    }

    /**
     * Builds one incomplete-item card. The error and description texts are only ever made VISIBLE
     * here, so when empty they keep whatever visibility the layout gives them.
     */
    public final View createIncompleteItemView(boolean disabled, IncompleteItem incompleteItem) {
        View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.item_incomplete, null);
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.profile_icon);
        TextView textView = (TextView) viewInflate.findViewById(R.id.title);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.description);
        TextView textView3 = (TextView) viewInflate.findViewById(R.id.errorTextView);
        ProgressBar progressBar = (ProgressBar) viewInflate.findViewById(R.id.progress_bar);
        ImageView imageView2 = (ImageView) viewInflate.findViewById(R.id.right_arrow);
        textView.setText(incompleteItem.getTitle());
        CharSequence errorMessage = incompleteItem.getErrorMessage();
        if (errorMessage != null && errorMessage.length() != 0) {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(incompleteItem.getErrorMessage());
        }
        CharSequence warningMessage = incompleteItem.getWarningMessage();
        // A non-empty warning replaces the description. With warning "W" and description "D", the
        // second text shows "W" in orange and "D" is never shown.
        if (warningMessage == null || warningMessage.length() == 0) {
            CharSequence description = incompleteItem.getDescription();
            if (description != null && description.length() != 0) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText(incompleteItem.getDescription());
            }
        } else {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(incompleteItem.getWarningMessage());
            textView2.setTextColor(Color.parseColor("#FF7F17"));
        }
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(incompleteItem.getShowProgressBar() ? View.VISIBLE : View.GONE);
        String id = incompleteItem.getId();
        // With a null id the icon and tints stay as inflated, even when disabled. When disabled,
        // "profile" gets the disabled profile icon and any other id gets the disabled payment
        // icon, while the progress bar, arrow and error text turn grey.
        if (id != null) {
            if (disabled) {
                if (Intrinsics.areEqual(id, "profile")) {
                    imageView.setImageResource(R.drawable.ic_profile_disabled);
                } else {
                    imageView.setImageResource(R.drawable.ic_payment_disabled);
                }
                progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.grey_text)));
                imageView2.setColorFilter(ContextCompat.getColor(this.context, R.color.grey_text), PorterDuff.Mode.SRC_IN);
                textView3.setTextColor(ContextCompat.getColor(this.context, R.color.grey_text));
            } else {
                imageView.setImageResource(getProfileOrPaymentIcon(id));
            }
        }
        // Progress is set only when the bar is visible, which was decided just above from
        // getShowProgressBar, so this check must stay after that line.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setProgress(incompleteItem.getProgress());
        }
        Intrinsics.checkNotNull(viewInflate);
        return viewInflate;
    }

    // The referral tooltip is shown at most once per calendar day.
    public final boolean shouldShowReferralTooltip() {
        // Compares the stored string with today's date formatted yyyy-MM-dd in the device time
        // zone. Locale.US keeps the digits ASCII, so the two strings compare equal whatever the
        // device language.
        String stringByKey = SharedPrefs.getString("last_shown_date");
        Intrinsics.checkNotNullExpressionValue(stringByKey, "getStringByKey(...)");
        String strFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (Intrinsics.areEqual(stringByKey, strFormat)) {
            return false;
        }
        // Returning true also records today, so each call that returns true counts as a showing;
        // call it only where the tooltip is then actually shown.
        SharedPrefs.storeValue("last_shown_date", strFormat);
        return true;
    }

    /**
     * Replaces the container's contents with one card per item and a divider between neighbours,
     * giving n cards and n - 1 dividers; an empty list leaves the container empty. Each card's
     * click hands its own item to itemClickListener.
     */
    public final void addIncompleteItems(@NotNull List<IncompleteItem> incompleteItems, boolean disabled, @NotNull LinearLayout container, @NotNull final Function1<? super IncompleteItem, Unit> itemClickListener) {
        Intrinsics.checkNotNullParameter(incompleteItems, "incompleteItems");
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        container.removeAllViews();
        int size = incompleteItems.size();
        for (int i = 0; i < size; i++) {
            final IncompleteItem incompleteItem = incompleteItems.get(i);
            View viewCreateIncompleteItemView = createIncompleteItemView(disabled, incompleteItem);
            viewCreateIncompleteItemView.setOnClickListener(clickedView -> onIncompleteItemClicked(itemClickListener, incompleteItem, clickedView));
            container.addView(viewCreateIncompleteItemView);
            // With three items, dividers follow indexes 0 and 1 only.
            if (i != incompleteItems.size() - 1) {
                container.addView(createIndentedDivider());
            }
        }
    }

    /**
     * Rebuilds the whole menu into parentLayout. Clearing it first lets the tooltip close handler
     * call this again without duplicating sections. For each section the order is spacer, header,
     * then item container.
     */
    public final void addMenuSections(@NotNull final FragmentActivity activity, @NotNull final LinearLayout parentLayout, final boolean showProfileBadge, @NotNull final List<MenuSection> sections, @NotNull final Function1<? super ProfileMenuItems, Unit> itemClickListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(parentLayout, "parentLayout");
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        parentLayout.removeAllViews();
        for (final MenuSection menuSection : sections) {
            if (menuSection.getHasSeparator()) {
                parentLayout.addView(createSectionSpacer());
            }
            String title = menuSection.getTitle();
            // Only a null title skips the header. An empty title still adds an empty header,
            // although bindMenuItem treats it as no title when choosing the arrow.
            if (title != null) {
                parentLayout.addView(createSectionHeader(title));
            }
            LinearLayout linearLayout = new LinearLayout(this.context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(55, 5, 55, 5);
            linearLayout.setLayoutParams(params);
            // Every section with items except the last one gets a rounded background.
            Iterable iterable = menuSection.getItems();
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    it.next();
                    // The last-section test uses equals, so a section equal to the final one is
                    // also treated as last.
                    if (!Intrinsics.areEqual(menuSection, CollectionsKt.lastOrNull(sections))) {
                        linearLayout.setBackground(ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.round_corner));
                        break;
                    }
                }
            }
            boolean isApi33OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
            Iterable iterable2 = menuSection.getItems();
            // Below API 33, rows with id "notification" are filtered into a new list. With items
            // profile, notification and language on API 32, only profile and language are built, i
            // runs 0 to 1, and one divider follows profile.
            if (!isApi33OrAbove) {
                Iterable iterable3 = menuSection.getItems();
                Collection arrayList = new ArrayList();
                for (Object item : iterable3) {
                    if (!Intrinsics.areEqual(((ProfileMenuItems) item).getId(), "notification")) {
                        arrayList.add(item);
                    }
                }
                iterable2 = arrayList;
            }
            int i = 0;
            for (Object item : iterable2) {
                int nextIndex = i + 1;
                // Guards the index counter against wrapping past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                final ProfileMenuItems profileMenuItems = (ProfileMenuItems) item;
                View view = LayoutInflater.from(this.context).inflate(R.layout.menu_item_view, null, false);
                Intrinsics.checkNotNull(view);
                bindMenuItem(showProfileBadge, menuSection, view, profileMenuItems, itemClickListener);
                // The tooltip is added to the section container before the row itself is added
                // further down, so it appears above the referral row.
                if (Intrinsics.areEqual(profileMenuItems.getId(), "refer_friend")) {
                    ((LinearLayout) view.findViewById(R.id.itemContainer2)).setVisibility(View.VISIBLE);
                    if (shouldShowReferralTooltip()) {
                        final View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.tooltip_view, null);
                        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.btnCancelIndicator);
                        TextView textView = (TextView) viewInflate.findViewById(R.id.indicatorTVTitle);
                        TextView textView2 = (TextView) viewInflate.findViewById(R.id.option2);
                        AppSession appSession = AppSession.INSTANCE;
                        ReferralInfo referralInfo = appSession.getReferralInfo();
                        textView.setText(referralInfo != null ? referralInfo.getReferralCodeEarnRewards() : null);
                        ReferralInfo referralInfo2 = appSession.getReferralInfo();
                        if (referralInfo2 != null) {
                            String referralCodeReferFriends = referralInfo2.getReferralCodeReferFriends();
                            if (referralCodeReferFriends != null) {
                                // Each period gets a line break after it, so "A. B." becomes "A.\n
                                // B.\n".
                                textView2.setText(StringsKt.replace(referralCodeReferFriends, ".", ".\n", false));
                            }
                        }
                        ViewGroup.MarginLayoutParams tooltipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The -20 px top margin pulls the tooltip up over the content before it.
                        tooltipParams.setMargins(0, -20, 0, 0);
                        final ProfileMenuBuilder profileMenuBuilder = this;
                        // The close handler captures every argument of this call so it can rebuild
                        // the identical menu.
                        imageView.setOnClickListener(clickedView -> onTooltipCloseClicked(viewInflate, profileMenuBuilder, activity, parentLayout, showProfileBadge, sections, itemClickListener, clickedView));
                        viewInflate.setLayoutParams(tooltipParams);
                        linearLayout.addView(viewInflate);
                    }
                }
                // Rows in the last section get a fixed grey title colour and icon tint.
                if (Intrinsics.areEqual(menuSection, CollectionsKt.lastOrNull(sections))) {
                    TextView textView3 = (TextView) view.findViewById(R.id.itemTitle);
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.itemIcon);
                    textView3.setTextColor(Color.parseColor("#6D7588"));
                    imageView2.setColorFilter(Color.parseColor("#6D7588"), PorterDuff.Mode.SRC_IN);
                }
                ViewGroup.MarginLayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // In the last section every row after the first gets a -40 px top margin, pulling
                // it up against the row before; the first row (i = 0) gets no margin.
                if (Intrinsics.areEqual(menuSection, CollectionsKt.lastOrNull(sections)) && i > 0) {
                    itemParams.setMargins(0, -40, 0, 0);
                }
                view.setLayoutParams(itemParams);
                linearLayout.addView(view);
                // Divider placement is checked against the section's visible item list. The last
                // section gets no dividers.
                if (i < ((Collection) iterable2).size() - 1 && !Intrinsics.areEqual(menuSection, CollectionsKt.lastOrNull(sections))) {
                    linearLayout.addView(createDivider());
                }
                i = nextIndex;
            }
            // The container is attached after its rows are built, and a section with no visible
            // rows still adds an empty container.
            parentLayout.addView(linearLayout);
        }
    }
}
