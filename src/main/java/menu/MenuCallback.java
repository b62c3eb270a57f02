/*
 * Told when a menu's mode changes, and asked to open a submenu, which returns a boolean.
 */
package menu;

public interface MenuCallback {
    void onMenuModeChange(MenuModel menu, boolean toggleAction);

    boolean onOpenSubMenu(MenuModel menu);
}
