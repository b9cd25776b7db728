/*
 * Static helpers for reservation screens: filling category details into a CurrentReservation from
 * pricing JSON kept in SharedPrefs, formatting a start and end as display text, mapping product
 * type codes to labels, reading the country list from an asset, and loading images with Glide or a
 * placeholder. The methods share no state, and none of them uses INSTANCE. Caught exceptions are
 * printed and the method falls back to a default result.
 */
package unnamed;

import ae.velvolix.App;
import ae.velvolix.R;
import ae.velvolix.datamodel.nimbus.CurrentReservation;
import ae.velvolix.datamodel.nimbus.VehicleCategory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.text.StringsKt;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ProductTypeFormatter {

    @NotNull
    public static final ProductTypeFormatter INSTANCE = new ProductTypeFormatter();

    public ProductTypeFormatter() {
    }

    /**
     * Returns true only when a stored category's code equals the model's category code; it then
     * copies name, image URL and icon code, the last into both icon fields. A null model, unset
     * flag, empty or unparsable JSON, no categories or no match all give false.
     */
    public static final boolean applyVehicleData(@Nullable CurrentReservation model) {
        try {
            if (model != null && SharedPrefs.getBooleanOrFalse("ekar_has_vehicle_data")) {
                String stringByKey = SharedPrefs.getString("ekar_vehicle_data");
                Intrinsics.checkNotNullExpressionValue(stringByKey, "getStringByKey(...)");
                if (!TextUtils.isEmpty(stringByKey)) {
                    Object fromJson = new Gson().fromJson(stringByKey, new TypeToken<PricingResponse>() {
                    }.getType());
                    PricingResponse pricingResponse = (PricingResponse) fromJson;
                    if (pricingResponse == null || pricingResponse.getVehicleCategories().size() == 0) {
                        return false;
                    }
                    for (VehicleCategory vehicleCategory : pricingResponse.getVehicleCategories()) {
                        if (Intrinsics.areEqual(vehicleCategory.getCode(), model.getCategoryCode())) {
                            model.setCategoryName(vehicleCategory.getName());
                            model.setCategoryImageUrl(vehicleCategory.getImageUrl());
                            model.setCategoryIconCode(vehicleCategory.getIconCode());
                            model.setCategoryIcon(vehicleCategory.getIconCode());
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns "" for a null start and also when any parse or format step throws, since result
     * stays "" until the final step.
     */
    @NotNull
    public static final String formatDateRange(@Nullable String tag, @Nullable String startDateTime, @Nullable String endDateTime) {
        String result = "";
        if (startDateTime == null) {
            return "";
        }
        try {
            FormatHelper formatHelper = FormatHelper.INSTANCE;
            Date startDate = FormatHelper.parseDate(startDateTime, formatHelper.getIsoDateTimeFormat());
            Date endDate = FormatHelper.parseDate(endDateTime, formatHelper.getIsoDateTimeFormat());
            // Formatting with the date-only pattern and parsing back drops the time of day, so
            // startDay and endDay compare calendar days only.
            Date startDay = FormatHelper.parseDate(FormatHelper.formatDate(startDate, formatHelper.getSlashDateFormat()), formatHelper.getSlashDateFormat());
            Date endDay = FormatHelper.parseDate(FormatHelper.formatDate(endDate, formatHelper.getSlashDateFormat()), formatHelper.getSlashDateFormat());
            String range;
            // With no end only the start is shown; on one day the full start is followed by " - "
            // and only the end time; otherwise both ends are shown in full.
            if (endDateTime == null) {
                range = FormatHelper.formatDate(startDate, formatHelper.getSlashDateTimeFormat());
            } else if (Intrinsics.areEqual(startDay, endDay)) {
                // Same day: show only the end time after the full start
                range = FormatHelper.formatDate(startDate, formatHelper.getSlashDateTimeFormat()) + " - " + FormatHelper.formatDate(endDate, formatHelper.getTimeFormat());
            } else {
                SimpleDateFormat displayFormat = formatHelper.getSlashDateTimeFormat();
                range = FormatHelper.formatDate(startDate, displayFormat) + " - " + FormatHelper.formatDate(endDate, displayFormat);
            }
            // Only when App.language is "ar" and tag starts with "sa:" are the AM and PM markers
            // swapped for fixed strings; in every other case the text stays as formatted.
            result = Intrinsics.areEqual(App.language, "ar") && tag != null && StringsKt.startsWith(tag, "sa:", false)
                    ? StringsKt.replace(StringsKt.replace(range, "AM", "\u0635\u0628\u0627\u062d\u0627", false), "PM",
                    "\u0645\u0633\u0627\u0621", false) : range;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each case pairs two codes except long_term; abbreviated gives a three-letter code, otherwise
     * a full label that changes when App.language is "ar", except Flexi, which is the same in
     * every language. A null or unknown type gives "".
     */
    @NotNull
    public static final String getProductTypeLabel(@Nullable String productType, boolean abbreviated) {
        if (productType != null) {
            switch (productType) {
                case "long_term":
                    if (abbreviated) {
                        return "LTM";
                    }
                    return Intrinsics.areEqual(App.language, "ar") ? "ايجار طويل المدة" : "Long Term";
                case "ppm":
                case "porsche":
                    if (abbreviated) {
                        return "PPM";
                    }
                    return Intrinsics.areEqual(App.language, "ar") ? "الدفع بالدقيقة" : "Pay Per Minute";
                case "flexi":
                case "private":
                    if (abbreviated) {
                        return "HYB";
                    }
                    return "Flexi";
            }
        }
        return "";
    }

    /**
     * Reads the Countries.json asset in one read into a buffer sized by available(), decodes it as
     * UTF-8 and parses it with Gson; an IOException or empty text gives a new empty list, and only
     * IOException is caught here.
     */
    @NotNull
    public static final List<CountryInfo> loadCountries(@NotNull Context context) {
        String json;
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            InputStream stream = context.getAssets().open("Countries.json");
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
            json = new String(bytes, charset);
        } catch (IOException e) {
            e.printStackTrace();
            json = null;
        }
        if (json == null || json.length() <= 0) {
            return new ArrayList(0);
        }
        Object fromJson = new Gson().fromJson(json, new TypeToken<List<? extends CountryInfo>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        return (List) fromJson;
    }

    public static final void setImageResourceId(@NotNull ImageView imageView, int imageResId) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setImageResource(imageResId);
    }

    /**
     * placeHolderResId above 0 is used as given, -1 selects R.drawable.user_icon_place_holder, and
     * any other value means no placeholder.
     */
    @SuppressLint({"CheckResult"})
    public static final void loadImage(@NotNull ImageView imageView, @Nullable String imageUrl, int placeHolderResId, int imageWidth, boolean skipCache) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // With no usable URL the view gets the placeholder directly, or resource 0, which leaves
        // it empty, and Glide is not called.
        if (FormatHelper.trimOrEmpty(imageUrl).length() == 0) {
            if (placeHolderResId > 0) {
                imageView.setImageResource(placeHolderResId);
                return;
            } else if (placeHolderResId == -1) {
                imageView.setImageResource(R.drawable.user_icon_place_holder);
                return;
            } else {
                imageView.setImageResource(0);
                return;
            }
        }
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        if (placeHolderResId == -1) {
            requestOptions.placeholder(R.drawable.user_icon_place_holder);
        }
        if (placeHolderResId > 0) {
            requestOptions.placeholder(placeHolderResId);
        }
        // Glide's single-argument override uses the value for both width and height, so the image
        // is requested square.
        if (imageWidth > 0) {
            requestOptions.override(imageWidth);
        }
        // Turns off Glide's transition when the view already shows a drawable.
        if (imageView.getDrawable() != null) {
            requestOptions.dontAnimate();
        }
        try {
            // The image URL is URL-encoded as UTF-8 into the url query parameter of a download
            // endpoint whose base comes from the media.base.url system property, with a built-in
            // default.
            String url = System.getProperty("media.base.url", "https://media.example/") + "download_image?url=" + URLEncoder.encode(imageUrl, "UTF-8");
            // skipCache both picks the disk cache strategy and is passed to skipMemoryCache.
            com.bumptech.glide.Glide.with(imageView.getContext()).load(ImageUrlFactory.INSTANCE.create(url)).apply(requestOptions).apply(new RequestOptions().diskCacheStrategy(skipCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.DATA).skipMemoryCache(skipCache)).into(imageView);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch is not expected to
            // run.
            e.printStackTrace();
        }
    }

    public static final void setVisible(@NotNull View view, boolean isVisible) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Hidden views take no layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
