/*
 * Holds the leasing configuration sent by the server: an envelope whose single data object carries
 * feature switches, listing-day limits, two tag lists and a cache version string. @SerializedName
 * maps each field to its JSON key. The classes expose only getters, so once filled the values are
 * only read. Equality, hashing and text form are value-based at every level: the response defers
 * to Data, and Data defers to P2PConfig, the lists and the string.
 */
package ae.velvolix.datamodel.nimbus;

import ae.velvolix.lease.datamodel.TagAttributes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class LeasingConfigResponse extends BaseModel {
    @NotNull
    private LeasingConfigResponse.Data data;

    @NotNull
    public final LeasingConfigResponse.Data getData() {
        return this.data;
    }

    /**
     * Returns the same object as getData, so Kotlin destructuring of a response yields the payload
     * as its first part.
     */
    @NotNull
    public final LeasingConfigResponse.Data component1() {
        return this.data;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LeasingConfigResponse)) {
            return false;
        } else {
            LeasingConfigResponse response = (LeasingConfigResponse)o;
            // Intrinsics.areEqual is null-safe: two null payloads count as equal, and otherwise
            // Data.equals decides. The ternary only passes that result through.
            return !Intrinsics.areEqual(this.data, response.data) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The response hashes exactly as its payload does, so a response and its Data share a hash
        // code. This stays consistent with equals because both use only the data field.
        return this.data.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "LeasingConfigResponse(data=" + this.data + ')';
    }

    /**
     * A flat set of switches and settings with no field initializers and no declared constructor.
     * A boolean whose key is missing from the JSON therefore stays false, and an int stays 0.
     */
    public static final class Data {
        @SerializedName("leasing_enabled")
        private boolean leasingEnabled;
        @SerializedName("sharing_enabled")
        private boolean sharingEnabled;
        @SerializedName("mada_support")
        private boolean madaSupport;
        @SerializedName("refer_a_friend_enabled")
        private boolean referFriendEnabled;
        @SerializedName("restricted_parking_allowed")
        private boolean restrictedParkingAllowed;
        @SerializedName("geofence_enabled")
        private boolean geofenceEnabled;
        @SerializedName("stc_support")
        private boolean stcPaySupport;
        @NotNull
        @SerializedName("vehicle_listing_duration_validation")
        private LeasingConfigResponse.Data.P2PConfig p2pConfig;
        @SerializedName("chatbot_enabled")
        private boolean chatBotEnabled;
        @SerializedName("onboarding_enabled")
        private boolean onBoardingEnabled;
        /**
         * Compared and hashed through List.equals and List.hashCode, so element order matters: the
         * same tags in another order make two Data objects unequal.
         */
        @NotNull
        @SerializedName("tags")
        private List<TagAttributes> tags;
        @SerializedName("auth_migration_enabled")
        private boolean authMigrationEnabled;
        /**
         * Same list rules as tags: both order and each element's equality count.
         */
        @NotNull
        @SerializedName("vehicle_tags")
        private List<VehicleTag> vehicleTags;
        /**
         * Compared with String.equals, so two versions that differ only in text form, such as "2"
         * and "02", are not equal.
         */
        @NotNull
        @SerializedName("web_cache_version")
        private String webCacheVersion;

        /** The listing day ranges of P2P hosting ("vehicle_listing_duration_validation"). */
        @NotNull
        public final LeasingConfigResponse.Data.P2PConfig getP2pConfig() {
            return this.p2pConfig;
        }

        public final boolean getAuthMigrationEnabled() {
            return this.authMigrationEnabled;
        }

        public final boolean getGeofenceEnabled() {
            return this.geofenceEnabled;
        }

        public final boolean getLeasingEnabled() {
            return this.leasingEnabled;
        }

        public final boolean getMadaSupport() {
            return this.madaSupport;
        }

        public final boolean getOnBoardingEnabled() {
            return this.onBoardingEnabled;
        }

        public final boolean getReferFriendEnabled() {
            return this.referFriendEnabled;
        }

        public final boolean getRestrictedParkingAllowed() {
            return this.restrictedParkingAllowed;
        }

        public final boolean getSharingEnabled() {
            return this.sharingEnabled;
        }

        public final boolean getStcPaySupport() {
            return this.stcPaySupport;
        }

        /** The tags that lease vehicles may carry ("tags"), with their titles and colours. */
        public final List<TagAttributes> getTagAttributes() {
            return this.tags;
        }

        @NotNull
        public final List<VehicleTag> getVehicleTags() {
            return this.vehicleTags;
        }

        @NotNull
        public final String getWebCacheVersion() {
            return this.webCacheVersion;
        }

        /**
         * Fields are compared in declaration order: primitives with ==, references through Intrinsics.areEqual.
         * Keep equals and hashCode over the same fields. A field in hashCode but not in equals
         * would let equal objects hash differently.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof LeasingConfigResponse.Data)) {
                return false;
            } else {
                LeasingConfigResponse.Data other = (LeasingConfigResponse.Data)o;
                // The first mismatch returns false, so the order of checks affects only how soon
                // the result is known, not the result.
                if (this.leasingEnabled != other.leasingEnabled) {
                    return false;
                } else if (this.sharingEnabled != other.sharingEnabled) {
                    return false;
                } else if (this.madaSupport != other.madaSupport) {
                    return false;
                } else if (this.referFriendEnabled != other.referFriendEnabled) {
                    return false;
                } else if (this.restrictedParkingAllowed != other.restrictedParkingAllowed) {
                    return false;
                } else if (this.geofenceEnabled != other.geofenceEnabled) {
                    return false;
                } else if (this.stcPaySupport != other.stcPaySupport) {
                    return false;
                } else if (!Intrinsics.areEqual(this.p2pConfig, other.p2pConfig)) {
                    return false;
                } else if (this.chatBotEnabled != other.chatBotEnabled) {
                    return false;
                } else if (this.onBoardingEnabled != other.onBoardingEnabled) {
                    return false;
                } else if (!Intrinsics.areEqual(this.tags, other.tags)) {
                    return false;
                } else if (this.authMigrationEnabled != other.authMigrationEnabled) {
                    return false;
                } else if (!Intrinsics.areEqual(this.vehicleTags, other.vehicleTags)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.webCacheVersion, other.webCacheVersion);
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the fields in the order equals checks them as h = h * 31 + next.
            // Boolean.hashCode gives 1231 for true and 1237 for false. Int overflow wraps
            // silently, which only changes the hash value. Adding a field here without adding it
            // to equals, or the reverse, breaks the rule that equal objects hash alike.
            return ((((((((((((Boolean.hashCode(this.leasingEnabled) * 31 + Boolean.hashCode(this.sharingEnabled)) * 31
                + Boolean.hashCode(this.madaSupport)) * 31 + Boolean.hashCode(this.referFriendEnabled)) * 31
                + Boolean.hashCode(this.restrictedParkingAllowed)) * 31
                + Boolean.hashCode(this.geofenceEnabled)) * 31 + Boolean.hashCode(this.stcPaySupport)) * 31 +
                this.p2pConfig.hashCode()) * 31 + Boolean.hashCode(this.chatBotEnabled)) * 31 +
                Boolean.hashCode(this.onBoardingEnabled)) * 31 + this.tags.hashCode()) * 31 +
                Boolean.hashCode(this.authMigrationEnabled)) * 31 + this.vehicleTags.hashCode()) * 31 +
                this.webCacheVersion.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            // Lists all fourteen fields in declaration order; the nested config and the lists
            // print through their own toString.
            return "Data(leasingEnabled=" + this.leasingEnabled + ", sharingEnabled=" + this.sharingEnabled +
                ", madaSupport=" + this.madaSupport + ", referFriendEnabled=" + this.referFriendEnabled +
                ", restrictedParkingAllowed=" + this.restrictedParkingAllowed + ", geofenceEnabled=" +
                this.geofenceEnabled + ", stcPaySupport=" + this.stcPaySupport + ", p2pConfig=" + this.p2pConfig
                + ", chatBotEnabled=" + this.chatBotEnabled + ", onBoardingEnabled=" + this.onBoardingEnabled +
                ", tags=" + this.tags + ", authMigrationEnabled=" + this.authMigrationEnabled + ", vehicleTags=" +
                this.vehicleTags + ", webCacheVersion=" + this.webCacheVersion + ')';
        }

        /**
         * Two day ranges, one for free-floating listing and one for station-based listing, each
         * given as a minimum and a maximum count of days. The values are kept as sent, and nothing
         * in this class checks a minimum against its maximum.
         */
        public static final class P2PConfig {
            @SerializedName("free_floating_min_days")
            private int freeFloatingMinDays;
            @SerializedName("free_floating_max_days")
            private int freeFloatingMaxDays;
            @SerializedName("station_based_min_days")
            private int stationBasedMinDays;
            @SerializedName("station_based_max_days")
            private int stationBasedMaxDays;

            public final int getFreeFloatingMinDays() {
                return this.freeFloatingMinDays;
            }

            public final int getFreeFloatingMaxDays() {
                return this.freeFloatingMaxDays;
            }

            public final int getStationBasedMinDays() {
                return this.stationBasedMinDays;
            }

            public final int getStationBasedMaxDays() {
                return this.stationBasedMaxDays;
            }

            @Override
            public boolean equals(@Nullable Object o) {
                if (this == o) {
                    return true;
                } else if (!(o instanceof LeasingConfigResponse.Data.P2PConfig)) {
                    return false;
                } else {
                    LeasingConfigResponse.Data.P2PConfig other = (LeasingConfigResponse.Data.P2PConfig)o;
                    if (this.freeFloatingMinDays != other.freeFloatingMinDays) {
                        return false;
                    } else if (this.freeFloatingMaxDays != other.freeFloatingMaxDays) {
                        return false;
                    } else if (this.stationBasedMinDays != other.stationBasedMinDays) {
                        return false;
                    } else {
                        return this.stationBasedMaxDays == other.stationBasedMaxDays;
                    }
                }
            }

            @Override
            public int hashCode() {
                // Example: free-floating 1 to 30 and station-based 1 to 7 give ((1 * 31 + 30) * 31
                // + 1) * 31 + 7 = 58659.
                return ((this.freeFloatingMinDays * 31 + this.freeFloatingMaxDays) * 31 +
                    this.stationBasedMinDays) * 31 + this.stationBasedMaxDays;
            }

            @Override
            @NotNull
            public String toString() {
                return "P2PConfig(freeFloatingMinDays=" + this.freeFloatingMinDays + ", freeFloatingMaxDays=" +
                    this.freeFloatingMaxDays + ", stationBasedMinDays=" + this.stationBasedMinDays +
                    ", stationBasedMaxDays=" + this.stationBasedMaxDays + ')';
            }
        }
    }
}
