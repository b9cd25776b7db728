/*
 * Defines how a card host's rounded background, elevation and shadow padding are handled. Every
 * method except clearCache takes the CardViewHost it acts on, so one implementation can serve many
 * cards. initialize supplies the starting color, radius, elevation and maximum elevation in one
 * call.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardStyleDelegate {
    void setRadius(CardViewHost cardView, float radius);

    float getRadius(CardViewHost cardView);

    void initializeBackground(CardViewHost cardView);

    void updatePadding(CardViewHost cardView);

    float getMaxElevation(CardViewHost cardView);

    ColorStateList getBackgroundColor(CardViewHost cardView);

    float getMinHeight(CardViewHost cardView);

    void setElevation(CardViewHost cardView, float elevation);

    float getElevation(CardViewHost cardView);

    void updateShadowPadding(CardViewHost cardView);

    float getShadowRadius(CardViewHost cardView);

    /**
     * Takes no host, so it cannot act on a single card's state.
     */
    void clearCache();

    void initialize(CardViewHost cardView, Context context, ColorStateList colorStateList, float radius, float elevation, float maxElevation);

    void setBackgroundColor(CardViewHost cardView, ColorStateList backgroundColor);

    void setMaxElevation(CardViewHost cardView, float maxElevation);
}
