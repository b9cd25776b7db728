/*
 * Caches one wrapper object per MenuItemKey or SubMenuKey, so repeated wrap calls for the same key
 * return the same wrapper, while other menu items pass through unchanged. Both maps start null and
 * are created on first wrap; clear and the removal methods tolerate the null state, and removal by
 * group or id only touches menu items.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {

    public final Context context;
    public LongValueMap<MenuItemKey, MenuItem> menuItems;
    public LongValueMap<SubMenuKey, SubMenu> subMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached wrapper for this key if there is one; otherwise builds a MenuItemWrapper
     * with the shared context, stores it and returns it.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof MenuItemKey) {
            MenuItemKey menuItemKey = (MenuItemKey) menuItem;
            if (this.menuItems == null) {
                this.menuItems = new LongValueMap<>();
            }
            MenuItem menuItem2 = this.menuItems.get(menuItemKey);
            if (menuItem2 != null) {
                return menuItem2;
            }
            MenuItemWrapper wrapper = new MenuItemWrapper(this.context, menuItemKey);
            this.menuItems.put(menuItemKey, wrapper);
            return wrapper;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SubMenuKey) {
            SubMenuKey subMenuKey = (SubMenuKey) subMenu;
            if (this.subMenus == null) {
                this.subMenus = new LongValueMap<>();
            }
            SubMenu subMenu2 = this.subMenus.get(subMenuKey);
            if (subMenu2 != null) {
                return subMenu2;
            }
            SubMenuWrapper wrapper = new SubMenuWrapper(this.context, subMenuKey);
            this.subMenus.put(subMenuKey, wrapper);
            return wrapper;
        }
        return subMenu;
    }

    public final void clear() {
        LongValueMap<MenuItemKey, MenuItem> items = this.menuItems;
        if (items != null) {
            items.clear();
        }
        LongValueMap<SubMenuKey, SubMenu> menus = this.subMenus;
        if (menus != null) {
            menus.clear();
        }
    }

    /**
     * Deletes every cached item in the group; index is stepped back after each removeAt so the
     * next check reuses the same position, as when items at 0 and 1 both match.
     */
    public final void removeItemsByGroup(int groupId) {
        LongValueMap<MenuItemKey, MenuItem> items = this.menuItems;
        if (items != null) {
            int index = 0;
            while (index < items.size()) {
                if (items.valueAt(index).getGroupId() == groupId) {
                    items.removeAt(index);
                    index--;
                }
                index++;
            }
        }
    }

    /**
     * Stops at the first match, so only one cached entry is removed even if several share the id.
     */
    public final void removeItem(int itemId) {
        LongValueMap<MenuItemKey, MenuItem> items = this.menuItems;
        if (items != null) {
            for (int index = 0; index < items.size(); index++) {
                if (items.valueAt(index).getItemId() == itemId) {
                    items.removeAt(index);
                    return;
                }
            }
        }
    }
}
