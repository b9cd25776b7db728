package ae.velvolix.deeplinks;

import ae.velvolix.R;
import ae.velvolix.activity.BaseActivity;
import ae.velvolix.activity.HomeActivity;
import ae.velvolix.fragments.ContactFragment;
import ae.velvolix.fragments.PrivacyFragment;
import ae.velvolix.fragments.ProfileMenuFragment;
import ae.velvolix.fragments.ProfilePaymentMethodsFragment;
import ae.velvolix.fragments.ProfileVerificationFragment;
import ae.velvolix.fragments.ReferAFriendRevamped;
import ae.velvolix.fragments.TermsFragment;
import ae.velvolix.fragments.auth.AccessType;
import ae.velvolix.fragments.auth.AuthRedirectionFragment;
import ae.velvolix.fragments.profile.AboutFragment;
import ae.velvolix.fragments.profile.TopUpFragment;
import ae.velvolix.fragments.tripview.TripViewFragmentRevamp;
import ae.velvolix.fragments.validation.VerticalType;
import ae.velvolix.lease.address.ui.fragments.AddressBookFragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import unnamed.AuthUrls;
import unnamed.ContactInfo;
import unnamed.DeepLinkRegistry;
import unnamed.RemoteConfigReader;
import unnamed.SessionCache;
import unnamed.SharedPrefs;
import unnamed.ToastHelper;

/**
 * Route definitions for deep links.
 */
public final class DeepLinkRoutesKt {

    @NotNull
    public static final DeepLinkRegistry createDeepLinkRouter() {
        return DeepLinkBuilder.DeepLinkFactory.build((builder) -> {
            registerRoutes(builder);
            return Unit.INSTANCE;
        });
    }

    public static final Unit registerRoutes(DeepLinkBuilder $this$DeepLinkBuilder) {
        Intrinsics.checkNotNullParameter($this$DeepLinkBuilder, "$this$DeepLinkBuilder");
        $this$DeepLinkBuilder.addNamedRoute("ekar://leasing/search", (activity, bundle) -> {
            openLeasingSearch($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://leasing", (activity, bundle) -> {
            openLeasing($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://carshare", (activity, bundle) -> {
            openCarShareVehicle($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://profile", (activity, bundle) -> {
            openProfileLink($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://payment-details", (activity, bundle) -> {
            showPaymentMethods($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://registration", (activity, bundle) -> {
            handleRegistration($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://login", (activity, bundle) -> {
            handleLoginRedirect($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://home", (activity, bundle) -> {
            openHome(activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://contact", (activity, bundle) -> {
            showContact($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://faq", (activity, bundle) -> {
            openFaqInBrowser(activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://terms-and-conditions", (activity, bundle) -> {
            openTermsRoute($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://view-all-trips", (activity, bundle) -> {
            openViewAllTrips($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://e-wallet", (activity, bundle) -> {
            openEWallet($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://about", (activity, bundle) -> {
            openAboutRoute($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://privacy-policy", (activity, bundle) -> {
            openPrivacyRoute($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://refer-a-friend", (activity, bundle) -> {
            openReferAFriendRoute($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://change-password", (activity, bundle) -> {
            openChangePassword($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://update-payment", (activity, bundle) -> {
            openUpdatePayment($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://address-book", (activity, bundle) -> {
            openAddressBookRoute($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://leasing-vehicle-detail", (activity, bundle) -> {
            openLeasingVehicleRoute($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addMatcherRoute((deepLink, uri, bundle) -> {
            return matchesItemId(deepLink, uri, bundle);
        }, (activity, bundle) -> {
            openItemDetail($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/leasing/search", (activity, bundle) -> {
            openLeasingSearchHome(activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/leasing", (activity, bundle) -> {
            openLeasingHome(activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/carshare", (activity, bundle) -> {
            openCarShareHome(activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/profile", (activity, bundle) -> {
            openProfileMenuApp($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/profile-verification-action", (activity, bundle) -> {
            openProfileVerification($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/payment-details", (activity, bundle) -> {
            openPaymentDetails($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/registration", (activity, bundle) -> {
            handleRegistrationApp($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/login", (activity, bundle) -> {
            handleLoginApp($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/home", (activity, bundle) -> {
            openHomeApp(activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/contact", (activity, bundle) -> {
            showContactApp($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/faq", (activity, bundle) -> {
            openFaqApp(activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/terms-and-conditions", (activity, bundle) -> {
            showTermsFragment($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/view-all-trips", (activity, bundle) -> {
            showTripView($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/e-wallet", (activity, bundle) -> {
            showTopUp($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/about", (activity, bundle) -> {
            showAboutFragment($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/privacy-policy", (activity, bundle) -> {
            showPrivacyFragment($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/refer-a-friend", (activity, bundle) -> {
            showReferAFriend($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/change-password", (activity, bundle) -> {
            showProfileMenu($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/update-payment", (activity, bundle) -> {
            showPaymentUpdate($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/address-book", (activity, bundle) -> {
            showAddressBook($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/leasing-vehicle-detail", (activity, bundle) -> {
            openLeasingVehicleDetail($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/silent", (activity, bundle) -> {
            ignoreSilentLink($this$DeepLinkBuilder, activity, bundle);
            return Unit.INSTANCE;
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/email/verify", (activity, bundle) -> {
            return handleEmailVerification($this$DeepLinkBuilder, activity, bundle);
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/password/change", (activity, bundle) -> {
            return handlePasswordChange($this$DeepLinkBuilder, activity, bundle);
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/profilecheck", (activity, bundle) -> {
            return handleProfileCheck($this$DeepLinkBuilder, activity, bundle);
        });
        $this$DeepLinkBuilder.addNamedRoute("ekar://app/flutter", (activity, bundle) -> {
            openFlutterHome(activity, bundle);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public static final Unit openLeasingSearch(DeepLinkBuilder
                                                        $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.openFlutterFragment(activity, new Bundle());
        return Unit.INSTANCE;
    }

    public static final Unit openLeasing(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.openFlutterFragment(activity, params != null ? params : BundleKt.bundleOf());
        return Unit.INSTANCE;
    }

    public static final Unit openTermsRoute(DeepLinkBuilder
                                                     $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.showFragment(activity, new TermsFragment(), R.string.terms_cond);
        return Unit.INSTANCE;
    }

    public static final Unit openViewAllTrips(DeepLinkBuilder
                                                       $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new TripViewFragmentRevamp(), null);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openEWallet(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                  params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new TopUpFragment(), null);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openAboutRoute(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                     params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.showFragment(activity, new AboutFragment(), null);
        return Unit.INSTANCE;
    }

    public static final Unit openPrivacyRoute(DeepLinkBuilder
                                                       $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.showFragment(activity, new PrivacyFragment(), R.string.privacy_policy);
        return Unit.INSTANCE;
    }

    public static final Unit openReferAFriendRoute(DeepLinkBuilder
                                                            $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new ReferAFriendRevamped(), null);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user or unavailable feature");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openChangePassword(DeepLinkBuilder
                                                         $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new ProfileMenuFragment(), R.string.profile);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openUpdatePayment(DeepLinkBuilder
                                                         $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new ProfilePaymentMethodsFragment(), R.string.update_credit_card);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openAddressBookRoute(DeepLinkBuilder
                                                           $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled() && SharedPrefs.getBooleanOrFalse("KEY_LEASING_ENABLED")) {
            $this$DeepLinkBuilder.showFragment(activity, AddressBookFragment.Companion.newInstance(true, null), null);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user or unavailable feature");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openLeasingVehicleRoute(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.openFlutterFragment(activity, params != null ? params : BundleKt.bundleOf());
        return Unit.INSTANCE;
    }

    public static final Unit openCarShareVehicle(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String vin = params != null ? params.getString("vin") : null;
        if (vin != null) {
            SharedPrefs.storeValue("itemId", vin);
            $this$DeepLinkBuilder.getLogger().info("vin: " + vin);
        }
        return Unit.INSTANCE;
    }

    public static final boolean matchesItemId(DeepLink deepLink, Uri uri, Bundle params) {
        if (params != null) {
            if (params.containsKey("itemId")) {
                return true;
            }
        }
        return false;
    }

    public static final Unit openItemDetail(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (params != null) {
            String itemId = params.getString("itemId");
            if (itemId != null) {
                SharedPrefs.storeValue("itemId", itemId);
                $this$DeepLinkBuilder.getLogger().info("vin: " + itemId);
                return Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("itemId is null".toString());
    }

    public static final Unit openLeasingSearchHome(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (params != null) {
            if (!params.containsKey("vertical")) {
                params.putString("vertical", VerticalType.SUBSCRIPTION_LEASING.getValue());
                HomeActivity.Companion.startWithExtras(activity, params);
                return Unit.INSTANCE;
            }
        }
        HomeActivity.Companion.startWithExtras(activity, params);
        return Unit.INSTANCE;
    }

    public static final Unit openLeasingHome(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (params != null) {
            if (!params.containsKey("vertical")) {
                params.putString("vertical", VerticalType.SUBSCRIPTION_LEASING.getValue());
            }
        }
        HomeActivity.Companion.startWithExtras(activity, params);
        return Unit.INSTANCE;
    }

    public static final Unit openCarShareHome(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (params != null) {
            if (params.containsKey("vin")) {
                params.putString("vertical", "checkout");
            } else {
                params.putString("vertical", VerticalType.CAR_SHARE.getValue());
            }
        }
        HomeActivity.Companion.startWithExtras(activity, params);
        return Unit.INSTANCE;
    }

    public static final Unit openProfileMenuApp(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity,
                                                 Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new ProfileMenuFragment(), null);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openProfileVerification(DeepLinkBuilder
                                                             $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            // Reuse the verification screen if it is already shown, otherwise open a new one
            Fragment fragment = supportFragmentManager.findFragmentByTag(ProfileVerificationFragment.class.getSimpleName());
            ProfileVerificationFragment verificationFragment = fragment instanceof ProfileVerificationFragment ? (ProfileVerificationFragment) fragment : null;
            if (verificationFragment != null) {
                verificationFragment.refreshProfile();
                return Unit.INSTANCE;
            } else {
                $this$DeepLinkBuilder.showFragment(activity, new ProfileVerificationFragment(), null);
                return Unit.INSTANCE;
            }
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openProfileLink(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity,
                                               Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new ProfileMenuFragment(), R.string.profile);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit showPaymentMethods(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity,
                                                  Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new ProfilePaymentMethodsFragment(), R.string.update_credit_card);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openPaymentDetails(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity,
                                                 Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
        $this$DeepLinkBuilder.showFragment(activity, new ProfilePaymentMethodsFragment(), R.string.update_credit_card);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit handleRegistration(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity,
                                                  Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.getLogger().info("params: " + params);
        if (!$this$DeepLinkBuilder.isEnabled()) {
            launchCustomTab(activity);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged in user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit handleRegistrationApp(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                            params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.getLogger().info("params: " + params);
        if (!$this$DeepLinkBuilder.isEnabled()) {
            launchCustomTab(activity);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged in user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit handleLoginRedirect(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity,
                                                   Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!$this$DeepLinkBuilder.isEnabled()) {
            launchCustomTab(activity);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged in user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit handleLoginApp(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                     params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!$this$DeepLinkBuilder.isEnabled()) {
            launchCustomTab(activity);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged in user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openHome(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        HomeActivity.Companion.start(activity);
        return Unit.INSTANCE;
    }

    public static final Unit openHomeApp(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        HomeActivity.Companion.start(activity);
        return Unit.INSTANCE;
    }

    public static final Unit showContact(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity,
                                           Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.showFragment(activity, new ContactFragment(), R.string.contact);
        return Unit.INSTANCE;
    }

    public static final Unit showContactApp(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                     params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.showFragment(activity, new ContactFragment(), R.string.contact);
        return Unit.INSTANCE;
    }

    public static final Unit openFaqInBrowser(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ContactInfo contactInfo = RemoteConfigReader.INSTANCE.getAboutConfig();
        String faqUrl = contactInfo != null ? contactInfo.getFaqLink() : null;
        if (faqUrl == null) {
            return Unit.INSTANCE;
        }
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(faqUrl)));
        return Unit.INSTANCE;
    }

    public static final Unit openFaqApp(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ContactInfo contactInfo = RemoteConfigReader.INSTANCE.getAboutConfig();
        String faqUrl = contactInfo != null ? contactInfo.getFaqLink() : null;
        if (faqUrl == null) {
            return Unit.INSTANCE;
        }
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(faqUrl)));
        return Unit.INSTANCE;
    }

    public static final Unit showTermsFragment(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                        params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.showFragment(activity, new TermsFragment(), R.string.terms_cond);
        return Unit.INSTANCE;
    }

    public static final Unit showTripView(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                   params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new TripViewFragmentRevamp(), null);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit showTopUp(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new TopUpFragment(), null);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit showAboutFragment(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity,
                                                Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.showFragment(activity, new AboutFragment(), null);
        return Unit.INSTANCE;
    }

    public static final Unit showPrivacyFragment(DeepLinkBuilder
                                                          $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        $this$DeepLinkBuilder.showFragment(activity, new PrivacyFragment(), R.string.privacy_policy);
        return Unit.INSTANCE;
    }

    public static final Unit showReferAFriend(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                       params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new ReferAFriendRevamped(), null);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user or unavailable feature");
            return Unit.INSTANCE;
        }
    }

    public static final Unit showProfileMenu(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                      params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new ProfileMenuFragment(), R.string.profile);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit showPaymentUpdate(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                        params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, new ProfilePaymentMethodsFragment(), R.string.update_credit_card);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    public static final Unit showAddressBook(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                      params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if ($this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.showFragment(activity, AddressBookFragment.Companion.newInstance(true, null), null);
            return Unit.INSTANCE;
        } else {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user or unavailable feature");
            return Unit.INSTANCE;
        }
    }

    public static final Unit openLeasingVehicleDetail(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (params != null && !params.containsKey("vertical")) {
            params.putString("vertical", VerticalType.SUBSCRIPTION_LEASING.getValue());
        }
        $this$DeepLinkBuilder.openFlutterFragment(activity, params != null ? params : BundleKt.bundleOf());
        return Unit.INSTANCE;
    }

    public static final Unit ignoreSilentLink(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
            params) {
        Intrinsics.checkNotNullParameter(activity, "<unused var>");
        $this$DeepLinkBuilder.getLogger().info("silently ignore a deep link");
        return Unit.INSTANCE;
    }

    public static final Unit handleEmailVerification(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                              params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!$this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        } else {
            String redirectUrl = params != null ? params.getString("url") : null;
            if (redirectUrl != null) {
                AuthRedirectionFragment fragment = new AuthRedirectionFragment();
                fragment.setArguments(BundleKt.bundleOf(new kotlin.Pair[]{TuplesKt.to("access_type", AccessType.VERIFY), TuplesKt.to("redirect_uri", redirectUrl)}));
                $this$DeepLinkBuilder.showFragment(activity, fragment, null);
                return Unit.INSTANCE;
            } else {
                throw new IllegalStateException("url is null".toString());
            }
        }
    }

    public static final Unit handlePasswordChange(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                           params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (params != null) {
            String redirectUrl = params.getString("url");
            if (redirectUrl != null) {
                AuthRedirectionFragment fragment = new AuthRedirectionFragment();
                fragment.setArguments(BundleKt.bundleOf(new kotlin.Pair[]{TuplesKt.to("access_type", AccessType.CHANGE_PASSWORD), TuplesKt.to("redirect_uri", redirectUrl)}));
                $this$DeepLinkBuilder.showFragment(activity, fragment, null);
                return Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("url is null".toString());
    }

    public static final Unit handleProfileCheck(DeepLinkBuilder $this$DeepLinkBuilder, AppCompatActivity activity, Bundle
                                                         params) {
        BaseActivity baseActivity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!$this$DeepLinkBuilder.isEnabled()) {
            $this$DeepLinkBuilder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        } else {
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            } else {
                baseActivity = null;
            }
            if (baseActivity != null) {
                BaseActivity it = baseActivity;
                if (params != null) {
                    String string = params.getString("vertical");
                    if (string != null) {
                        it.onMessageReceived(string);
                        return Unit.INSTANCE;
                    }
                }
                it.onMessageReceived(VerticalType.CAR_SHARE.getValue());
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
    }

    public static final Unit openFlutterHome(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        HomeActivity.Companion.startWithExtras(activity, params);
        return Unit.INSTANCE;
    }

    public static final void launchCustomTab(@NotNull AppCompatActivity activity) {
        SessionCache cache;

        Intrinsics.checkNotNullParameter(activity, "activity");

        try {
            cache = (SessionCache) AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(SessionCache.class), null, null);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            Intrinsics.checkNotNullExpressionValue(customTabsIntent, "build(...)");
            customTabsIntent.launchUrl(activity, AuthUrls.buildAuthUri(cache.getLeasingConfig().getAuthMigrationEnabled()));
        } catch (ActivityNotFoundException e) {
            ToastHelper.showErrorMessage(null);
        }
    }

    public static final void openAppSettings(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", "ae.velvolix", null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showErrorMessage(null);
        }
    }
}
