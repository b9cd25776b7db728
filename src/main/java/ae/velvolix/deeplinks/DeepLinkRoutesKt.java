/*
 * Builds the deep link registry and defines its handlers. Each handler maps one custom-scheme URI
 * to an action: opening a screen in the calling AppCompatActivity, starting HomeActivity with
 * extras, launching a browser or custom tab, storing a value in SharedPrefs, forwarding a vertical
 * to a BaseActivity, or only logging. createDeepLinkRouter passes registerRoutes to the
 * DeepLinkBuilder factory, and registerRoutes binds each URI to a static handler through a lambda
 * that receives the activity and an optional Bundle of link parameters. In-app screens open
 * through builder.showFragment or builder.openFlutterFragment. Many handlers first check
 * builder.isEnabled() and log a warning instead of navigating when the check fails. Routes come in
 * two families, with and without an app/ path segment, and several pairs run identical code.
 */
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
        // The factory receives a lambda that registers every route on the builder it is given, and
        // returns the resulting DeepLinkRegistry.
        return DeepLinkBuilder.DeepLinkFactory.build((builder) -> {
            registerRoutes(builder);
            return Unit.INSTANCE;
        });
    }

    /**
     * Registers named routes by exact URI string, plus one matcher route chosen by a predicate
     * over the link's parameters. Each lambda captures the same builder, so handlers can call back
     * into it for showFragment, openFlutterFragment, isEnabled and the logger. The method returns
     * Unit so that it fits the factory's lambda type.
     */
    public static final Unit registerRoutes(DeepLinkBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The unprefixed routes and their app/ counterparts differ in places: leasing search here
        // drops its parameters, while the app/ version starts HomeActivity with them.
        builder.addNamedRoute("ekar://leasing/search", (activity, bundle) -> {
            openLeasingSearch(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://leasing", (activity, bundle) -> {
            openLeasing(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://carshare", (activity, bundle) -> {
            openCarShareVehicle(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://profile", (activity, bundle) -> {
            openProfileLink(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://payment-details", (activity, bundle) -> {
            showPaymentMethods(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://registration", (activity, bundle) -> {
            handleRegistration(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://login", (activity, bundle) -> {
            handleLoginRedirect(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://home", (activity, bundle) -> {
            openHome(activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://contact", (activity, bundle) -> {
            showContact(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://faq", (activity, bundle) -> {
            openFaqInBrowser(activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://terms-and-conditions", (activity, bundle) -> {
            openTermsRoute(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://view-all-trips", (activity, bundle) -> {
            openViewAllTrips(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://e-wallet", (activity, bundle) -> {
            openEWallet(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://about", (activity, bundle) -> {
            openAboutRoute(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://privacy-policy", (activity, bundle) -> {
            openPrivacyRoute(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://refer-a-friend", (activity, bundle) -> {
            openReferAFriendRoute(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://change-password", (activity, bundle) -> {
            openChangePassword(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://update-payment", (activity, bundle) -> {
            openUpdatePayment(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://address-book", (activity, bundle) -> {
            openAddressBookRoute(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://leasing-vehicle-detail", (activity, bundle) -> {
            openLeasingVehicleRoute(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        // This route has no URI string; the first lambda decides whether a link belongs to it by
        // checking the bundle for itemId, and the second handles it.
        builder.addMatcherRoute((deepLink, uri, bundle) -> {
            return matchesItemId(deepLink, uri, bundle);
        }, (activity, bundle) -> {
            openItemDetail(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        // From here on the app/ family starts HomeActivity directly for leasing, carshare and
        // home, rather than opening a Flutter fragment as the unprefixed leasing routes do.
        builder.addNamedRoute("ekar://app/leasing/search", (activity, bundle) -> {
            openLeasingSearchHome(activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/leasing", (activity, bundle) -> {
            openLeasingHome(activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/carshare", (activity, bundle) -> {
            openCarShareHome(activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/profile", (activity, bundle) -> {
            openProfileMenuApp(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/profile-verification-action", (activity, bundle) -> {
            openProfileVerification(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/payment-details", (activity, bundle) -> {
            openPaymentDetails(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/registration", (activity, bundle) -> {
            handleRegistrationApp(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/login", (activity, bundle) -> {
            handleLoginApp(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/home", (activity, bundle) -> {
            openHomeApp(activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/contact", (activity, bundle) -> {
            showContactApp(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/faq", (activity, bundle) -> {
            openFaqApp(activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/terms-and-conditions", (activity, bundle) -> {
            showTermsFragment(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/view-all-trips", (activity, bundle) -> {
            showTripView(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/e-wallet", (activity, bundle) -> {
            showTopUp(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/about", (activity, bundle) -> {
            showAboutFragment(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/privacy-policy", (activity, bundle) -> {
            showPrivacyFragment(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/refer-a-friend", (activity, bundle) -> {
            showReferAFriend(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/change-password", (activity, bundle) -> {
            showProfileMenu(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/update-payment", (activity, bundle) -> {
            showPaymentUpdate(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/address-book", (activity, bundle) -> {
            showAddressBook(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        builder.addNamedRoute("ekar://app/leasing-vehicle-detail", (activity, bundle) -> {
            openLeasingVehicleDetail(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        // Registered so that this URI resolves to a handler that only writes a log line.
        builder.addNamedRoute("ekar://app/silent", (activity, bundle) -> {
            ignoreSilentLink(builder, activity, bundle);
            return Unit.INSTANCE;
        });
        // These three routes return the handler's Unit result directly, so any
        // IllegalStateException the handler throws passes straight out of the lambda.
        builder.addNamedRoute("ekar://app/email/verify", (activity, bundle) -> {
            return handleEmailVerification(builder, activity, bundle);
        });
        builder.addNamedRoute("ekar://app/password/change", (activity, bundle) -> {
            return handlePasswordChange(builder, activity, bundle);
        });
        builder.addNamedRoute("ekar://app/profilecheck", (activity, bundle) -> {
            return handleProfileCheck(builder, activity, bundle);
        });
        builder.addNamedRoute("ekar://app/flutter", (activity, bundle) -> {
            openFlutterHome(activity, bundle);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    /**
     * Ignores params and always opens the Flutter fragment with a fresh empty Bundle, so no link
     * parameter reaches the screen.
     */
    public static final Unit openLeasingSearch(DeepLinkBuilder
                                                        builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.openFlutterFragment(activity, new Bundle());
        return Unit.INSTANCE;
    }

    /**
     * Forwards the link parameters as they are; when params is null, an empty bundleOf() is passed
     * instead, so openFlutterFragment never receives null.
     */
    public static final Unit openLeasing(DeepLinkBuilder builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.openFlutterFragment(activity, params != null ? params : BundleKt.bundleOf());
        return Unit.INSTANCE;
    }

    /**
     * Opens TermsFragment with the terms title resource, with no isEnabled check, so it runs in
     * either state.
     */
    public static final Unit openTermsRoute(DeepLinkBuilder
                                                     builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.showFragment(activity, new TermsFragment(), R.string.terms_cond);
        return Unit.INSTANCE;
    }

    /**
     * Shows the trips screen only when builder.isEnabled() is true; otherwise the link is dropped
     * after a warning and the current screen stays as it is.
     */
    public static final Unit openViewAllTrips(DeepLinkBuilder
                                                       builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new TripViewFragmentRevamp(), null);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Same gating as the trips route: TopUpFragment is shown only when isEnabled() is true, with a
     * null title.
     */
    public static final Unit openEWallet(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                  params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new TopUpFragment(), null);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * No gating and no title; AboutFragment is shown whatever isEnabled() returns.
     */
    public static final Unit openAboutRoute(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                     params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.showFragment(activity, new AboutFragment(), null);
        return Unit.INSTANCE;
    }

    /**
     * Ungated, titled with the privacy policy string.
     */
    public static final Unit openPrivacyRoute(DeepLinkBuilder
                                                       builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.showFragment(activity, new PrivacyFragment(), R.string.privacy_policy);
        return Unit.INSTANCE;
    }

    /**
     * Gated only on isEnabled(); the warning text also mentions an unavailable feature, but this
     * code checks no feature flag.
     */
    public static final Unit openReferAFriendRoute(DeepLinkBuilder
                                                            builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new ReferAFriendRevamped(), null);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user or unavailable feature");
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the profile menu titled with the profile string rather than a separate screen; the
     * app/change-password route calls showProfileMenu, which does the same.
     */
    public static final Unit openChangePassword(DeepLinkBuilder
                                                         builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new ProfileMenuFragment(), R.string.profile);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Gated on isEnabled(); opens the payment methods screen with the update card title, the same
     * call as showPaymentMethods and showPaymentUpdate.
     */
    public static final Unit openUpdatePayment(DeepLinkBuilder
                                                         builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new ProfilePaymentMethodsFragment(), R.string.update_credit_card);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Requires two conditions. isEnabled() must be true and the stored KEY_LEASING_ENABLED
     * preference must read true, where a missing key counts as false. If either fails, only a
     * warning is logged.
     */
    public static final Unit openAddressBookRoute(DeepLinkBuilder
                                                           builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled() && SharedPrefs.getBooleanOrFalse("KEY_LEASING_ENABLED")) {
            // newInstance is called with true and a null second argument.
            builder.showFragment(activity, AddressBookFragment.Companion.newInstance(true, null), null);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user or unavailable feature");
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as openLeasing: parameters pass through untouched, or as an empty bundle when absent,
     * and no vertical is added, unlike openLeasingVehicleDetail.
     */
    public static final Unit openLeasingVehicleRoute(DeepLinkBuilder builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.openFlutterFragment(activity, params != null ? params : BundleKt.bundleOf());
        return Unit.INSTANCE;
    }

    /**
     * Does not navigate. It only records the vin under the itemId preference key and logs it, so
     * some later screen must read that key. Null params or a missing vin make it a no-op.
     */
    public static final Unit openCarShareVehicle(DeepLinkBuilder builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String vin = params != null ? params.getString("vin") : null;
        if (vin != null) {
            SharedPrefs.storeValue("itemId", vin);
            builder.getLogger().info("vin: " + vin);
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns true only when the bundle exists and has an itemId key, whatever the value's type.
     * The deepLink and uri arguments are not read. For example, params {itemId=ABC} yields true,
     * and a null bundle yields false.
     */
    public static final boolean matchesItemId(DeepLink deepLink, Uri uri, Bundle params) {
        if (params != null) {
            if (params.containsKey("itemId")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the itemId under the same preference key that openCarShareVehicle uses and logs it
     * with a vin label. It does not open a screen.
     */
    public static final Unit openItemDetail(DeepLinkBuilder builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (params != null) {
            // Bundle.getString returns null when the key is absent or holds a non-String value. So
            // a link that passed matchesItemId with, say, an integer itemId reaches the throw
            // below.
            String itemId = params.getString("itemId");
            if (itemId != null) {
                SharedPrefs.storeValue("itemId", itemId);
                builder.getLogger().info("vin: " + itemId);
                return Unit.INSTANCE;
            }
        }
        // Reaching here means params was null or itemId was not a String; the
        // IllegalStateException propagates out of the route lambda to whoever dispatched the link.
        throw new IllegalStateException("itemId is null".toString());
    }

    /**
     * Adds a default vertical only when the link gave none, then starts HomeActivity with the
     * possibly modified bundle. For example, {} becomes {vertical=SUBSCRIPTION_LEASING's value},
     * while {vertical=x} is passed unchanged.
     */
    public static final Unit openLeasingSearchHome(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // When params is null the inner block is skipped and HomeActivity is started with a null
        // extras bundle below.
        if (params != null) {
            if (!params.containsKey("vertical")) {
                params.putString("vertical", VerticalType.SUBSCRIPTION_LEASING.getValue());
                HomeActivity.Companion.startWithExtras(activity, params);
                return Unit.INSTANCE;
            }
        }
        // Reached when params is null or already has a vertical; either way the extras pass
        // through as received.
        HomeActivity.Companion.startWithExtras(activity, params);
        return Unit.INSTANCE;
    }

    /**
     * Same behaviour as openLeasingSearchHome written with a single exit: a caller-supplied
     * vertical is kept, a missing one defaults to subscription leasing, and null params stay null.
     */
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

    /**
     * Unlike the leasing handlers, this always overwrites vertical. A bundle with a vin key gets
     * vertical set to checkout, and any other non-null bundle gets the car share value. For
     * example, {vin=V1, vertical=x} becomes {vin=V1, vertical=checkout}. Null params start
     * HomeActivity with null extras.
     */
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

    /**
     * Gated profile menu with a null title, whereas openProfileLink and showProfileMenu pass the
     * profile string.
     */
    public static final Unit openProfileMenuApp(DeepLinkBuilder builder, AppCompatActivity activity,
                                                 Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new ProfileMenuFragment(), null);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Avoids stacking a second verification screen. If one is already in the support
     * FragmentManager, it is told to refresh instead of a new instance being added. The lookup
     * finds it only when it was added with the class's simple name as its tag.
     */
    public static final Unit openProfileVerification(DeepLinkBuilder
                                                             builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            // Reuse the verification screen if it is already shown, otherwise open a new one
            Fragment fragment = supportFragmentManager.findFragmentByTag(ProfileVerificationFragment.class.getSimpleName());
            // The instanceof test covers both a null lookup result and a fragment of another type
            // under that tag; both lead to opening a new instance.
            ProfileVerificationFragment verificationFragment = fragment instanceof ProfileVerificationFragment ? (ProfileVerificationFragment) fragment : null;
            if (verificationFragment != null) {
                verificationFragment.refreshProfile();
                return Unit.INSTANCE;
            } else {
                builder.showFragment(activity, new ProfileVerificationFragment(), null);
                return Unit.INSTANCE;
            }
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Same gated profile menu, titled with the profile string.
     */
    public static final Unit openProfileLink(DeepLinkBuilder builder, AppCompatActivity activity,
                                               Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new ProfileMenuFragment(), R.string.profile);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Identical to openUpdatePayment and openPaymentDetails: gated on isEnabled(), payment methods
     * screen, update card title.
     */
    public static final Unit showPaymentMethods(DeepLinkBuilder builder, AppCompatActivity activity,
                                                  Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new ProfilePaymentMethodsFragment(), R.string.update_credit_card);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * App/ variant of showPaymentMethods with the same gate, fragment and title.
     */
    public static final Unit openPaymentDetails(DeepLinkBuilder builder, AppCompatActivity activity,
                                                 Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
        builder.showFragment(activity, new ProfilePaymentMethodsFragment(), R.string.update_credit_card);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Gated the other way round from the account screens: the custom tab opens only when
     * isEnabled() is false, and a true result logs a warning. The params are logged but not
     * otherwise used.
     */
    public static final Unit handleRegistration(DeepLinkBuilder builder, AppCompatActivity activity,
                                                  Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.getLogger().info("params: " + params);
        if (!builder.isEnabled()) {
            // The custom tab opens the URL built by AuthUrls; the link's own parameters are not
            // forwarded to it.
            launchCustomTab(activity);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged in user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as handleRegistration, including the params log line.
     */
    public static final Unit handleRegistrationApp(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                            params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.getLogger().info("params: " + params);
        if (!builder.isEnabled()) {
            launchCustomTab(activity);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged in user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Same inverted gate as registration, without logging params; both login routes and both
     * registration routes end in the same custom tab.
     */
    public static final Unit handleLoginRedirect(DeepLinkBuilder builder, AppCompatActivity activity,
                                                   Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!builder.isEnabled()) {
            launchCustomTab(activity);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged in user");
            return Unit.INSTANCE;
        }
    }

    /**
     * App/ twin of handleLoginRedirect.
     */
    public static final Unit handleLoginApp(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                     params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!builder.isEnabled()) {
            launchCustomTab(activity);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged in user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Starts HomeActivity with no extras and no gating; params is ignored, unlike openFlutterHome,
     * which forwards them.
     */
    public static final Unit openHome(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        HomeActivity.Companion.start(activity);
        return Unit.INSTANCE;
    }

    /**
     * Identical to openHome.
     */
    public static final Unit openHomeApp(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        HomeActivity.Companion.start(activity);
        return Unit.INSTANCE;
    }

    /**
     * Contact screen, ungated, titled with the contact string.
     */
    public static final Unit showContact(DeepLinkBuilder builder, AppCompatActivity activity,
                                           Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.showFragment(activity, new ContactFragment(), R.string.contact);
        return Unit.INSTANCE;
    }

    /**
     * Identical to showContact.
     */
    public static final Unit showContactApp(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                     params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.showFragment(activity, new ContactFragment(), R.string.contact);
        return Unit.INSTANCE;
    }

    /**
     * Opens the FAQ link from remote config in whatever app handles ACTION_VIEW for that URI.
     */
    public static final Unit openFaqInBrowser(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ContactInfo contactInfo = RemoteConfigReader.INSTANCE.getAboutConfig();
        String faqUrl = contactInfo != null ? contactInfo.getFaqLink() : null;
        // Covers both a missing about config and a config without an FAQ link; in either case
        // nothing opens and nothing is logged.
        if (faqUrl == null) {
            return Unit.INSTANCE;
        }
        // Not wrapped in a try, so an ActivityNotFoundException from a device with no handler for
        // the URI propagates, unlike launchCustomTab and openAppSettings.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(faqUrl)));
        return Unit.INSTANCE;
    }

    /**
     * Identical to openFaqInBrowser.
     */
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

    /**
     * App/ twin of openTermsRoute.
     */
    public static final Unit showTermsFragment(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                        params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.showFragment(activity, new TermsFragment(), R.string.terms_cond);
        return Unit.INSTANCE;
    }

    /**
     * App/ twin of openViewAllTrips with the same gate.
     */
    public static final Unit showTripView(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                   params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new TripViewFragmentRevamp(), null);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * App/ twin of openEWallet.
     */
    public static final Unit showTopUp(DeepLinkBuilder builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new TopUpFragment(), null);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * App/ twin of openAboutRoute.
     */
    public static final Unit showAboutFragment(DeepLinkBuilder builder, AppCompatActivity activity,
                                                Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.showFragment(activity, new AboutFragment(), null);
        return Unit.INSTANCE;
    }

    /**
     * App/ twin of openPrivacyRoute.
     */
    public static final Unit showPrivacyFragment(DeepLinkBuilder
                                                          builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        builder.showFragment(activity, new PrivacyFragment(), R.string.privacy_policy);
        return Unit.INSTANCE;
    }

    /**
     * App/ twin of openReferAFriendRoute.
     */
    public static final Unit showReferAFriend(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                       params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new ReferAFriendRevamped(), null);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user or unavailable feature");
            return Unit.INSTANCE;
        }
    }

    /**
     * Registered for app/change-password; shows the profile menu under the same gate and title as
     * openChangePassword.
     */
    public static final Unit showProfileMenu(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                      params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new ProfileMenuFragment(), R.string.profile);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * App/ twin of openUpdatePayment.
     */
    public static final Unit showPaymentUpdate(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                        params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, new ProfilePaymentMethodsFragment(), R.string.update_credit_card);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        }
    }

    /**
     * Unlike openAddressBookRoute, this reads no KEY_LEASING_ENABLED preference; only isEnabled()
     * decides, even though it logs the same warning text.
     */
    public static final Unit showAddressBook(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                      params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (builder.isEnabled()) {
            builder.showFragment(activity, AddressBookFragment.Companion.newInstance(true, null), null);
            return Unit.INSTANCE;
        } else {
            builder.getLogger().warn("can't deep link logged out user or unavailable feature");
            return Unit.INSTANCE;
        }
    }

    /**
     * Gives the Flutter fragment a vertical: a caller-supplied one is kept, and a missing one
     * defaults to subscription leasing. For example, {id=7} becomes {id=7,
     * vertical=SUBSCRIPTION_LEASING's value}. A null bundle is replaced by an empty one with no
     * vertical added.
     */
    public static final Unit openLeasingVehicleDetail(DeepLinkBuilder builder, AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (params != null && !params.containsKey("vertical")) {
            params.putString("vertical", VerticalType.SUBSCRIPTION_LEASING.getValue());
        }
        builder.openFlutterFragment(activity, params != null ? params : BundleKt.bundleOf());
        return Unit.INSTANCE;
    }

    /**
     * The activity is still null-checked, under the name <unused var>, but is otherwise untouched;
     * the handler only logs.
     */
    public static final Unit ignoreSilentLink(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
            params) {
        Intrinsics.checkNotNullParameter(activity, "<unused var>");
        builder.getLogger().info("silently ignore a deep link");
        return Unit.INSTANCE;
    }

    /**
     * Requires isEnabled() to be true, then opens AuthRedirectionFragment in verify mode pointed
     * at the link's url parameter.
     */
    public static final Unit handleEmailVerification(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                              params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!builder.isEnabled()) {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        } else {
            String redirectUrl = params != null ? params.getString("url") : null;
            if (redirectUrl != null) {
                AuthRedirectionFragment fragment = new AuthRedirectionFragment();
                // The fragment reads its mode from access_type and its target from redirect_uri,
                // so these two keys must match what AuthRedirectionFragment expects.
                fragment.setArguments(BundleKt.bundleOf(new kotlin.Pair[]{TuplesKt.to("access_type", AccessType.VERIFY), TuplesKt.to("redirect_uri", redirectUrl)}));
                builder.showFragment(activity, fragment, null);
                return Unit.INSTANCE;
            } else {
                // An enabled state with no url parameter, or a null params, ends here, and the
                // exception propagates through the route lambda, which returns this handler's
                // result.
                throw new IllegalStateException("url is null".toString());
            }
        }
    }

    /**
     * Unlike handleEmailVerification, this has no isEnabled() check; any link with a String url
     * parameter opens AuthRedirectionFragment in change-password mode.
     */
    public static final Unit handlePasswordChange(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                           params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (params != null) {
            String redirectUrl = params.getString("url");
            if (redirectUrl != null) {
                AuthRedirectionFragment fragment = new AuthRedirectionFragment();
                fragment.setArguments(BundleKt.bundleOf(new kotlin.Pair[]{TuplesKt.to("access_type", AccessType.CHANGE_PASSWORD), TuplesKt.to("redirect_uri", redirectUrl)}));
                builder.showFragment(activity, fragment, null);
                return Unit.INSTANCE;
            }
        }
        // Reached for null params or a missing or non-String url.
        throw new IllegalStateException("url is null".toString());
    }

    /**
     * When isEnabled() is true, passes a vertical string to the activity's onMessageReceived. The
     * link's vertical is used if present, and the car share value otherwise.
     */
    public static final Unit handleProfileCheck(DeepLinkBuilder builder, AppCompatActivity activity, Bundle
                                                         params) {
        BaseActivity baseActivity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!builder.isEnabled()) {
            builder.getLogger().warn("can't deep link logged out user");
            return Unit.INSTANCE;
        } else {
            // Only BaseActivity has onMessageReceived; any other AppCompatActivity falls through
            // to the final return and the link is ignored without a log line.
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            } else {
                baseActivity = null;
            }
            if (baseActivity != null) {
                BaseActivity it = baseActivity;
                if (params != null) {
                    String vertical = params.getString("vertical");
                    if (vertical != null) {
                        it.onMessageReceived(vertical);
                        return Unit.INSTANCE;
                    }
                }
                // Default for a BaseActivity when params is null or lacks a String vertical; for
                // example, an empty bundle sends the car share value.
                it.onMessageReceived(VerticalType.CAR_SHARE.getValue());
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Starts HomeActivity with the link's bundle exactly as received, null included, and no
     * vertical is added.
     */
    public static final Unit openFlutterHome(AppCompatActivity activity, Bundle params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        HomeActivity.Companion.startWithExtras(activity, params);
        return Unit.INSTANCE;
    }

    /**
     * Opens the authentication URL in a Chrome Custom Tab. The URL variant depends on the auth
     * migration flag from the cached leasing config.
     */
    public static final void launchCustomTab(@NotNull AppCompatActivity activity) {
        SessionCache cache;

        Intrinsics.checkNotNullParameter(activity, "activity");

        try {
            // SessionCache is resolved from the activity's Koin scope on each call, so it must be
            // registered in that scope. A resolution failure is not an ActivityNotFoundException
            // and therefore escapes the catch below.
            cache = (SessionCache) AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(SessionCache.class), null, null);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            Intrinsics.checkNotNullExpressionValue(customTabsIntent, "build(...)");
            // A null leasing config here would throw outside the caught exception type as well.
            customTabsIntent.launchUrl(activity, AuthUrls.buildAuthUri(cache.getLeasingConfig().getAuthMigrationEnabled()));
        } catch (ActivityNotFoundException e) {
            // Only the no-browser case is caught; it shows the error toast with a null message
            // argument.
            ToastHelper.showErrorMessage(null);
        }
    }

    /**
     * Opens the system application details settings screen for the package named in the Uri.
     */
    public static final void openAppSettings(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package name is written as a literal rather than read from the activity, so it
            // must match the installed application's ID for the settings screen to show this app.
            intent.setData(Uri.fromParts("package", "ae.velvolix", null));
            // Starts the settings screen in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showErrorMessage(null);
        }
    }
}
