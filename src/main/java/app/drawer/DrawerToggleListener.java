/*
 * A drawer toggle that also asks its owning DrawerActivity to rebuild the options menu each time
 * the drawer finishes opening or closing, so menu items can depend on isDrawerOpen.
 */
package app.drawer;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

class DrawerToggleListener extends ActionBarDrawerToggle {
    final DrawerActivity owner;
    DrawerToggleListener(DrawerActivity activity, Activity host, DrawerLayout layout, int icon, int openResId, int closeResId) {
        super(host, layout, icon, openResId, closeResId);
        owner = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        owner.invalidateOptionsMenu();
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        owner.invalidateOptionsMenu();
    }
}
