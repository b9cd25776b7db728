/*
 * Reuses the terms screen's layout and setup but fills it with the privacy policy from remote
 * configuration, shown after a short loading dialog.
 */
package ae.velvolix.fragments;

import ae.velvolix.utils.LoadingDialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RemoteConfigReader;

public final class PrivacyFragment extends TermsFragment {
  @Override
  public boolean onBackPressed() {
    return false;
  }
  
  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // The parent's onViewCreated also logs the terms screen event and enables link clicks, so both
    // screen events are recorded here.
    super.onViewCreated(view, savedInstanceState);
    Analytics.logEvent(Analytics.INSTANCE, "screen_privacy_policy", null, 2, null);
  }
  
  @Override
  @NotNull
  public String getScreenName() {
    return "PrivacyFragment";
  }
  
  @Override
  public void onResume() {
    // The parent's onResume checks for the tag "TermsFragment", but the tag set in onCreateView is
    // this class's screen name "PrivacyFragment". So only the branch below loads content.
    super.onResume();
    if (getBinding().tvInfo.length() == 0 && 
      Intrinsics.areEqual(getBinding().tvInfo.getTag(), "PrivacyFragment")) {
      LoadingDialog.Companion.show(getActivity());
      PrivacyFragment fragment = this;
      new Handler().postDelayed(() -> loadPrivacyPolicy(fragment), 300L);
    } 
  }
  
  public static final void loadPrivacyPolicy(PrivacyFragment fragment) {
    fragment.getBinding().setContent(RemoteConfigReader.INSTANCE.getPrivacyPolicy());
    LoadingDialog.Companion.dismiss();
  }
}
