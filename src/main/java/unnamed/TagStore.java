/*
 * Stores tag-to-id entries and looks up the ids for a tag. DefaultImpls.setTags supplies the
 * default setTags by inserting one TagEntry per tag, all with the same id.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public interface TagStore {
  void insertTag(@NotNull TagEntry entry);

  @NotNull
  List<String> getTagIds(@NotNull String tag);

  void setTags(@NotNull String id, @NotNull Set<String> tags);

  final class DefaultImpls {
    public static void setTags(@NotNull TagStore tagStore, @NotNull String id, @NotNull Set<String> tags) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(tags, "tags");
      // An empty set inserts nothing. Tags reach the store in the set's iteration order.
      for (String tag : tags) {
        tagStore.insertTag(new TagEntry(tag, id));
      }
    }
  }
}
