package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * One photo answer of the hand-over inspection (one side of the car): the URL of the uploaded
 * photo, blank until the upload succeeded. BoardingVM collects the four answers before it posts
 * them.
 */
public interface BoardingAnswer {

    @Nullable
    String getImageUrl();

    void setImageUrl(@Nullable String imageUrl);
}
