/*
 * Adapts a Glide Bitmap resource into a BitmapDrawable resource, passing size, recycling and
 * initialization through to the wrapped bitmap resource. create turns a null bitmap resource into
 * null instead of throwing, while the constructor rejects null for both arguments.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.util.Preconditions;

public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
  public final Resource<Bitmap> bitmapResource;
  public final Resources resources;

  public static Resource<BitmapDrawable> create(Resources resources, Resource<Bitmap> bitmapResource) {
    if (bitmapResource == null) {
      return null;
    }
    return new BitmapDrawableResource(resources, bitmapResource);
  }

  public BitmapDrawableResource(Resources resources, Resource<Bitmap> bitmapResource) {
    this.resources = Preconditions.checkNotNull(resources);
    this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
  }

  @Override // Resource
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @Override // Resource
  public BitmapDrawable get() {
    // Builds a new drawable on each call, and every drawable draws the same underlying bitmap
    // using the given resources.
    return new BitmapDrawable(this.resources, this.bitmapResource.get());
  }

  @Override // Resource
  public int getSize() {
    return this.bitmapResource.getSize();
  }

  @Override // Resource
  public void recycle() {
    // Recycling goes to the bitmap resource, so it affects the bitmap behind every drawable that
    // get has returned.
    this.bitmapResource.recycle();
  }

  @Override // Initializable
  public void initialize() {
    // Initialization is forwarded only when the wrapped resource supports it; otherwise nothing
    // happens.
    Resource<Bitmap> resource = this.bitmapResource;
    if (resource instanceof Initializable) {
      ((Initializable) resource).initialize();
    }
  }
}
