package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Converts luminous intensity at the beam center into total flux inside a cone of the given apex
 * angle.
 */
public class CandelaToLumensConversion extends BaseActivity {

    private double apex_angle;
    private double candela;
    private double lumens;
    private EditText lumens_et;
    private EditText apex_angle_et;
    private EditText candela_et;
    private Button calculate_bt;
    private Button clear_bt;

    AdView adView;

    // The Mobile Ads SDK provides the AdSize class for you to specify banner ad sizes.
    // To specify a size that dynamically scales according to the device's width, use the
    // getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context, int) method to get an AdSize object.
    private AdSize getAdSize() {
        // use current orientation anchored adaptive banner ad size
        //Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CandelaToLumensConversion.this, adWidth);
    }

    //Loading Banner ads
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        // Get the ad size.
        AdSize adSize = getAdSize();

        // Set the ad size for the AdView object.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private FrameLayout adContainerView;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_template3);
		
		ScrollView scrollview = (ScrollView) findViewById(R.id.container);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.candela_to_lumens, scrollview);

		//Adding ActionBar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        ab.setSubtitle("Candela to Lumens Conversion");


        //compare signatures of the free and PRO packages to decide whether to show ads
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH)
        {

            adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
            //Creating adView
            adView = new AdView(this);

            //Setting adView
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            //Adding adView
            adContainerView.addView(adView);

            //Loading Ads
            loadBanner();
        }

        
        lumens_et = (EditText) findViewById(R.id.lumens);
        apex_angle_et = (EditText) findViewById(R.id.apexangle);
        candela_et = (EditText) findViewById(R.id.candela);
        calculate_bt = (Button) findViewById(R.id.calculate);
        clear_bt = (Button) findViewById(R.id.clear);

        calculate_bt.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
							 try {
									candela = Double.parseDouble(
											candela_et.getText().toString());
									apex_angle = Double.parseDouble(
											apex_angle_et.getText().toString());
									// Flux = cd · 2π(1 − cos(apex/2)), with the apex angle in
									// degrees as the full cone angle. For example, 1000 cd at 60°
									// gives 2π(1 − 0.866) ≈ 0.842 sr, or about 842 lm. 360° gives
									// 4π sr.
									lumens = candela*((1- Math.cos(Math.toRadians(apex_angle)/2))*(2*Math.PI));
									// Reached only when both fields parse. Otherwise parseDouble
									// throws and the previous result stays.
									lumens_et.setText(Double.toString(lumens));
							 }
							 catch(Exception e){
							 }
					}
				});

        clear_bt.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try{
							lumens_et.setText("");
							apex_angle_et.setText("");
							candela_et.setText("");}
						catch (Exception e) {
						}
					}
				});
	}
}
