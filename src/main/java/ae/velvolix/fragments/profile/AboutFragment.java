/*
 * Shows the About screen, which has two tappable rows: one opens the privacy policy and the other
 * the partners page, both in an external viewer. onCreateView inflates the layout and binds the
 * two rows, and onActivityCreated then attaches this fragment as their click listener and logs the
 * screen view. onClick branches on the view id and builds the URL from the stored language and
 * country code. The rows must be bound in onCreateView before onActivityCreated uses them.
 */
package ae.velvolix.fragments.profile;

import ae.velvolix.App;
import ae.velvolix.R;
import ae.velvolix.base.BaseFragment;
import ae.velvolix.utils.EkarExtensionKt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SharedPrefs;

public final class AboutFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Both rows are null until onCreateView has run.
     */
    public LinearLayout llPrivacy, llPartners;


    @NotNull
    @Override
    public String getScreenName() {
        return "AboutFragment";
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        llPrivacy.setOnClickListener(this);
        llPartners.setOnClickListener(this);

        // The trailing 2 marks the second argument as defaulted, so the event is logged without
        // extra parameters.
        Analytics.logEvent$default(Analytics.INSTANCE, "screen_about_us", null, 2, null);
    }

    @Override
    public void onClick(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (v.getId() == R.id.ll_pp) {
            try {
                // Arabic is chosen only for Saudi Arabia; for example, language "ar" with country
                // "AE" falls through to the UAE English page.
                if (Intrinsics.areEqual(SharedPrefs.getString("ekar_language"), "ar") && Intrinsics.areEqual(SharedPrefs.getString("countryCode"), "SA")) {
                    requireContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://carshare.example/sa/ar/privacy-policy")));
                } else if (Intrinsics.areEqual(SharedPrefs.getString("countryCode"), "SA")) {
                    requireContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://carshare.example/sa/en/privacy-policy")));
                } else {
                    requireContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://carshare.example/ae/en/privacy-policy")));
                }
            } catch (Exception e) {
                EkarExtensionKt.showMessage(requireContext(), R.string.data_unavail);
            }
        } else if (v.getId() == R.id.ll_partners) {
            // Logged before the URL is built, so the event is recorded even if opening the page
            // fails.
            Analytics.logEvent$default(Analytics.INSTANCE, "screen_partners", null, 2, null);
            try {
                String countryCode = SharedPrefs.getString("countryCode");
                // A missing country code reads as "", which leaves the country segment of the path empty.
                Intrinsics.checkNotNullExpressionValue(countryCode, "getStringByKey(...)");
                // A fixed locale keeps lowercasing independent of the device locale, so "SA"
                // always becomes "sa".
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                String lowerCase = countryCode.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // With country "AE" and App.language "en", this opens the path /ae/en/partners.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://carshare-partners.example/" + lowerCase + "/" + App.language + "/partners")));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_about, container, false);
        llPrivacy = view.findViewById(R.id.ll_pp);
        llPartners = view.findViewById(R.id.ll_partners);
        return view;
    }
}
