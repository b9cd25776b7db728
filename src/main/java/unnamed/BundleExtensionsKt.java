package unnamed;

import android.os.Bundle;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BundleExtensionsKt {
   @NotNull
   public static Bundle asBundle(@NotNull Bundle $this$asBundle) {
      // Returns the same instance; nothing is copied.
      return $this$asBundle;
   }

   public static final void mergeBundle(Bundle $this$mergeBundle, @NotNull Bundle from) {
      // Keys present in from overwrite existing keys of the same name.
      $this$mergeBundle.putAll(from);
   }

   public static final void putNestedBundle(Bundle $this$putNestedBundle, @NotNull String key, @NotNull Bundle value) {
      $this$putNestedBundle.putBundle(key, value);
   }

   public static final void putStringList(Bundle $this$putStringList, @NotNull String key, @NotNull List<String> value) {
      // putStringArrayList needs an ArrayList, so the list is converted first.
      $this$putStringList.putStringArrayList(key, new java.util.ArrayList<>(value));
   }

   public static final void removeKey(Bundle $this$removeKey, @NotNull String key) {
      $this$removeKey.remove(key);
   }
}
