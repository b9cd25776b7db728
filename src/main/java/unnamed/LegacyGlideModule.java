/*
 * Deprecated pair of setup callbacks for Glide: one adjusts options on a GlideBuilder, the other
 * registers components in a Registry.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {

  void applyOptions(Context context, GlideBuilder builder);

  void registerComponents(
      Context context, Glide glide, Registry registry);
}
