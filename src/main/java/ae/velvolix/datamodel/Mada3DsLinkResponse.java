/*
 * Models a response whose payload is a Data object. Data holds amounts, an approval flag, track
 * and charge ids, a status, a payment type, a redirect link, and a Links object that wraps a
 * Redirect with an href. The nested classes have no constructors or setters, so Gson fills their
 * fields from JSON keys that match the field names under its default naming. Callers reach the
 * payload through getData and read chargeId and redirectLink through Data's getters; the href sits
 * two levels down, reached through component1 on Links and then on Redirect.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class Mada3DsLinkResponse extends BaseModel {

    /**
     * Marked non-null but assigned only by deserialization; getData returns whatever was read.
     */
    @NotNull
    private Data data;

    @NotNull
    public final Data getData() {
        return this.data;
    }


    /**
     * Of Data's nine fields, only chargeId and redirectLink have getters, yet all nine take part
     * in equals, hashCode and toString.
     */
    public final static class Data {
        private double totalAmount;
        private boolean approved;
        @NotNull
        private String trackId;
        @NotNull
        private String chargeId;
        @NotNull
        private Links links;
        private double paidAmount;
        @NotNull
        private String status;
        @NotNull
        private String paymentType;
        @NotNull
        private String redirectLink;

        @NotNull
        public final String getChargeId() {
            return this.chargeId;
        }

        @NotNull
        public final String getRedirectLink() {
            return this.redirectLink;
        }

        /**
         * Compares the nine fields in declaration order and stops at the first difference. The
         * doubles use Double.compare, so NaN matches NaN, and links is compared through
         * Links.equals, which compares the nested Redirect.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Data)) {
                return false;
            } else {
                Data data = (Data)other;
                if (Double.compare(this.totalAmount, data.totalAmount) != 0) {
                    return false;
                } else if (this.approved != data.approved) {
                    return false;
                } else if (!Intrinsics.areEqual(this.trackId, data.trackId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.chargeId, data.chargeId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.links, data.links)) {
                    return false;
                } else if (Double.compare(this.paidAmount, data.paidAmount) != 0) {
                    return false;
                } else if (!Intrinsics.areEqual(this.status, data.status)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.paymentType, data.paymentType)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.redirectLink, data.redirectLink);
                }
            }
        }

        /**
         * Folds the nine field hashes in the same order as equals, using the multiplier 31. The
         * six object fields are dereferenced directly and must be non-null. Example: with
         * totalAmount hashing to 7 and approved true, whose Boolean.hashCode is 1231, the first
         * two steps give 7 * 31 + 1231 = 1448.
         */
        public int hashCode() {
            int result = Double.hashCode(this.totalAmount);
            int fieldHash = Boolean.hashCode(this.approved);
            result = result * 31 + fieldHash;
            fieldHash = this.trackId.hashCode();
            result = (result * 31 + fieldHash) * 31;
            fieldHash = this.chargeId.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.links.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = Double.hashCode(this.paidAmount);
            result = (result + fieldHash) * 31;
            fieldHash = this.status.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.paymentType.hashCode();
            result = (result + fieldHash) * 31;
            fieldHash = this.redirectLink.hashCode();
            return result + fieldHash;
        }

        @NotNull
        public String toString() {
            StringBuilder builder = (new StringBuilder()).append("Data(totalAmount=");
            builder.append(this.totalAmount).append(", approved=");
            builder.append(this.approved).append(", trackId=");
            builder.append(this.trackId).append(", chargeId=");
            builder.append(this.chargeId).append(", links=");
            builder.append(this.links).append(", paidAmount=");
            builder.append(this.paidAmount).append(", status=");
            builder.append(this.status).append(", paymentType=");
            builder.append(this.paymentType).append(", redirectLink=");
            builder.append(this.redirectLink).append(')');
            return builder.toString();
        }
    }


    /**
     * Wraps a single Redirect; equals and hashCode delegate to it, so two Links are equal exactly
     * when their redirects carry the same href.
     */
    public final static class Links {

        @NotNull
        private Redirect redirect;

        @NotNull
        public final Redirect component1() {
            return this.redirect;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Links)) {
                return false;
            } else {
                Links links = (Links)other;
                return Intrinsics.areEqual(this.redirect, links.redirect);
            }
        }

        public int hashCode() {
            return this.redirect.hashCode();
        }

        @NotNull
        public String toString() {
            return "Links(redirect=" + this.redirect + ')';
        }
    }


    /**
     * Holds one href string; component1 is its only accessor, and equals and hashCode depend on
     * href alone.
     */
    public final static class Redirect {

        @NotNull
        private String href;

        @NotNull
        public final String component1() {
            return this.href;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Redirect)) {
                return false;
            } else {
                Redirect redirect = (Redirect)other;
                return Intrinsics.areEqual(this.href, redirect.href);
            }
        }

        public int hashCode() {
            return this.href.hashCode();
        }

        @NotNull
        public String toString() {
            return "Redirect(href=" + this.href + ')';
        }
    }

}
