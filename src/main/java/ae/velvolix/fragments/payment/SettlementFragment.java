/*
 * Shows the outstanding balance passed in its arguments and offers two actions, paying it and
 * downloading a statement. Paying sends the customer's login and saved country code through
 * ThreeDSRequest, and the result code picks the next screen. Downloading first asks where to save
 * the PDF, then starts the DownloadInvoice service with that location. A local
 * "ae.velvolix.download" broadcast carrying "keyPath" then opens a PDF picker, and the picked file
 * is shown in a viewer. The receiver is only registered between onResume and onPause. binder is
 * set in onCreateView before onViewCreated reads it.
 */
package ae.velvolix.fragments.payment;

import ae.velvolix.R;
import ae.velvolix.base.BaseFragment;
import ae.velvolix.datamodel.Balance;
import ae.velvolix.datamodel.ThreeDSModel;
import ae.velvolix.datamodel.nimbus.Customer;
import ae.velvolix.fragments.validation.domain.OutstandingBalanceUIModel;
import ae.velvolix.utils.DownloadInvoice;
import ae.velvolix.utils.EkarExtensionKt;
import ae.velvolix.utils.LoadingDialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics;
import unnamed.BalanceMapperKt;
import unnamed.FormatHelper;
import unnamed.FragSettlementBinding;
import unnamed.SharedPrefs;
import unnamed.ThreeDSRequest;
import unnamed.ToastHelper;
import unnamed.UserSession;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class SettlementFragment extends BaseFragment implements android.view.View.OnClickListener {
   @NotNull
   public static final SettlementFragment.Companion companion = new SettlementFragment.Companion((DefaultConstructorMarker)null);
   /**
    * Assigned in onCreateView. Each later read throws UninitializedPropertyAccessException if it
    * is still null.
    */
   public FragSettlementBinding binder;
   /**
    * Read from the arguments in onViewCreated and passed to the success screen when a payment
    * returns "NIM-0".
    */
   public boolean fromProfileComplete;
   @NotNull
   public final BroadcastReceiver downloadReceiver = (BroadcastReceiver)(new BroadcastReceiver() {
      public void onReceive(@Nullable Context context, @Nullable Intent intent) {
         // This check sits outside the try block, so a null context throws instead of being caught
         // and printed.
         Intrinsics.checkNotNullParameter(context, "context");
         if (intent != null) {
            try {
               if (intent.hasExtra("keyPath")) {
                  String path = intent.getStringExtra("keyPath");
                  Intent intent_upload = new Intent("android.intent.action.OPEN_DOCUMENT");
                  intent_upload.addCategory("android.intent.category.OPENABLE");
                  intent_upload.setType("application/pdf");
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                     // The initial-location extra is only added from API 26 on; older devices open
                     // the picker at its default place.
                     intent_upload.putExtra("android.provider.extra.INITIAL_URI", path != null ? Uri.parse(path) : null);
                  }

                  SettlementFragment.this.startActivityForResult(intent_upload, 111);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

      }
   });

   /**
    * Runs as the ThreeDSRequest callback and routes on the gateway's result code. "NIM-10",
    * "NIM-12" and "NIM-38" each open a follow-up screen, "NIM-0" opens the success screen, and any
    * other code only logs a failure event. A null appCode throws at the parameter check, before
    * the switch. The loading dialog is dismissed for every code except "NIM-83", so for that code
    * it stays on screen.
    */
   public static final void startPayment$handlePaymentResult(SettlementFragment fragment, String appCode, ThreeDSModel threeDS) {
      Intrinsics.checkNotNullParameter(appCode, "appCode");

      try {
         switch (appCode) {
            case "NIM-10": {
               // 3-D Secure verification is required
               if (threeDS != null) {
                  // The action type is set only when a model came back; with a null model,
                  // newInstance still receives null.
                  threeDS.setActionType(7);
               }

               fragment.getHostActivityInterface().onFragmentAttached(ThreeDSecureFragment.Companion.newInstance(threeDS), true);
               break;
            }
            case "NIM-12": {
               // the card's CVV is required
               fragment.getHostActivityInterface().onFragmentAttached(CVVFragment.Factory.createSecure(threeDS), true);
               break;
            }
            case "NIM-38": {
               // the card has to be updated
               Analytics.trackEvent$default(Analytics.INSTANCE, "cta_settle_payment_failure", null, 2, null);
               fragment.getHostActivityInterface().replaceFragment(PaymentFragment.Companion.newInstance(3, false), true, fragment.getString(R.string.update_credit_card));
               break;
            }
            case "NIM-0":
               Analytics.trackEvent$default(Analytics.INSTANCE, "cta_settle_payment_success", null, 2, null);
               // fromProfileComplete tells the success screen where the flow started.
               fragment.getHostActivityInterface().showFragment(SuccessFragment.Companion.newInstance(7, fragment.fromProfileComplete), true);
               break;
            default:
               Analytics.trackEvent$default(Analytics.INSTANCE, "cta_settle_payment_failure", null, 2, null);
               break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (!Intrinsics.areEqual(appCode, "NIM-83")) {
         LoadingDialog.dismiss();
      }
   }

   /**
    * Needs a network connection and a logged-in customer whose login is non-null. The request body
    * maps "login" and "country_code" (the saved "countryCode" preference), and the result arrives
    * later through startPayment$handlePaymentResult.
    */
   public final void startPayment() {
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
      // Without a network, only a toast is shown: no dialog appears and no request is sent.
      if (!FormatHelper.isNetworkAvailable(activity)) {
         Toast.makeText(this.getActivity(), this.getString(R.string.net_unavail), Toast.LENGTH_LONG).show();
      } else {
         try {
            HashMap objectMap = new HashMap();
            Customer customer = UserSession.getInstance().user.getCustomer();
            if (customer != null) {
               String login = customer.getLogin();
               if (login != null) {
                  objectMap.put("login", login);
                  objectMap.put("country_code", SharedPrefs.getString("countryCode"));
                  // The dialog is shown before the request, and the result callback later
                  // dismisses it for every code except "NIM-83".
                  LoadingDialog.Companion.show(this.getActivity());
                  SettlementFragment fragment = this;
                  // The lambda carries this fragment along so the static handler can navigate from
                  // it once the result arrives.
                  new ThreeDSRequest((appCode, threeDS) -> startPayment$handlePaymentResult(fragment, appCode, threeDS)).requestThreeDS(objectMap);
                  // Returning here skips the throw below, which is meant only for a missing
                  // customer or login.
                  return;
               }
            }

            // Reached only when the customer or the login is null. The catch below logs it and
            // dismisses the loading dialog, the same as when the request itself fails.
            throw new IllegalStateException("login is null".toString());
         } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.dismiss();
         }

      }
   }

   /**
    * The statement is saved through the document picker, which needs no permission from Android
    * 10 on; below that, writing to shared storage needs WRITE_EXTERNAL_STORAGE, which is asked for
    * when missing (false until granted).
    */
   public final boolean checkStoragePermission() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         return true;
      }
      String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
      if (androidx.core.content.ContextCompat.checkSelfPermission(this.requireContext(), permission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
         return true;
      }
      // While the request is pending the method returns false, so the tap that asked does not open
      // the picker; the user has to tap again once the permission is granted.
      this.requestPermissions(new String[]{permission}, 112);
      return false;
   }

   /**
    * Lets the user choose where the statement of the outstanding balance is saved
    * ("Invoice_Outstanding_Balance.pdf", opened at initialLocation when given); the chosen
    * location comes back to onActivityResult under request code 110, which starts the download.
    */
   public final void saveInvoice(@Nullable Uri initialLocation) {
      Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.setType("application/pdf");
      intent.putExtra(Intent.EXTRA_TITLE, "Invoice_Outstanding_Balance.pdf");
      // As in the receiver, the initial location is only passed from API 26 on.
      if (initialLocation != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         intent.putExtra("android.provider.extra.INITIAL_URI", initialLocation);
      }
      this.startActivityForResult(intent, 110);
   }

   @Override
   @NotNull
   public String getScreenName() {
      return "SettlementFragment";
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Cancelled pickers and results without a URI are ignored.
      if (resultCode == Activity.RESULT_OK) {
         if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
               switch(requestCode) {
               // location chosen for the invoice download
               case 110:
                  try {
                     Intent p_intent = new Intent(this.getActivity(), DownloadInvoice.class);
                     p_intent.putExtra("keyPath", uri.toString());
                     p_intent.putExtra("keyName", "Invoice_Outstanding_Balance.pdf");
                     // The service gets the chosen URI as text under "keyPath" and the file name
                     // under "keyName".
                     this.requireActivity().startService(p_intent);
                     ToastHelper.showMessage(R.string.dowload_invoice);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  break;
               // downloaded invoice picked to be opened
               case 111:
                  try {
                     Intent shareFileIntent = new Intent("android.intent.action.VIEW");
                     shareFileIntent.setDataAndType(uri, "application/pdf");
                     // The read grant lets the viewing app open a content URI it could not
                     // otherwise read.
                     shareFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                     shareFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        shareFileIntent.putExtra("android.provider.extra.INITIAL_URI", uri);
                     }

                     this.requireActivity().startActivity(shareFileIntent);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  break;
               default:
                  break;
               }
            }
         }

      }
   }

   @Override
   public void onClick(@NotNull View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      if (view.getId() == R.id.btn_download) {
         Analytics.trackEvent$default(Analytics.INSTANCE, "cta_payment_settlement_download_invoice", null, 2, null);
         if (this.ensureDataAvailable() && this.checkStoragePermission()) {
            this.saveInvoice(null);
         }
      } else if (view.getId() == R.id.btn_pay) {
         Analytics.trackEvent$default(Analytics.INSTANCE, "cta_settle_payment", null, 2, null);
         if (this.ensureDataAvailable()) {
            this.startPayment();
         }
      }

   }

   @Override
   @NotNull
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates through the fragment's own getLayoutInflater rather than the inflater parameter.
      // The binding is stored in binder for onViewCreated.
      FragSettlementBinding binding = (FragSettlementBinding)DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.frag_settlement, container, false);
      this.binder = binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         binding = null;
      }

      View root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void onPause() {
      super.onPause();
      // Unregistering here pairs with registering in onResume, so download broadcasts reach the
      // fragment only while it is resumed.
      LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(this.downloadReceiver);
   }

   @Override
   public void onResume() {
      super.onResume();
      LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(this.downloadReceiver, new IntentFilter("ae.velvolix.download"));
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FragSettlementBinding binding = this.binder;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         binding = null;
      }

      binding.btnPay.setOnClickListener((android.view.View.OnClickListener)this);
      binding = this.binder;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binder");
         binding = null;
      }

      binding.btnDownload.setOnClickListener((android.view.View.OnClickListener)this);
      Bundle arguments = this.getArguments();
      // "key_balance" is filled by Companion.newInstance and may be null; a null model leaves the
      // balance text unchanged.
      OutstandingBalanceUIModel model = arguments != null ? (OutstandingBalanceUIModel)arguments.getParcelable("key_balance") : null;
      arguments = this.getArguments();
      // When the fragment has no arguments, the flag falls back to false.
      this.fromProfileComplete = EkarExtensionKt.booleanOrFalse(arguments != null ? Boolean.valueOf(arguments.getBoolean("from_profile_complete_screen")) : null);
      if (model != null) {
         // With no amount only the currency is shown. Otherwise currency and amount are joined by
         // a space; for example "AED" and an amount whose text is "150" give "AED 150".
         if (model.getAmount() == null) {
            binding = this.binder;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binder");
               binding = null;
            }

            binding.tvBalance.setText(model.getCurrency());
         } else {
            binding = this.binder;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binder");
               binding = null;
            }

            binding.tvBalance.setText(model.getCurrency() + " " + model.getAmount());
         }
      }

      Analytics.trackEvent$default(Analytics.INSTANCE, "screen_payment_settlement", null, 2, null);
   }

   @Override
   public boolean onBackPressed() {
      return false;
   }

	/**
	 * newInstance converts the Balance to an OutstandingBalanceUIModel under "key_balance", the
	 * key onViewCreated reads, and stores null when no balance is given. It does not set
	 * "from_profile_complete_screen", so a fragment made this way reads that flag as false.
	 */
	public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final SettlementFragment newInstance(@Nullable Balance balance) {
         SettlementFragment fragment = new SettlementFragment();
         Bundle bundle = new Bundle();
         bundle.putParcelable("key_balance",  balance != null ? BalanceMapperKt.toOutstandingBalanceUiModel(balance) : null);
         fragment.setArguments(bundle);
         return fragment;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

   }
}
