package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Returns the resource unchanged. One shared instance serves every T, since it holds no state.
 */
public final class IdentityTransformation<T> implements pn2<T> {
  public static final pn2<?> INSTANCE = new IdentityTransformation<>();

  @SuppressWarnings("unchecked")
  public static <T> IdentityTransformation<T> identity() {
    return (IdentityTransformation<T>)INSTANCE;
  }

  @Override
  public b52<T> transform(Context context, b52<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  /**
   * Adds nothing to the disk cache key.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) { }
}
