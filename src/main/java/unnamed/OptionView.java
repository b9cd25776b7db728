/*
 * Shows one choice of a single-answer question as a row. The row has text plus either a circle
 * indicator or, when an image URL is given, a rounded image loaded with Glide. Colors come from
 * ColorResolver each time a state is drawn. Clicking the row switches it to the selected look and,
 * half a second later, reports the option id to the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class OptionView extends LinearLayout {
   public Boolean hasImage;
   public TextView optionText;
   public ImageView optionImage;
   public LinearLayout optionLayout;
   public TextView checkbox;

   public OptionView(Context context, final String optionId, String optionText, String imageUrl, int imageSize, final OptionView.OptionSelectedListener optionSelectedListener) {
      super(context);
      View.inflate(this.getContext(), LayoutIds.plotline_single_correct_option_layout, this);
      // An empty URL means no image; the URL itself must not be null.
      this.hasImage = !imageUrl.isEmpty();
      this.checkbox = (TextView)this.findViewById(IdResources.checkbox);
      this.optionImage = (ImageView)this.findViewById(IdResources.option_image);
      this.optionText = (TextView)this.findViewById(IdResources.option_text);
      this.optionLayout = (LinearLayout)this.findViewById(IdResources.ll_option);
      this.optionText.setText(optionText);
      int textColor = ColorResolver.resolveColor(this.getContext(), ColorResolver.optionTextColor, ColorResources.plotline_option_text);
      TextBinder.applyTextStyle(this.optionText, optionText, textColor, "TEXT_TYPE_OPTION_TEXT");
      if (this.hasImage) {
         // imageSize is in dp and is converted to pixels for both the load size and the view
         // height; the corners use a 2 dp radius.
         int size = (int)UiUtils.dpToPx(imageSize);
         int radius = (int)UiUtils.dpToPx(2.0F);
         RequestOptions requestOptions = (new RequestOptions()).override(size).l();
         RoundedCorners roundedCorners = new RoundedCorners(radius);
         ((RequestBuilder)com.bumptech.glide.Glide.with(context).load(imageUrl).apply(requestOptions).transform(roundedCorners)).into(this.optionImage);
         this.optionImage.getLayoutParams().height = size;
         // Image options hide the circle, so only text options show it.
         this.checkbox.setVisibility(View.GONE);
      } else {
         this.optionImage.setVisibility(View.GONE);
      }

      this.setState("UNSELECTED");
      this.optionLayout.setOnClickListener(new OnClickListener() {
         public void onClick(View view) {
            OptionView.this.onOptionClicked(optionSelectedListener, optionId, view);
         }
      });
   }

   public final void onOptionClicked(final OptionView.OptionSelectedListener listener, final String optionId, View view) {
      this.setState("SELECTED");
      (new Handler()).postDelayed(new Runnable() {
         public void run() {
            listener.onOptionSelected(optionId);
         }
      }, 500L);
   }

   public void setState(String newState) {
      int textColor = ColorResolver.resolveColor(this.getContext(), ColorResolver.optionTextColor, ColorResources.plotline_option_text);
      int optionBorder = ColorResolver.resolveColor(this.getContext(), ColorResolver.optionBorderColor, ColorResources.plotline_option_border);
      int optionBackground = ColorResolver.resolveColor(this.getContext(), ColorResolver.optionBackgroundColor, ColorResources.plotline_option_background);
      // Any state other than SELECTED gets the unselected look. Selected uses the text color for
      // the filled circle and the row outline; unselected uses the border color for the outline
      // and an empty circle.
      if (newState.equals("SELECTED")) {
         this.checkbox.setBackground(ColorResolver.tintDrawable(this.getContext(), DrawableResources.plotline_circle_filled, textColor));
         this.optionLayout.setBackground(ColorResolver.strokeFillDrawable(this.getContext(), DrawableResources.plotline_optionbgselected, textColor, 1, optionBackground));
      } else {
         // Text color is set only in this unselected branch.
         this.optionText.setTextColor(textColor);
         this.checkbox.setBackground(ColorResolver.strokeDrawable(this.getContext(), DrawableResources.plotline_circle, textColor, 1));
         this.optionLayout.setBackground(ColorResolver.strokeFillDrawable(this.getContext(), DrawableResources.plotline_optionbg, optionBorder, 1, optionBackground));
      }

   }

   public interface OptionSelectedListener {
      void onOptionSelected(String optionId);
   }
}
