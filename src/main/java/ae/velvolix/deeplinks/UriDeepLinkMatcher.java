package ae.velvolix.deeplinks;

import android.net.Uri;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class UriDeepLinkMatcher
        implements DeepLink.DeepLinkMatcher {
    @Override
    @NotNull
    public Boolean invoke(@NotNull DeepLink link, @NotNull Uri uri, @Nullable Bundle extras) {
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(uri, "uri");
        return Intrinsics.areEqual(link.getUri().getScheme(), uri.getScheme()) && Intrinsics.areEqual(link.getUri().getHost(), uri.getHost()) && Intrinsics.areEqual(link.getUri().getPath(), uri.getPath());
    }
}
