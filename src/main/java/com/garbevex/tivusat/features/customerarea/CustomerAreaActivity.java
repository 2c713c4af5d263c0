/*
 * Hosts the customer-area web page, a CustomerAreaFragment, in R.id.customerarea_webview, and adds
 * a back-arrow action bar and a dashboard menu item. The fragment is found by its class
 * simple-name tag, so creation, the dashboard reload and back handling all reach the same
 * instance. Back first walks the web history and finishes the activity only when no history is
 * left.
 */
package com.garbevex.tivusat.features.customerarea;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.injection.component.ActivityComponent;

public class CustomerAreaActivity extends TivuBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_customerarea;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_customerservice, menu);
        return true;
    }

    @Override
    protected void detachPresenter() {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Dashboard always builds a fresh fragment under the same tag, which reloads the start
        // page and drops the web history.
        switch (menuItem.getItemId()) {
            case R.id.dashboard_menu:
                Tracking.trackEventSelectContent("Selezione icona dashboard in area clienti", null, this);

                String tag = CustomerAreaFragment.class.getSimpleName();
                CustomerAreaFragment customerAreaFragment = CustomerAreaFragment.newInstance(isTablet());
                setFragment(customerAreaFragment, R.id.customerarea_webview, false, tag);

                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // The superclass result is ignored; unhandled items always report false.
                super.onOptionsItemSelected(menuItem);
                return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar(R.drawable.ic_back);

        String tag = CustomerAreaFragment.class.getSimpleName();
        // After a configuration change the fragment manager restores the fragment. Looking it up
        // by tag avoids adding a second copy.
        Fragment customerAreaFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (customerAreaFragment == null) {
            customerAreaFragment = CustomerAreaFragment.newInstance(isTablet());
            setFragment(customerAreaFragment, R.id.customerarea_webview, false, tag);
        }
    }

    @Override
    public void onBackPressed() {
        String tag = CustomerAreaFragment.class.getSimpleName();
        CustomerAreaFragment customerAreaFragment = (CustomerAreaFragment)getSupportFragmentManager().findFragmentByTag(tag);
        if(customerAreaFragment != null) {
            // The fragment returns true when it stepped back in WebView history. Only false closes
            // the activity.
            if(!customerAreaFragment.onBackPressed()) {
                // If no fragment with the tag exists, back does nothing here.
                finish();
            }
        }
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracking.trackPage(this, "Area Clienti tivusat");
    }
}
