package widget;

import menu.MenuCallback;
import menu.MenuModel;

// An action menu and the callback its events are passed on to.
public class ActionMenuHelper {
    public final MenuModel menu;
    public MenuCallback callback;

    public ActionMenuHelper(MenuModel menu) {
        this.menu = menu;
    }
}
