/*
 * Holds six non-null strings of display content for two sections, sharing and leasing, each with a
 * title, a text and an image value under snake_case Gson keys. No constructor or setter is shown,
 * so the fields are filled by reflection such as Gson. Equality, hashing and toString cover all
 * six fields.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenContent {
    /**
     * Declaration order, not the section grouping, sets the order used by equals, hashCode and
     * toString: sharing text, sharing image, leasing title, sharing title, leasing image, leasing
     * text.
     */
    @SerializedName("sharing_text")
    @NotNull
    private String sharingText;
    @SerializedName("sharing_image")
    @NotNull
    private String sharingImage;
    @SerializedName("leasing_title")
    @NotNull
    private String leasingTitle;
    @SerializedName("sharing_title")
    @NotNull
    private String sharingTitle;
    @SerializedName("leasing_image")
    @NotNull
    private String leasingImage;
    @SerializedName("leasing_text")
    @NotNull
    private String leasingText;

    @NotNull
    public final String component1() {
        // component1 returns the sharing text, the first declared field, for Kotlin destructuring.
        return this.sharingText;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SplashScreenContent)) {
            return false;
        } else {
            SplashScreenContent content = (SplashScreenContent) other;
            if (!Intrinsics.areEqual(this.sharingText, content.sharingText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sharingImage, content.sharingImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.leasingTitle, content.leasingTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sharingTitle, content.sharingTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.leasingImage, content.leasingImage)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.leasingText, content.leasingText);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next field, so swapping
        // two values, such as the two titles, generally changes the result. Every field must be
        // non-null here because its hashCode is called directly.
        return (((((this.sharingText.hashCode() * 31 + this.sharingImage.hashCode()) * 31 + this.leasingTitle.hashCode()) * 31 + this.sharingTitle.hashCode()) * 31 + this.leasingImage.hashCode()) * 31 + this.leasingText.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "SplashScreenContent(sharingText=" + this.sharingText + ", sharingImage=" + this.sharingImage + ", leasingTitle=" + this.leasingTitle + ", sharingTitle=" + this.sharingTitle + ", leasingImage=" + this.leasingImage + ", leasingText=" + this.leasingText + ')';
    }
}
