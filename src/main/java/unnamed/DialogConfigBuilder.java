/*
 * Holds the appearance settings for a title-and-body dialog and can fill them from a campaign.
 * Each color and size can come from a resource id or a direct value; the resolve methods use the
 * resource when its id is not -1 and otherwise fall back to the direct value or the default.
 * Setters return this for chaining and silently ignore out-of-range input. applyCampaign reads a
 * two-element layout as title then body, and font downloads finish later through callbacks, so the
 * typeface fields may still be null when the builder is first read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import so.plotline.insights.FlowController;

public class DialogConfigBuilder {
  public CharSequence title = "";
  public CharSequence body = "";
  public Campaign campaign;
  /**
   * Margins stay null with the two-argument constructor; getMargins then hands out a fresh zero
   * Rect.
   */
  public Rect margins;
  public float lineSpacingMultiplier = .96f;
  public int cornerRadius = 44;
  /**
   * -1 marks an unset resource id in each *Res field and makes the resolve methods use the
   * matching direct value.
   */
  public int backgroundColorRes = -1;
  public int overlayColorRes = -1;
  public int buttonColorRes = -1;
  public int titleColorRes = -1;
  public int bodyColorRes = -1;
  /**
   * Direct colors are boxed so that null means not set; a resolve call returns null when neither a
   * resource nor a color was given.
   */
  public Integer backgroundColor = null;
  public Integer overlayColor = null;
  public Integer buttonColor = null;
  public Integer titleColor = null;
  public Integer bodyColor = null;
  public int titleSizeRes = -1;
  public int bodySizeRes = -1;
  /**
   * Sizes are in sp and are converted to pixels by resolveDimension unless a size resource is set.
   */
  public float titleSize = 20f;
  public float bodySize = 18f;
  public int buttonSizeRes = -1;
  public Typeface titleTypeface;
  public Typeface bodyTypeface;
  public boolean showCloseButton = false;
  public boolean dismissOnTap = true;
  /**
   * Alphas are fractions from 0 to 1.
   */
  public float overlayAlpha = 0.54f;
  public float backgroundAlpha = 1;
  public FlowController.ActionListener listener;

  public static DialogConfigBuilder create(Rect margins, CharSequence title, CharSequence body) {
    return new DialogConfigBuilder(margins, title, body);
  }

  public DialogConfigBuilder(CharSequence title, CharSequence body) {
    if (title == null) {
      this.title = "";
    } else {
      this.title = title;
    }
    // Only the title is replaced by an empty string when null; body is stored as given and can be
    // null.
    this.body = body;
  }

  public DialogConfigBuilder(Rect margins, CharSequence title, CharSequence body) {
    this(title, body);
    if (margins == null) {
      this.margins = new Rect(0, 0, 0, 0);
    } else {
      this.margins = margins;
    }
  }

  public Integer resolveBackgroundColor(Context context) {
    return resolveColor(context, backgroundColor, backgroundColorRes);
  }

  public Integer resolveButtonColor(Context context) {
    return resolveColor(context, buttonColor, buttonColorRes);
  }

  public Integer resolveOverlayColor(Context context) {
    return resolveColor(context, overlayColor, overlayColorRes);
  }

  public Integer resolveTitleColor(Context context) {
    return resolveColor(context, titleColor, titleColorRes);
  }

  public Integer resolveBodyColor(Context context) {
    return resolveColor(context, bodyColor, bodyColorRes);
  }

  public int resolveTitleSize(Context context) {
    return resolveDimension(context, titleSize, titleSizeRes);
  }

  public int resolveBodyTextSize(Context context) {
    return resolveDimension(context, bodySize, bodySizeRes);
  }

  public Rect getMargins() {
    return margins == null ? new Rect(0, 0, 0, 0) : margins;
  }

  public final Integer resolveColor(Context context, Integer colorInt, int resId) {
    // With resId -1 and colorInt 0xFF000000 the result is that int; any other resId is looked up
    // through the context and overrides colorInt.
    return resId != -1 ? Integer.valueOf(ContextCompat.getColor(context, resId)) : colorInt;
  }

  public final int resolveDimension(Context context, float sizeSp, int resId) {
    // A dimension resource is read as whole pixels; otherwise the sp value goes through
    // DimensionUtils.toPixels.
    return resId != -1 ? context.getResources().getDimensionPixelSize(resId) : DimensionUtils.toPixels(context, sizeSp);
  }

  public DialogConfigBuilder setBackgroundColor(int color) {
    this.backgroundColor = color;
    return this;
  }

  public DialogConfigBuilder setOverlayColor(int color) {
    this.overlayColor = color;
    return this;
  }

  public DialogConfigBuilder setTitleColor(int color) {
    this.titleColor = color;
    return this;
  }

  public DialogConfigBuilder setBodyColor(int color) {
    this.bodyColor = color;
    return this;
  }

  public DialogConfigBuilder setTitleTextSize(float size) {
    // Negative sizes are ignored and the previous size is kept, while zero is accepted.
    if (size < 0) return this;
    this.titleSize = size;
    return this;
  }

  public DialogConfigBuilder setBodyTextSize(float size) {
    if (size < 0) return this;
    this.bodySize = size;
    return this;
  }

  public DialogConfigBuilder setTitleTypeface(Typeface typeface) {
    if (typeface == null) return this;
    this.titleTypeface = typeface;
    return this;
  }

  public DialogConfigBuilder setBodyTypeface(Typeface typeface) {
    if (typeface == null) return this;
    this.bodyTypeface = typeface;
    return this;
  }

  public DialogConfigBuilder setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
    return this;
  }

  public DialogConfigBuilder setOverlayAlpha(float alpha) {
    // Values outside 0..1 leave the alpha unchanged, e.g. 1.2 is dropped.
    if (alpha < 0 || alpha > 1) return this;
    this.overlayAlpha = alpha;
    return this;
  }

  public DialogConfigBuilder setBackgroundAlpha(float alpha) {
    if (alpha < 0 || alpha > 1) return this;
    this.backgroundAlpha = alpha;
    return this;
  }

  public DialogConfigBuilder setListenerBuilder(FlowController.ActionListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * Runs the task directly on the calling thread and lets any exception propagate.
   */
  public void runSafely(final Runnable runnable) {
    runnable.run();
  }

  public DialogConfigBuilder applyCampaign(Campaign campaign, Activity activity) {
    this.campaign = campaign;

    // Only a layout with exactly two elements is read, the first as title and the second as body;
    // any other count skips straight to the campaign-wide colors.
    if (campaign != null && campaign.content.elements.size() == 2) {
      LayoutElement titleElement = campaign.content.elements.get(0);
      if (titleElement.layoutType.equals("TEXT")) {
        this.title = ViewFactory.resolveText(titleElement.styles.fontFamily, titleElement.value);
        if (StringChecks.isNotBlank(titleElement.styles.textColor))
          setTitleColor(Color.parseColor(titleElement.styles.textColor));

        // A nine-character color such as #80FF0000 carries alpha in its first two hex digits: 0x80
        // is 128, and 128 / 255 ≈ 0.502, which is set as the background alpha.
        if (StringChecks.isNotBlank(titleElement.styles.textColor) && titleElement.styles.textColor.length() == 9) {
          final String alpha = titleElement.styles.textColor.substring(1, 3);
          setBackgroundAlpha(Integer.parseInt(alpha, 16) * 1.0f / 255);
        }

        if (titleElement.styles.textSize != 0) {
          setTitleTextSize(titleElement.styles.textSize);
        }

        final TypefaceRequest request = new TypefaceRequest(titleElement.styles);
        if (request.needsDownload()) {
          // The font loads asynchronously and applyTitleTypeface sets it when it is ready,
          // possibly after this method has returned.
          request.load(activity, this::applyTitleTypeface);
        }
      }

      LayoutElement bodyElement = campaign.content.elements.get(1);
      if (bodyElement.layoutType.equals("TEXT")) {
        this.body = ViewFactory.resolveText(bodyElement.styles.fontFamily, bodyElement.value);
        if (StringChecks.isNotBlank(bodyElement.styles.textColor))
          setBodyColor(Color.parseColor(bodyElement.styles.textColor));

        if (StringChecks.isNotBlank(bodyElement.styles.textColor) && bodyElement.styles.textColor.length() == 9) {
          final String alpha = bodyElement.styles.textColor.substring(1, 3);
          // Same alpha extraction as for the title, here setting the overlay alpha.
          setOverlayAlpha(Integer.parseInt(alpha, 16) * 1.0f / 255);
        }

        if (bodyElement.styles.textSize != 0) {
          setBodyTextSize(bodyElement.styles.textSize);
        }

        final TypefaceRequest request = new TypefaceRequest(bodyElement.styles);
        if (request.needsDownload()) {
          request.load(activity, this::applyBodyTypeface);
        }
      }
    }

    // Campaign-wide colors apply whatever the element count and override any background or overlay
    // color set earlier.
    if (campaign != null && StringChecks.isNotBlank(campaign.content.style.backgroundColor))
      setBackgroundColor(Color.parseColor(campaign.content.style.backgroundColor));
    if (campaign != null && StringChecks.isNotBlank(campaign.content.style.overlayColor))
      setOverlayColor(Color.parseColor(campaign.content.style.overlayColor));

    return this;
  }

  public final void applyTitleTypeface(Typeface typeface) {
    // A load that yields null keeps the current title typeface.
    if (typeface != null) {
      setTitleTypeface(typeface);
    }
  }

  public final void applyBodyTypeface(Typeface typeface) {
    if (typeface != null) {
      setBodyTypeface(typeface);
    }
  }
}
