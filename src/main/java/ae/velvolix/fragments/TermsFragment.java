/*
 * Shows the terms text in a single text view and loads it lazily when the screen resumes.
 * onCreateView tags the text view with getScreenName(), and onResume loads content only when the
 * view is empty and the tag matches this class's name. That check lets a subclass such as
 * PrivacyFragment reuse the layout without also loading the terms. Loading shows a dialog, waits
 * on a Handler, then sets content on the binding and dismisses the dialog.
 */
package ae.velvolix.fragments;

import ae.velvolix.App;
import ae.velvolix.R;
import ae.velvolix.base.BaseFragment;
import ae.velvolix.utils.LoadingDialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics;
import androidx.databinding.DataBindingUtil;
import unnamed.FragmentInfoBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SharedPrefs;

public class TermsFragment extends BaseFragment {
  public FragmentInfoBinding binding;
  
  /**
   * Throws if called before onCreateView has set the binding; subclasses use it for every view
   * access.
   */
  @NotNull
  public final FragmentInfoBinding getBinding() {
    FragmentInfoBinding current = this.binding;
    FragmentInfoBinding checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    return checked;
  }
  
  public final void setBinding(@NotNull FragmentInfoBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "<set-?>");
    this.binding = binding;
  }
  
  @Override
  @NotNull
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    setBinding((FragmentInfoBinding)DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_info, container, false));
    // The tag tells onResume which screen this view belongs to
    getBinding().tvInfo.setTag(getScreenName());
    View view = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
    return view;
  }
  
  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Analytics.logEvent(Analytics.INSTANCE, "screen_terms_conditions", null, 2, null);
    // LinkMovementMethod makes links inside the text clickable and lets the text scroll.
    getBinding().tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
  }
  
  @Override
  @NotNull
  public String getScreenName() {
    return "TermsFragment";
  }
  
  @Override
  public boolean onBackPressed() {
    return false;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Runs only while tvInfo has no text and carries this class's tag. Once it holds text, later
    // resumes skip the dialog and the reload.
    if (getBinding().tvInfo.length() == 0 && 
      Intrinsics.areEqual(getBinding().tvInfo.getTag(), "TermsFragment")) {
      LoadingDialog.Companion.show(getActivity());
      TermsFragment fragment = this;
      // new Handler() binds to the calling thread's looper, the main thread in onResume, so
      // loadTerms runs there about 500 ms later.
      new Handler().postDelayed(() -> loadTerms(fragment), 500L);
    } 
  }
  
  public static final void loadTerms(TermsFragment fragment) {
    // App.initialized picks the stored text: true reads the leasing terms key, false reads the
    // plain terms key.
    fragment.getBinding().setContent(SharedPrefs.getString(App.initialized ? "ekar_terms_leasing" : "ekar_terms"));
    LoadingDialog.Companion.dismiss();
  }
}
