/*
 * Shows a contact screen whose details come from remote configuration, and turns taps on its rate,
 * phone, email and social views into launches of outside apps. onCreateView inflates the
 * data-binding layout and keeps it in binding. onViewCreated then logs a screen event, makes this
 * fragment the click listener for seven views and stores the contact info on the binding. onClick
 * reads that info back from the binding, so it only acts after onViewCreated has run. Each handled
 * tap logs its own analytics event before launching an intent.
 */
package ae.velvolix.fragments;

import ae.velvolix.R;
import ae.velvolix.base.BaseFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics;
import androidx.databinding.DataBindingUtil;
import unnamed.ContactInfo;
import unnamed.FormatHelper;
import unnamed.FragmentContactBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RemoteConfigReader;
import unnamed.SocialLinks;

public final class ContactFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Set in onCreateView. Every read checks it for null and throws an uninitialized-property
   * exception naming "binder", so touching the views before inflation fails rather than returning
   * null.
   */
  public FragmentContactBinding binding;
  
  @Override
  public boolean onBackPressed() {
    return false;
  }
  
  @Override
  @NotNull
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflates with the fragment's own layout inflater rather than the inflater argument. It
    // passes attachToRoot false because the fragment framework adds the returned view to container
    // itself; container only supplies layout parameters.
    this.binding = (FragmentContactBinding)DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_contact, container, false);
    FragmentContactBinding current = this.binding;
    FragmentContactBinding checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    View view = checked.getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
    return view;
  }
  
  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Analytics.logEvent(Analytics.INSTANCE, "screen_contact", null, 2, null);
    FragmentContactBinding current = this.binding;
    FragmentContactBinding checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    // All seven views share this fragment as their listener, and onClick tells them apart by view
    // id. tvLink is registered too but has no case there, so its taps fall to the default branch
    // and do nothing.
    checked.tvRate.setOnClickListener(this);
    current = this.binding;
    checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    checked.tvEmail.setOnClickListener(this);
    current = this.binding;
    checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    checked.tvPhone.setOnClickListener(this);
    current = this.binding;
    checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    checked.tvLink.setOnClickListener(this);
    current = this.binding;
    checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    checked.imgbtnFb.setOnClickListener(this);
    current = this.binding;
    checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    checked.imgbtnTwitter.setOnClickListener(this);
    current = this.binding;
    checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    checked.imgbtnInstagram.setOnClickListener(this);
    current = this.binding;
    checked = current;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binder");
      checked = null;
    } 
    // onClick reads contact details only from here. The value is set once per view creation and is
    // not refreshed anywhere else in this class.
    checked.setContactInfo(RemoteConfigReader.INSTANCE.getAboutConfig());
  }
  
  @Override
  public void onClick(@NotNull View v) {
    String contact;
    Intrinsics.checkNotNullParameter(v, "v");
    // Dispatch on the tapped view's id. The default branch returns for unknown ids, and every
    // handled case except imgbtn_fb returns on its own. imgbtn_fb breaks out instead, so the
    // Facebook code after the switch runs only for it.
    switch (v.getId()) {
      default:
        return;
      
      case R.id.tv_rate:
        Analytics.logEvent(Analytics.INSTANCE, "cta_rate_us", null, 2, null);
        if (getActivity() != null) {
          FragmentContactBinding current = this.binding;
          FragmentContactBinding checked = current;
          if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            checked = null;
          } 
          // Rating does not use the contact info, but like the other actions it is skipped while
          // the binding holds none.
          if (checked.getContactInfo() != null) {
            Uri uri = Uri.parse("market://details?id=" + requireContext().getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // NO_HISTORY keeps the launched store screen out of the history once the user leaves
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
              startActivity(intent);
            } catch (Exception exception) {
              // When no installed app handles market: links, startActivity throws, and the same
              // details page is opened as a web URL instead.
              Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
              startActivity(new Intent("android.intent.action.VIEW", webUri));
            } 
          } 
        } 
        return;
      
      case R.id.tv_phone:
        Analytics.logEvent(Analytics.INSTANCE, "cta_call_center_number", null, 2, null);
        // Any failure while building or launching the dial intent is only printed, so the tap does
        // nothing visible.
        try {
          if (getActivity() != null) {
            FragmentContactBinding current = this.binding;
            FragmentContactBinding checked = current;
            if (current == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binder");
              checked = null;
            } 
            if (checked.getContactInfo() != null) {
              // ACTION_DIAL opens the dialer with the number filled in and needs no call
              // permission; the user still has to press call.
              Intent intent = new Intent("android.intent.action.DIAL");
              StringBuilder stringBuilder = new StringBuilder().append("tel:");
              checked = this.binding;
              if (checked == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                checked = null;
              } 
              ContactInfo cab = checked.getContactInfo();
              contact = null;
              if (cab != null)
                contact = cab.getContactUs(); 
              // For a contactUs value of 800123 the intent data becomes tel:800123.
              intent.setData(Uri.parse(stringBuilder.append(contact).toString()));
              startActivity(intent);
            } 
          } 
        } catch (Exception exception) {
          exception.printStackTrace();
        } 
        return;
      
      case R.id.tv_email:
        Analytics.logEvent(Analytics.INSTANCE, "cta_email_customer_support", null, 2, null);
        try {
          FragmentContactBinding current = this.binding;
          FragmentContactBinding checked = current;
          if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            checked = null;
          } 
          // Unlike the other actions, a missing contact info or activity here is reported to the
          // user with a long toast instead of being silently ignored.
          if (checked.getContactInfo() != null && getActivity() != null) {
            Intent intent = new Intent("android.intent.action.SEND");
            checked = this.binding;
            if (checked == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binder");
              checked = null;
            } 
            ContactInfo cab = checked.getContactInfo();
            contact = null;
            if (cab != null)
              contact = cab.getEmail(); 
            // EXTRA_EMAIL takes an array of recipients; here it holds the single configured
            // address after it passes through FormatHelper.trimOrEmpty.
            intent.putExtra("android.intent.extra.EMAIL", new String[] { FormatHelper.trimOrEmpty(contact) });
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.enquiry));
            // The text/plain type lets any app that accepts plain-text shares answer the intent,
            // not only mail apps.
            intent.setType("text/plain");
            startActivity(intent);
          } else {
            Toast.makeText(getActivity(), getString(R.string.data_unavail), Toast.LENGTH_LONG).show();
          } 
        } catch (Exception exception) {
          exception.printStackTrace();
        } 
        return;
      
      case R.id.imgbtn_twitter:
        Analytics.logEvent(Analytics.INSTANCE, "cta_sm_twitter", null, 2, null);
        try {
          if (getActivity() != null) {
            FragmentContactBinding current = this.binding;
            FragmentContactBinding checked = current;
            if (current == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binder");
              checked = null;
            } 
            if (checked.getContactInfo() != null) {
              checked = this.binding;
              if (checked == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                checked = null;
              } 
              // Walks from the contact info to its social links and then to the Twitter URL. A
              // missing level leaves contact null before it reaches Uri.parse.
              ContactInfo cab = checked.getContactInfo();
              contact = null;
              if (cab != null) {
                SocialLinks socialLinks = cab.getSocial();
                contact = null;
                if (socialLinks != null)
                  contact = socialLinks.getTwitter(); 
              } 
              Uri uri = Uri.parse(contact);
              Intent intent = new Intent("android.intent.action.VIEW", uri);
              startActivity(intent);
            } 
          } 
        } catch (Exception exception) {
          exception.printStackTrace();
        } 
        return;
      
      case R.id.imgbtn_instagram:
        Analytics.logEvent(Analytics.INSTANCE, "cta_sm_instagram", null, 2, null);
        try {
          if (getActivity() != null) {
            FragmentContactBinding current = this.binding;
            FragmentContactBinding checked = current;
            if (current == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binder");
              checked = null;
            } 
            if (checked.getContactInfo() != null) {
              checked = this.binding;
              if (checked == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                checked = null;
              } 
              // Same walk as the Twitter case, ending at the Instagram link.
              ContactInfo cab = checked.getContactInfo();
              contact = null;
              if (cab != null) {
                SocialLinks socialLinks = cab.getSocial();
                contact = null;
                if (socialLinks != null)
                  contact = socialLinks.getInstagram(); 
              } 
              Uri uri = Uri.parse(contact);
              Intent intent = new Intent("android.intent.action.VIEW", uri);
              startActivity(intent);
            } 
          } 
        } catch (Exception exception) {
          exception.printStackTrace();
        } 
        return;
      
      case R.id.imgbtn_fb:
        break;
    } 
    // Reached only from the imgbtn_fb case. It follows the same steps as the Twitter and Instagram
    // handlers but reads the Facebook link.
    Analytics.logEvent(Analytics.INSTANCE, "cta_sm_facebook", null, 2, null);
    try {
      if (getActivity() != null) {
        FragmentContactBinding current = this.binding;
        FragmentContactBinding checked = current;
        if (current == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binder");
          checked = null;
        } 
        if (checked.getContactInfo() != null) {
          checked = this.binding;
          if (checked == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            checked = null;
          } 
          ContactInfo cab = checked.getContactInfo();
          contact = null;
          if (cab != null) {
            SocialLinks socialLinks = cab.getSocial();
            contact = null;
            if (socialLinks != null)
              contact = socialLinks.getFacebook(); 
          } 
          Uri uri = Uri.parse(contact);
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          startActivity(intent);
        } 
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  @Override
  @NotNull
  public String getScreenName() {
    return "ContactFragment";
  }
}
