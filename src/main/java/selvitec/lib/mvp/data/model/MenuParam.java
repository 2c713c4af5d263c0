/*
 * Serializable pair of a selected menu item id and a logged-in flag, so both can travel together
 * wherever a Serializable value is accepted.
 */
package selvitec.lib.mvp.data.model;

import java.io.Serializable;

public class MenuParam implements Serializable {

    private int currentMenuItemId;

    private boolean isLogged;

    public MenuParam(int menuItemId, boolean logged) {
        currentMenuItemId = menuItemId;
        isLogged = logged;
    }

    public int getCurrentMenuItemId() {
        return currentMenuItemId;
    }

    public void setCurrentMenuItemId(int currentMenuItemId) {
        this.currentMenuItemId = currentMenuItemId;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean logged) {
        isLogged = logged;
    }
}
