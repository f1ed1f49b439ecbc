/*
 * Base activity that links a navigation drawer to the action bar and keeps the drawer fragment's
 * highlight matched to the chosen RequestKind. setupDrawer creates the layout, toggle and fragment
 * links. It must run before onPostCreate, onConfigurationChanged or onOptionsItemSelected, because
 * each of them dereferences the toggle. Subclasses react to a user's choice through
 * onDrawerItemSelected.
 */
package app.drawer;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import app.schedule.RequestKind;

import com.ag5.android.shift.R;
import com.ag5.android.shift.activity.NavigationDrawerFragment;

import screens.ShiftActivity;

public abstract class DrawerActivity extends ShiftActivity implements NavigationListener {
    private ActionBarDrawerToggle drawerToggle;
    private NavigationDrawerFragment drawerFragment;
    private View drawerView;
    private DrawerLayout drawerLayout;

    /**
     * Runs the subclass hook first, then marks the kind in the drawer list, then closes the drawer
     * with animation. It needs setupDrawer to have run.
     */
    public void selectItem(RequestKind kind) {
        onDrawerItemSelected(kind);
        drawerFragment.updateSelection(kind);
        drawerLayout.closeDrawer(drawerView, true);
    }

    protected abstract void onDrawerItemSelected(RequestKind kind);

    /**
     * Only moves the highlight. No hook runs and the drawer stays as it is.
     */
    protected void showDrawerItem(RequestKind kind) {
        drawerFragment.updateSelection(kind);
    }

    protected void setupDrawer() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // The activity is passed twice: once as the owner whose menu is rebuilt, and once as the
        // host Activity.
        drawerToggle = new DrawerToggleListener(this, this, drawerLayout, R.drawable.ic_drawer, R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerFragment = (NavigationDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerFragment.setNavigationListener(this);
        drawerView = findViewById(R.id.navigation_drawer);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Returns false before setupDrawer has set the layout and view, instead of dereferencing null.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerView != null && drawerLayout.isDrawerOpen(drawerView);
    }
}
