/*
 * Computes a transformer's secondary current in three independent ways, each with its own inputs,
 * unit spinners, Calculate button and Clear button: primary current times primary voltage over
 * secondary voltage, primary current times primary turns over secondary turns, and primary current
 * times an entered turns ratio. onCreate inflates the calculator layout into the template's scroll
 * view, binds every view and wires six click listeners, and all arithmetic happens inside those
 * listeners. The listeners share the double fields as scratch storage, but each one parses its own
 * inputs again before using them, so no press depends on an earlier one. When the signature check
 * against the PRO package does not match, an adaptive banner ad sized to the screen width is added
 * and loaded.
 */
package com.zennetor.electricalcalculations;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SecondaryCurrentCalculation extends BaseActivity {

    private Button calculate_bt,calculate1_bt,calculate2_bt, clear_bt,clear1_bt,clear2_bt;
    /**
     * Fields with suffix 1 belong to the turns calculator and suffix 2 to the turns-ratio
     * calculator; the unsuffixed current fields, with the voltage fields on the next line, belong
     * to the voltage calculator.
     */
    private EditText primaryturns_et,secondaryturns_et,primarycurrent1_et,secondarycurrent1_et,turnsratio_et,primarycurrent2_et,secondarycurrent2_et;
    private EditText primaryvoltage_et, secondaryvoltage_et,primarycurrent_et,secondarycurrent_et;

    private Spinner primaryvoltageunits_sp,secondaryvoltageunits_sp,primarycurrentunits_sp,primarycurrentunits1_sp,primarycurrentunits2_sp;
    /**
     * Scratch values shared by all three Calculate listeners; each listener assigns every field it
     * reads before reading it, so a value left by another listener never reaches a result.
     */
    private double  primaryvoltage = 0,secondaryvoltage = 0,secondarycurrent = 0,primarycurrent = 0,primaryturns = 0,secondaryturns = 0,turnsratio = 0;

    // Ads
    private FrameLayout adContainerView;
    /**
     * Assigned only in the non-premium branch of onCreate; loadBanner dereferences it, so
     * loadBanner must run only after this is set.
     */
    AdView adView;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template3);

        ScrollView scrollView = (ScrollView) findViewById(R.id.container);

        LayoutInflater layoutInflater = getLayoutInflater();

        // Passing a non-null root attaches the calculator layout as a child of the scroll view;
        // this has to happen before the findViewById calls below, which search the activity's view
        // tree for the calculator's views.
        layoutInflater.inflate(R.layout.secondary_current_calculation, scrollView);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);

        // This must run before getSupportActionBar, otherwise there is no action bar and the calls
        // on ab below would fail.
        setSupportActionBar(myToolbar);

        ActionBar ab = getSupportActionBar();

        ab.setDisplayHomeAsUpEnabled(true);

        ab.setTitle("");
        ab.setSubtitle("Secondary Current Calculation");


        // Check is it premium version or not, if not then load banner
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations", "com.zennetor.electricalcalculationsPRO") == PackageManager.SIGNATURE_MATCH)
        {
            // signatures match
        }
        else
        {
            // Load Ad
            adContainerView = findViewById(R.id.ad_view_container);

            // Create a new ad view.
            adView = new AdView(this);
            // The ad unit id is set before the view is loaded, because an AdView needs it in place
            // before loadAd.
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            // Add the new ad view to the ad container.
            adContainerView.addView(adView);

            // Runs only after adView exists and sits in the container, since loadBanner sizes and
            // loads that same view.
            loadBanner();
        }


        primaryvoltage_et = (EditText) this.findViewById(R.id.primaryvoltage);

        secondaryvoltage_et = (EditText) this.findViewById(R.id.secondaryvoltage);

        // The input current is read from the view with id secondarycurrent and the result is
        // written to the view with id primarycurrent on the next line; the 1 and 2 fields and the
        // current unit spinners are bound with the same crossing.
        primarycurrent_et = (EditText) this.findViewById(R.id.secondarycurrent);

        secondarycurrent_et = (EditText) this.findViewById(R.id.primarycurrent);

        primaryturns_et = (EditText) this.findViewById(R.id.primaryturns);

        secondaryturns_et = (EditText) this.findViewById(R.id.secondaryturns);

        primarycurrent1_et = (EditText) this.findViewById(R.id.secondarycurrent1);

        secondarycurrent1_et = (EditText) this.findViewById(R.id.primarycurrent1);

        turnsratio_et = (EditText) this.findViewById(R.id.turnsratio);

        primarycurrent2_et = (EditText) this.findViewById(R.id.secondarycurrent2);

        secondarycurrent2_et = (EditText) this.findViewById(R.id.primarycurrent2);

        primaryvoltageunits_sp = (Spinner) this.findViewById(R.id.primaryvoltageunits);

        secondaryvoltageunits_sp = (Spinner) this.findViewById(R.id.secondaryvoltageunits);

        primarycurrentunits_sp = (Spinner)this.findViewById(R.id.secondarycurrentunits);

        primarycurrentunits1_sp = (Spinner)this.findViewById(R.id.secondarycurrentunits1);

        primarycurrentunits2_sp = (Spinner)this.findViewById(R.id.secondarycurrentunits2);

        calculate_bt = (Button) this.findViewById(R.id.calculate);

        calculate1_bt = (Button) this.findViewById(R.id.calculate1);

        calculate2_bt = (Button) this.findViewById(R.id.calculate2);

        clear_bt = (Button) this.findViewById(R.id.clear);

        clear1_bt = (Button) this.findViewById(R.id.clear1);

        clear2_bt = (Button) this.findViewById(R.id.clear2);


        // All six labels come from the same two string resources.
        calculate_bt.setText(this.getResources().getString(R.string.calculate));
        calculate1_bt.setText(this.getResources().getString(R.string.calculate));
        calculate2_bt.setText(this.getResources().getString(R.string.calculate));
        clear_bt.setText(this.getResources().getString(R.string.clear));
        clear1_bt.setText(this.getResources().getString(R.string.clear));
        clear2_bt.setText(this.getResources().getString(R.string.clear));


        calculate_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                // Empty or non-numeric text makes parseDouble throw NumberFormatException; the
                // catch swallows it and the output field keeps its previous text.
                try
                {
                    // Input values
                    primaryvoltage = Double.parseDouble(primaryvoltage_et.getText().toString());
                    secondaryvoltage = Double.parseDouble(secondaryvoltage_et.getText().toString());
                    primarycurrent = Double.parseDouble(primarycurrent_et.getText().toString());

                    // Position 0 leaves the value unchanged, position 1 divides by 1000 and
                    // position 2 by 1,000,000; any other position, including no selection, also
                    // leaves it unchanged. Entering 5 with position 1 gives 0.005.
                    if (primaryvoltageunits_sp.getSelectedItemPosition() == 0)
                    {
                        primaryvoltage = primaryvoltage * 1;
                    }
                    else  if (primaryvoltageunits_sp.getSelectedItemPosition() == 1)
                    {
                        primaryvoltage = primaryvoltage/1000;
                    }
                    else  if (primaryvoltageunits_sp.getSelectedItemPosition() == 2)
                    {
                        primaryvoltage = primaryvoltage / 1000000;
                    }

                    if (secondaryvoltageunits_sp.getSelectedItemPosition() == 0)
                    {
                        secondaryvoltage = secondaryvoltage * 1;
                    }
                    else  if (secondaryvoltageunits_sp.getSelectedItemPosition() == 1)
                    {
                        secondaryvoltage = secondaryvoltage/1000;
                    }
                    else  if (secondaryvoltageunits_sp.getSelectedItemPosition() == 2)
                    {
                        secondaryvoltage = secondaryvoltage / 1000000;
                    }

                    if (primarycurrentunits_sp.getSelectedItemPosition() == 0)
                    {
                        primarycurrent = primarycurrent * 1;
                    }
                    else  if (primarycurrentunits_sp.getSelectedItemPosition() == 1)
                    {
                        primarycurrent = primarycurrent/1000;
                    }
                    else  if (primarycurrentunits_sp.getSelectedItemPosition() == 2)
                    {
                        primarycurrent = primarycurrent / 1000000;
                    }

                    // Example: 2 for current, 240 for primary and 120 for secondary voltage give 2
                    // * 240 / 120 = 4.0. A secondary voltage of 0 throws nothing in double
                    // arithmetic, so the field shows Infinity, or NaN when the numerator is also
                    // 0.
                    secondarycurrent = (primarycurrent * primaryvoltage) / secondaryvoltage;

                    // Output values
                    secondarycurrent_et.setText(Double.toString(secondarycurrent));
                }
                catch(Exception e)
                {
                    // if any exception then do nothing
                }
            }
        });

        calculate1_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                try
                {
                    // All three values must parse before any scaling runs, so one bad field aborts
                    // the whole calculation.
                    primaryturns = Double.parseDouble(primaryturns_et.getText().toString());
                    secondaryturns = Double.parseDouble(secondaryturns_et.getText().toString());
                    primarycurrent = Double.parseDouble(primarycurrent1_et.getText().toString());

                    if (primarycurrentunits1_sp.getSelectedItemPosition() == 0)
                    {
                        primarycurrent = primarycurrent * 1;
                    }
                    else  if (primarycurrentunits1_sp.getSelectedItemPosition() == 1)
                    {
                        primarycurrent = primarycurrent/1000;
                    }
                    else  if (primarycurrentunits1_sp.getSelectedItemPosition() == 2)
                    {
                        primarycurrent = primarycurrent / 1000000;
                    }

                    // Example: 100 primary turns, 2 for current and 50 secondary turns give 100 *
                    // 2 / 50 = 4.0; zero secondary turns yields Infinity or NaN rather than an
                    // exception.
                    secondarycurrent = (primaryturns * primarycurrent)/secondaryturns;

                    // Output values

                    secondarycurrent1_et.setText(Double.toString(secondarycurrent));

                }
                catch(Exception e)
                {
                    // if any exception then do nothing
                }
            }
        });

        calculate2_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                try
                {
                    turnsratio = Double.parseDouble(turnsratio_et.getText().toString());
                    primarycurrent = Double.parseDouble(primarycurrent2_et.getText().toString());

                    if (primarycurrentunits2_sp.getSelectedItemPosition() == 0)
                    {
                        primarycurrent = primarycurrent * 1;
                    }
                    else  if (primarycurrentunits2_sp.getSelectedItemPosition() == 1)
                    {
                        primarycurrent = primarycurrent/1000;
                    }
                    else  if (primarycurrentunits2_sp.getSelectedItemPosition() == 2)
                    {
                        primarycurrent = primarycurrent / 1000000;
                    }

                    // The entered ratio multiplies the current directly, so 2 with ratio 0.5 gives
                    // 1.0; no unit scaling is applied to the ratio.
                    secondarycurrent = primarycurrent * turnsratio;

                    // Output values

                    secondarycurrent2_et.setText(Double.toString(secondarycurrent));
                }
                catch(Exception e)
                {
                    // if any exception then do nothing
                }
            }
        });

        // Resetting the spinners to position 0 returns each input to the unscaled branch of the
        // conversion chains above.
        clear_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Clear input and output fields
                primaryvoltage_et.setText("");
                secondaryvoltage_et.setText("");
                primarycurrent_et.setText("");
                secondarycurrent_et.setText("");

                // Spinner selection to initial position
                primaryvoltageunits_sp.setSelection(0);
                secondaryvoltageunits_sp.setSelection(0);
                primarycurrentunits_sp.setSelection(0);

            }
        });

        clear1_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Clear input and output fields
                primaryturns_et.setText("");
                secondaryturns_et.setText("");
                primarycurrent1_et.setText("");
                secondarycurrent1_et.setText("");

                // Spinner selection to initial position
                primarycurrentunits1_sp.setSelection(0);
            }
        });

        clear2_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Clear input and output fields
                turnsratio_et.setText("");
                primarycurrent2_et.setText("");
                secondarycurrent2_et.setText("");

                // Spinner selection to initial position
                primarycurrentunits2_sp.setSelection(0);
            }
        });

    }

    // Ads Code
    private void loadBanner() {

        // Built once for each call; addTestDevice registers a device id on the request.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();

        // The size is set on the view before loadAd, which an AdView requires along with the ad
        // unit id.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place with the default display's width and density.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to density-independent units and truncates: a 1080-pixel width at
        // density 3.0 gives 360, and 1081 pixels also gives 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // Ads end

}
