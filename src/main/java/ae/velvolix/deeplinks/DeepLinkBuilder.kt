/*
 * Collects deep link routes through a builder lambda and wraps them in a registry, and offers
 * helpers that show fragments when a link fires. DeepLinkFactory.build makes a fresh builder and
 * runs the lambda with it as receiver, so each addMatcherRoute or addNamedRoute call appends to
 * links. The filled list then goes to DeepLinkRegistry. openFlutterFragment fills in a default
 * vertical and checks a feature flag before handing off to showFragment.
 */
package ae.velvolix.deeplinks

import ae.velvolix.base.BaseFragment
import ae.velvolix.fragments.flutter.FlutterViewFragment
import ae.velvolix.fragments.validation.VerticalType
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.DeepLinkRegistry
import unnamed.FeatureFlags
import unnamed.FragmentNavigator
import unnamed.UserProvider
import unnamed.Timber

class DeepLinkBuilder: KoinComponent {
    val logger: Timber.LogTree by inject()
    private val config: UserProvider by inject()

    /**
     * Reads the login state on each access, so the value can change between calls.
     */
    val isEnabled: Boolean
        get() = config.isLoggedIn()
    val links = mutableListOf<DeepLink>()

    companion object DeepLinkFactory {
        // Each call uses a new builder, so routes from separate calls never share one list.
        fun build(build: DeepLinkBuilder.() -> Unit): DeepLinkRegistry {
            val deeplink = DeepLinkBuilder()
            deeplink.build()
            return DeepLinkRegistry(deeplink.links)
        }
    }

    fun addMatcherRoute(matcher: DeepLink.DeepLinkMatcher, navigate: DeepLink.DeepLinkNavigator) {
        links.add(
            DeepLink(
                "",
                navigate,
                matcher
            )
        )
    }

    fun addNamedRoute(name: String, navigateImplementation: DeepLink.DeepLinkNavigator) {
        links.add(DeepLink(name, navigateImplementation, null, 4, null))
    }

    fun showFragment(activity: AppCompatActivity, f: BaseFragment, @StringRes title: Int? = null) {
        // A null title resource gives an empty title string.
        val activityTitle = title?.let {
            activity.getString(it)
        } ?: ""
        // Only hosts implementing FragmentNavigator can swap fragments; for any other host, only
        // an error is logged and nothing is shown.
        if (activity is FragmentNavigator) {
            activity.replaceFragment(f, true, activityTitle)
        } else {
            Timber.FOREST.error("Activity doesn't implement HostActivityInterface")
        }
    }

    fun openFlutterFragment(activity: AppCompatActivity, params: Bundle = Bundle()) {
        // A vertical supplied by the caller is kept and only a missing one is filled in; the
        // bundle is changed in place.
        if (!params.containsKey("vertical")) params.putString("vertical", VerticalType.SUBSCRIPTION_LEASING.value)
        // Leasing screens are only reachable while the leasing feature flag is on
        if (FeatureFlags.isEnabled("KEY_LEASING_ENABLED")) {
            val f = FlutterViewFragment().apply {
                arguments = params
            }
            showFragment(activity, f)
        } else {
            logger.info("can't deep link for unavailable feature")
        }
    }
}
