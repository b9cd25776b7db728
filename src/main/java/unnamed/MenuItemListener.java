package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.e;

/**
 * Receives click and hover notifications for a menu item together with its menu.
 */
public interface MenuItemListener {
    void onItemClick(e menuBuilder, MenuItem item);

    void onItemHover(e menu, MenuItem item);
}
