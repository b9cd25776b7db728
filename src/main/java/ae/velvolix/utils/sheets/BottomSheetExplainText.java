/*
 * Bottom sheet that explains referral credits. Companion.newInstance writes the sheet type, texts
 * and credit counts straight into fields, and onSaveInstanceState and onCreate carry them across
 * recreation. onCreateView inflates the binding, then onViewCreated calls populateContent.
 * populateContent uses the type to show either a credit-details layout or an explanation layout,
 * filled from the referral info held by AppSession. Two span helpers style that text: one bolds a
 * label before a colon, the other bolds the values inserted into a "%@" template.
 */
package ae.velvolix.utils.sheets;

import ae.velvolix.R;
import ae.velvolix.datamodel.ReferralInfo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppSession;
import unnamed.BottomSheetExplainTextBinding;
import androidx.core.content.ContextCompat;
import unnamed.CustomTypefaceSpan;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FontLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.SharedPrefs;
import kotlin.text.StringsKt;

public final class BottomSheetExplainText extends BottomSheetDialogFragment {
   /**
    * Set in onCreateView. getBinding throws while this is still null, so all view work must come
    * after inflation.
    */
   @Nullable
   public BottomSheetExplainTextBinding binding;
   /**
    * Selects the content. "credit_details" and "credit_details_pending" show the credit layout;
    * "about_earning_history" and any other value, including null, show the explanation layout.
    */
   @Nullable
   public String type;
   @Nullable
   public String titleText;
   @Nullable
   public String subtitleText;
   /**
    * Read only for "credit_details_pending", where it appears after the joining date.
    */
   @Nullable
   public String amountText;
   /**
    * Count shown for "credit_details".
    */
   @Nullable
   public Integer credits;
   /**
    * Count shown for "credit_details_pending", in place of credits.
    */
   @Nullable
   public Integer pendingCredits;
   @Nullable
   public Integer extra;
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   /**
    * Static setters that Companion.newInstance uses to fill a new fragment. They bypass any
    * Bundle, which is why onSaveInstanceState stores these fields itself.
    */
   public static final void setPendingCredits(BottomSheetExplainText fragment, Integer pendingCredits) {
      fragment.pendingCredits = pendingCredits;
   }

   public static final void setType(BottomSheetExplainText fragment, String type) {
      fragment.type = type;
   }

   public static final void setAmountText(BottomSheetExplainText fragment, String amountText) {
      fragment.amountText = amountText;
   }

   public static final void setTitleText(BottomSheetExplainText fragment, String titleText) {
      fragment.titleText = titleText;
   }

   public static final void setSubtitleText(BottomSheetExplainText fragment, String subtitleText) {
      fragment.subtitleText = subtitleText;
   }

   public static final void setCredits(BottomSheetExplainText fragment, Integer credits) {
      fragment.credits = credits;
   }

   public static final void setExtra(BottomSheetExplainText fragment, Integer extra) {
      fragment.extra = extra;
   }

   /**
    * Called only from onViewCreated, because it needs the binding.
    */
   private final void populateContent() {
      ReferralInfo info;
      // Both credit types share one layout. The pending variant adds the joining-date line and
      // shows pendingCredits instead of credits.
      if (Intrinsics.areEqual(this.type, "credit_details") || Intrinsics.areEqual(this.type, "credit_details_pending")) {
         this.getBinding().layoutCreditDetails.setVisibility(View.VISIBLE);
         this.getBinding().layoutExplain.setVisibility(View.GONE);
         String title = this.titleText;
         if (title != null) {
            this.getBinding().tvTitle.setText(title);
         } else {
            // A null title or subtitle hides its view rather than showing empty text.
            this.getBinding().tvTitle.setVisibility(View.GONE);
         }

         String subTitle = this.subtitleText;
         if (subTitle != null) {
            this.getBinding().tvSubtitle.setText(subTitle);
         } else {
            this.getBinding().tvSubtitle.setVisibility(View.GONE);
         }

         // Without referral info, the credit layout stays visible with only the title and subtitle
         // filled.
         info = AppSession.instance.getReferralInfo();
         if (info != null) {
            String creditsValue = "";
            if (Intrinsics.areEqual(this.type, "credit_details_pending")) {
               this.getBinding().tvJoiningDate.setVisibility(View.VISIBLE);
               String amountText = this.amountText;
               if (amountText != null) {
                  String joiningDate = info.getReferralCodeJoiningDate();
                  this.getBinding().tvJoiningDate.setText(joiningDate + " \u202a" + amountText + "\u202c");
               }

               this.getBinding().tvHeader.setText(info.getReferralCodeCreditDetails());
               Integer pending = this.pendingCredits;
               if (pending != null) {
                  int pendingValue = pending;
                  creditsValue = String.valueOf(pendingValue);
               }
            } else {
               // If the count is null, creditsValue stays "", so the strings built below start
               // with a space.
               Integer earned = this.credits;
               if (earned != null) {
                  int earnedValue = earned;
                  creditsValue = String.valueOf(earnedValue);
               }
            }

            this.getBinding().tvHeader.setText(info.getReferralCodeCreditDetails());
            this.getBinding().tvCreditsString.setText(info.getReferralCodeCreditSimilar());
            this.getBinding().tvReferredUser.setText(info.getReferralCodeReferredUser());
            // Example: creditsValue "25" gives "25 " plus the credit label and "25 " plus the
            // stored currency text. These become the two "%@" values.
            String formattedCredit = creditsValue + " " + info.getReferralCodeEkarCredit();
            String formattedCurrency = creditsValue + " " + SharedPrefs.getString("key_content_currency");
            TextView creditsView = this.getBinding().tvCreditsString;
            String creditSimilar = info.getReferralCodeCreditSimilar();
            // A null template throws here, so the credit layout requires the credit-similar text
            // in the referral info.
            Intrinsics.checkNotNull(creditSimilar);
            // Replaces the plain text set above with the template filled by both values, each
            // shown in bold.
            creditsView.setText(this.formatAndBold(this.getBinding().tvCreditsString, creditSimilar, formattedCredit, formattedCurrency));
         }
      } else {
         this.getBinding().layoutCreditDetails.setVisibility(View.GONE);
         this.getBinding().layoutExplain.setVisibility(View.VISIBLE);
         info = AppSession.instance.getReferralInfo();
         if (info != null) {
            // "about_earning_history" explains earned versus pending credits. Every other type
            // explains total credits and redeemed value.
            if (Intrinsics.areEqual(this.type, "about_earning_history")) {
               this.getBinding().tvHeader.setText(info.getReferralCodeAboutEarnedHistory());
               TextView explainView = this.getBinding().tvTextExplain1;
               Intrinsics.checkNotNullExpressionValue(explainView, "tvTextExplain1");
               String explainText = info.getReferralCodeEarnedCreditDef();
               // Each definition text must be non-null, or checkNotNull throws before the view is
               // filled.
               Intrinsics.checkNotNull(explainText);
               this.setTextWithBoldLabel(explainView, explainText);
               explainView = this.getBinding().tvTextExplain2;
               Intrinsics.checkNotNullExpressionValue(explainView, "tvTextExplain2");
               explainText = info.getReferralCodePendingCreditDef();
               Intrinsics.checkNotNull(explainText);
               this.setTextWithBoldLabel(explainView, explainText);
            } else {
               this.getBinding().tvHeader.setText(info.getReferralCodeAboutEarnings());
               TextView explainView = this.getBinding().tvTextExplain1;
               Intrinsics.checkNotNullExpressionValue(explainView, "tvTextExplain1");
               String explainText = info.getReferralCodeTotalCreditsDef();
               Intrinsics.checkNotNull(explainText);
               this.setTextWithBoldLabel(explainView, explainText);
               explainView = this.getBinding().tvTextExplain2;
               Intrinsics.checkNotNullExpressionValue(explainView, "tvTextExplain2");
               explainText = info.getReferralCodeRedeemedValueDef();
               Intrinsics.checkNotNull(explainText);
               this.setTextWithBoldLabel(explainView, explainText);
            }
         }
      }

   }

   // Bold label before the first ':', regular secondary-coloured text after it.
   public final void setTextWithBoldLabel(TextView view, String text) {
      // Only the first colon counts. Text without a colon is shown unstyled.
      int colonIndex = StringsKt.indexOf(text, ":", 0, false);
      if (colonIndex != -1) {
         SpannableString spannable = new SpannableString(text);
         Typeface font = FontLoader.getFont(view.getContext(), R.font.plus_jakarta_sans_bold);
         Intrinsics.checkNotNull(font);
         // Example: "Earned: credits you got" has its colon at index 6. So 0–6 ("Earned") is bold,
         // the colon gets no span, and 7 to the end is regular in the secondary colour. Flag 33 is
         // SPAN_EXCLUSIVE_EXCLUSIVE.
         spannable.setSpan(new CustomTypefaceSpan(font), 0, colonIndex, 33);
         font = FontLoader.getFont(view.getContext(), R.font.plus_jakarta_sans_regular);
         Intrinsics.checkNotNull(font);
         CustomTypefaceSpan regularSpan = new CustomTypefaceSpan(font);
         spannable.setSpan(regularSpan, colonIndex + 1, text.length(), 33);
         // requireContext throws if the fragment is not attached, so call this only while the
         // sheet is showing.
         int color = ContextCompat.getColor(this.requireContext(), R.color.color_secondary_1);
         ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
         spannable.setSpan(colorSpan, colonIndex + 1, text.length(), 33);
         view.setText(spannable);
      } else {
         view.setText(text);
      }

   }

   // Fills the "%@" placeholders and bolds the inserted values.
   public final SpannableString formatAndBold(TextView view, String template, String first, String second) {
      // Order matters: first fills the first "%@" and second fills the next one.
      List values = CollectionsKt.listOf(new String[]{first, second});
      String formattedText = template;

      for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
         // The replacement is literal, not a regex. A template with a single "%@" leaves second
         // unplaced, and any extra "%@" stay in the text.
         formattedText = StringsKt.replaceFirst(formattedText, "%@", (String)iterator.next(), false);
      }

      SpannableString spannable = new SpannableString(formattedText);
      Typeface boldFont = FontLoader.getFont(view.getContext(), R.font.plus_jakarta_sans_bold);
      Iterator valueIterator = values.iterator();

      while (valueIterator.hasNext()) {
         String value = (String)valueIterator.next();
         // Each value is bolded at its first occurrence anywhere in the text, and a value that is
         // not found gets no span. Example: "You have %@ (%@)" with "25 pts" and "25 X" becomes
         // "You have 25 pts (25 X)", with both parts bold.
         int index = StringsKt.indexOf(spannable, value, 0, false);
         if (index != -1) {
            // The bold font is checked only when a value is found, so a missing font throws only
            // then.
            Intrinsics.checkNotNull(boldFont);
            CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(boldFont);
            spannable.setSpan(boldSpan, index, index + value.length(), 33);
         }
      }

      return spannable;
   }

   public final BottomSheetExplainTextBinding getBinding() {
      BottomSheetExplainTextBinding currentBinding = this.binding;
      // Throws if called before onCreateView has set the binding.
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   @Override
   @NotNull
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToParent is false because the fragment framework adds the returned root itself.
      this.binding = BottomSheetExplainTextBinding.inflate(inflater, container, false);
      View root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.getBinding().getRoot().setBackground(ContextCompat.getDrawable(this.requireContext(), R.drawable.rounded_bottom_sheet));
      // Safe to fill content here, since onCreateView has already set the binding.
      this.populateContent();
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // After recreation, the fields come back under the same keys that onSaveInstanceState
      // writes. On first creation the bundle is null and newInstance has already set the fields.
      if (savedInstanceState != null) {
         this.type = savedInstanceState.getString("type");
         this.titleText = savedInstanceState.getString("titleText");
         this.subtitleText = savedInstanceState.getString("subtitleText");
         this.amountText = savedInstanceState.getString("amountText");
         // getSerializable returns null for a missing key, so a null count stays null.
         this.credits = (Integer)savedInstanceState.getSerializable("credits");
         this.pendingCredits = (Integer)savedInstanceState.getSerializable("pendingCredits");
         this.extra = (Integer)savedInstanceState.getSerializable("extra");
      }
   }

   @Override
   public void onSaveInstanceState(@NotNull Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("type", this.type);
      outState.putString("titleText", this.titleText);
      outState.putString("subtitleText", this.subtitleText);
      outState.putString("amountText", this.amountText);
      // Counts are stored as Serializable so that a null Integer survives; putInt cannot hold
      // null.
      outState.putSerializable("credits", this.credits);
      outState.putSerializable("pendingCredits", this.pendingCredits);
      outState.putSerializable("extra", this.extra);
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Each set bit in mask turns one optional argument into null: 2 title, 4 subtitle, 8 amount,
       * 16 credits, 32 extra, 64 pendingCredits. bottomSheetType is never replaced. Example: mask
       * 6 nulls the title and subtitle and passes the rest through.
       */
      public static BottomSheetExplainText newInstance$default(Companion companion, String bottomSheetType, String titleText, String subtitleText, String amountText, Integer credits, Integer extra, Integer pendingCredits, int mask, Object marker) {
         if ((mask & 2) != 0) {
            titleText = null;
         }

         if ((mask & 4) != 0) {
            subtitleText = null;
         }

         if ((mask & 8) != 0) {
            amountText = null;
         }

         if ((mask & 16) != 0) {
            credits = null;
         }

         if ((mask & 32) != 0) {
            extra = null;
         }

         if ((mask & 64) != 0) {
            pendingCredits = null;
         }

         return companion.newInstance(bottomSheetType, titleText, subtitleText, amountText, credits, extra, pendingCredits);
      }

      @NotNull
      public final BottomSheetExplainText newInstance(@NotNull String bottomSheetType, @Nullable String titleText, @Nullable String subtitleText, @Nullable String amountText, @Nullable Integer credits, @Nullable Integer extra, @Nullable Integer pendingCredits) {
         // Only bottomSheetType is required. The other arguments may be null, and populateContent
         // handles each null case.
         Intrinsics.checkNotNullParameter(bottomSheetType, "bottomSheetType");
         BottomSheetExplainText fragment = new BottomSheetExplainText();
         BottomSheetExplainText.setType(fragment, bottomSheetType);
         BottomSheetExplainText.setTitleText(fragment, titleText);
         BottomSheetExplainText.setSubtitleText(fragment, subtitleText);
         BottomSheetExplainText.setAmountText(fragment, amountText);
         BottomSheetExplainText.setCredits(fragment, credits);
         BottomSheetExplainText.setExtra(fragment, extra);
         BottomSheetExplainText.setPendingCredits(fragment, pendingCredits);
         return fragment;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
