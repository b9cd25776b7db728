/*
 * Static helpers that wrap single Bundle operations so callers can merge, nest, remove or store a
 * string list in a Bundle; asBundle returns its argument unchanged.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BundleExtensionsKt {
   @NotNull
   public static Bundle asBundle(@NotNull Bundle bundle) {
      return bundle;
   }

   public static final void mergeBundle(Bundle bundle, @NotNull Bundle from) {
      bundle.putAll(from);
   }

   public static final void putNestedBundle(Bundle bundle, @NotNull String key, @NotNull Bundle value) {
      bundle.putBundle(key, value);
   }

   public static final void putStringList(Bundle bundle, @NotNull String key, @NotNull List<String> value) {
      // putStringArrayList needs an ArrayList, so any List implementation is first copied into a
      // new one.
      bundle.putStringArrayList(key, new java.util.ArrayList<>(value));
   }

   public static final void removeKey(Bundle bundle, @NotNull String key) {
      bundle.remove(key);
   }
}
