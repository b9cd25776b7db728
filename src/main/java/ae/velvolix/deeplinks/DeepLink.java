/*
 * Pairs a URI pattern with a navigation action and a match rule. Callers ask matches with an
 * incoming URI and extras, and on a hit call navigate with an activity and bundle. The matcher
 * receives the link itself so it can compare against getUri(), while the navigator performs the
 * screen change.
 */
package ae.velvolix.deeplinks;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class DeepLink {
    @NotNull
    public final DeepLinkNavigator navigator;
    @NotNull
    public final DeepLinkMatcher matcher;
    @NotNull
    public final Uri uri;

    public DeepLink(@NotNull String name, @NotNull DeepLinkNavigator navigator, @NotNull DeepLinkMatcher matcher) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(matcher, "matcher");

        this.navigator = navigator;
        this.matcher = matcher;

        // The name is kept only as its parsed Uri; no other copy of the string is stored.
        Uri uri = Uri.parse(name);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        this.uri = uri;
    }

    @NotNull
    public final Uri getUri() {
        return uri;
    }

    public final boolean matches(@NotNull Uri uri, @Nullable Bundle extras) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Passing this gives the matcher access to this link's own URI through getUri().
        return matcher.invoke(this, uri, extras).booleanValue();
    }

    public final void navigate(@NotNull AppCompatActivity appCompatActivity, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        this.navigator.invoke(appCompatActivity, bundle);
    }

    // Default-arguments constructor: bit 4 of the mask selects the URI matcher.
    public DeepLink(String name, DeepLinkNavigator navigator, DeepLinkMatcher matcher, int defaults, DefaultConstructorMarker marker) {
        // With defaults = 4 the matcher argument is ignored and a new UriDeepLinkMatcher is used;
        // with defaults = 0 the given matcher is kept.
        this(name, navigator, (defaults & 4) != 0 ? new UriDeepLinkMatcher() : matcher);
    }

    public interface DeepLinkNavigator extends Function2<AppCompatActivity, Bundle, Unit> {}

    public interface DeepLinkMatcher extends Function3<DeepLink, Uri, Bundle, Boolean> {}
}
