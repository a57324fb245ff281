/*
 * Sets up the About screen: the about layout is inflated into the shared template's scroll view,
 * and the toolbar becomes the action bar with an Up arrow and only a subtitle. When the signature
 * check does not match, a banner ad is created in the ad container, sized from the screen width in
 * dp and loaded.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the app's name, version and what it calculates; the text is static in the layout.
 */
public class AboutApp extends BaseActivity {

    private FrameLayout adContainerView;
    /**
     * Stays null when the ad branch is skipped; loadBanner, its only other user, runs only inside
     * that branch.
     */
    AdView adView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView parent_sv = (ScrollView) findViewById(R.id.container);
        // Passing the scroll view as root attaches the inflated about layout to it as a child.
        getLayoutInflater().inflate(R.layout.about_app, parent_sv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The empty title leaves the subtitle as the only text on the toolbar.
        actionBar.setTitle("");
        actionBar.setSubtitle("About");

        // Ads load only when this package and the PRO package are not signed with the same key.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH){
            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Must follow the lines above, because loadBanner sets the size on adView and loads
            // into it.
            loadBanner();
        }
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp by truncating: 1080 px at density 2.625 gives 411.43, so 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
