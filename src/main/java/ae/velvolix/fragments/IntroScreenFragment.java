/*
 * Builds an onboarding page whose content arrives as a JSON string in the fragment arguments.
 * Factory.newInstance stores that string under "data". onCreateView inflates the layout, decodes
 * the string with Gson into an OnBoarding object and hands it to the binding. The page therefore
 * only gets content when it is created through the factory with data.
 */
package ae.velvolix.fragments;

import ae.velvolix.R;
import ae.velvolix.datamodel.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.IntroScreenFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class IntroScreenFragment extends Fragment {
  @NotNull
  public static final Factory factory = new Factory(null);
  
  public IntroScreenFragmentBinding binding;
  
  @NotNull
  public final IntroScreenFragmentBinding getBinding() {
    IntroScreenFragmentBinding current = this.binding;
    IntroScreenFragmentBinding checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    return checked;
  }
  
  public final void setBinding(@NotNull IntroScreenFragmentBinding binding) {
    Intrinsics.checkNotNullParameter(binding, "<set-?>");
    this.binding = binding;
  }
  
  @Override
  @NotNull
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    setBinding((IntroScreenFragmentBinding)DataBindingUtil.inflate(getLayoutInflater(), R.layout.intro_screen_fragment, container, false));
    Bundle args = getArguments();
    // When there are no arguments or no "data" entry, the binding is left without an OnBoarding
    // value.
    if (args != null) {
      String onBoardingJson = args.getString("data");
      if (onBoardingJson != null)
        getBinding().setOnBoarding(new Gson().fromJson(onBoardingJson, OnBoarding.class)); 
    } 
    View view = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
    return view;
  }
  
  public static final class Factory {
    public Factory() {}
    
    @NotNull
    public final IntroScreenFragment newInstance(@Nullable String data) {
      IntroScreenFragment introScreenFragment = new IntroScreenFragment();
      Bundle bundle = new Bundle();
      // A null data is stored as is; onCreateView then skips decoding.
      bundle.putString("data", data);
      introScreenFragment.setArguments(bundle);
      return introScreenFragment;
    }
    
    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
