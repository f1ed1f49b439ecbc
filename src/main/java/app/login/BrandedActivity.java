package app.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Base activity that shows the loading layout with a logo and background chosen by the subclass,
 * and hides the action bar when there is one.
 */
public abstract class BrandedActivity extends Activity {
    
    protected abstract int getLogoResource();
    protected abstract int getBackgroundResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.loading);
        ImageView logo = (ImageView) findViewById(ViewIds.logo);
        logo.setImageResource(getLogoResource());
        findViewById(ViewIds.container).setBackgroundResource(getBackgroundResource());
        // getActionBar is null when the theme has no action bar, so hide is called only when one
        // exists.
        if(getActionBar() != null) {
            getActionBar().hide();
        }
    }
}
