/*
 * Callback for clicks and hover events on items of an appcompat menu.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemListener {
    void onItemClick(MenuBuilder menuBuilder, MenuItem item);

    void onItemHover(MenuBuilder menu, MenuItem item);
}
