/*
 * Hosts the logged-in home: onCreate sends a logged-out user to LoginActivity and finishes.
 * Otherwise it attaches a home and a person fragment to one container and switches them by showing
 * one and hiding the other from the tab bar; the publish tab opens NewsReleaseActivity. It also
 * runs a location service, asking for fine-location permission first when needed, and stores each
 * fix with error code 0 as latitude and longitude strings in shared preferences through ConstKey.
 * The service is stopped in onDestroy.
 */
package com.bratetra.fivelife.activity.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bratetra.fivelife.R;
import com.bratetra.fivelife.activity.user.LoginActivity;
import com.bratetra.fivelife.fragment.HomeFragment;
import com.bratetra.fivelife.fragment.PersonFragment;
import com.bratetra.fivelife.service.LocationService;
import com.bratetra.fivelife.util.ConstKey;
import com.bratetra.fivelife.util.UserManager;

/**
 * 主界面：首页、发布、我的
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the fragment manager by tag after a recreation, so these point at the restored
     * instances rather than at extra copies.
     */
    private HomeFragment mHomeFragment;
    private PersonFragment mPersonFragment;
    private LocationService mLocationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so BaseActivity's title helpers can find their
        // views.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // Returns before any fragment or location setup, so the fields stay null; onDestroy's null
        // check covers this path.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        // After a recreation the fragment manager has already restored both fragments under these
        // tags. Adding new ones here would leave the restored ones visible in the same container
        // as well.
        mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        mPersonFragment = (PersonFragment) getSupportFragmentManager().findFragmentByTag("person");
        if (mHomeFragment == null) { // 首次创建才添加；重建时沿用已恢复的页面
            mHomeFragment = new HomeFragment();
            mPersonFragment = new PersonFragment();
            // Both fragments share the same container with person hidden, so switching tabs is
            // only show/hide and keeps each fragment's views and state.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content, mHomeFragment, "home")
                    .add(R.id.main_content, mPersonFragment, "person")
                    .hide(mPersonFragment)
                    .commit();
        }
        findViewById(R.id.main_tab_home).setOnClickListener(this);
        findViewById(R.id.main_tab_publish).setOnClickListener(this);
        findViewById(R.id.main_tab_person).setOnClickListener(this);
        initLocation();
    }

    private void initLocation() {
        // Uses the application context, so the service does not keep a reference to this activity.
        mLocationService = new LocationService(getApplicationContext());
        mLocationService.setListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only successful fixes are stored; a null location or a non-zero error code
                // leaves the previously saved coordinates in place.
                if (location != null && location.getErrorCode() == 0) {
                    // Saved as text, e.g. a fix at 35.1, 118.35 stores "35.1" and "118.35", which
                    // BrowseTest reads back.
                    ConstKey.SetSPKeyValue(MainActivity.this, ConstKey.LATITUDE, String.valueOf(location.getLatitude()));
                    ConstKey.SetSPKeyValue(MainActivity.this, ConstKey.LONGITUDE, String.valueOf(location.getLongitude()));
                }
            }
        });
        // Without the permission the service is not started here; onRequestPermissionsResult
        // starts it if the user grants request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            mLocationService.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches initLocation; a denial or an empty result falls through to the
        // default handling, so location stays off until the next onCreate.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLocationService.start();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Each tap commits a new transaction; showing a visible fragment or hiding a hidden one has no
     * effect, so repeated taps on the same tab need no check.
     */
    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                showTab(mHomeFragment, mPersonFragment);
                break;
            case R.id.main_tab_publish:
                // Publishing is a separate screen, not a third fragment, so whichever tab was
                // showing stays as it was.
                startActivity(NewsReleaseActivity.class);
                break;
            case R.id.main_tab_person:
                showTab(mPersonFragment, mHomeFragment);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for a logged-out user.
        if (mLocationService != null) {
            mLocationService.stop();
        }
    }
}
