/*
 * Holds the customer header of the profile data: a name, a phone number, an email address and two
 * credit strings, mapped from the JSON keys that @SerializedName gives. Nothing here assigns the
 * fields, so their values come only from reflection-based population such as Gson. The getters
 * read the fields back, and equals, hashCode and toString cover all five.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileCustomer {
    public String getCredits() {
        return credits;
    }

    public String getCreditsCta() {
        return creditsCta;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * name, phoneNumber and emailAddress may be null, and each counts as 0 in hashCode when it is.
     */
    @Nullable
    private String name;
    @SerializedName("phone_number")
    @Nullable
    private String phoneNumber;
    @SerializedName("email_address")
    @Nullable
    private String emailAddress;
    /**
     * credits and creditsCta are marked non-null, and hashCode calls their hashCode without a
     * check. Both must therefore be set before an instance is hashed or put in a hash-based
     * collection.
     */
    @NotNull
    private String credits;
    @SerializedName("credits_cta")
    @NotNull
    private String creditsCta;


    @Nullable
    public final String component1() {
        return this.name;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileCustomer)) {
            return false;
        }
        ProfileCustomer profileCustomer = (ProfileCustomer) obj;
        return Intrinsics.areEqual(this.name, profileCustomer.name) && Intrinsics.areEqual(this.phoneNumber, profileCustomer.phoneNumber) && Intrinsics.areEqual(this.emailAddress, profileCustomer.emailAddress) && Intrinsics.areEqual(this.credits, profileCustomer.credits) && Intrinsics.areEqual(this.creditsCta, profileCustomer.creditsCta);
    }


    public int hashCode() {
        String name = this.name;
        String phoneNumber = this.phoneNumber;
        String emailAddress = this.emailAddress;
        // Combines the five hashes as ((((n*31 + p)*31 + e)*31 + credits)*31 + creditsCta). With
        // name, phone and email null, the result is credits.hashCode() * 31 +
        // creditsCta.hashCode().
        return ((((((((name == null ? 0 : name.hashCode()) * 31) + (phoneNumber == null ? 0 : phoneNumber.hashCode())) * 31) + (emailAddress != null ? emailAddress.hashCode() : 0)) * 31) + this.credits.hashCode()) * 31) + this.creditsCta.hashCode();
    }


    @NotNull
    public String toString() {
        return "ProfileCustomer(name=" + this.name + ", phoneNumber=" + this.phoneNumber + ", emailAddress=" + this.emailAddress + ", credits=" + this.credits + ", creditsCta=" + this.creditsCta + ')';
    }

}
