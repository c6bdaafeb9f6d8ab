/*
 * Unchecked exception for a menu item that no branch handles; its message names the item.
 */
package eu.eltator.ab.player.ui_main.utils;

import android.view.MenuItem;

public final class UnexpectedMenuItemException extends IllegalStateException {
    public UnexpectedMenuItemException(MenuItem item) {
        super("MenuItem: " + item);
    }
}
