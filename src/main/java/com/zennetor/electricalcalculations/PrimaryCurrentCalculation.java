/*
 * An Android screen with three independent calculators for a transformer's primary current: from
 * both voltages and the secondary current, from both turn counts and the secondary current, and
 * from a turns ratio and the secondary current. onCreate inflates the form into a shared template,
 * shows a banner ad only when the two named packages' signatures don't match, and wires one
 * calculate and one clear button to each calculator. Each calculate handler parses its fields,
 * scales values by its spinner position, writes the result into that group's output field, and
 * silently does nothing if parsing fails.
 */
package com.zennetor.electricalcalculations;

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

public class PrimaryCurrentCalculation extends BaseActivity {

    //admob
    private FrameLayout adContainerView;
    /**
     * Created only inside the signature-check branch of onCreate, so it stays null when that
     * branch is skipped; loadBanner is only called from inside that branch.
     */
    AdView adView;

    /**
     * Each group of calculator fields has its own views, with suffix 1 for the turns calculator
     * and suffix 2 for the turns-ratio calculator, so one group's handlers never read or clear
     * another group's views.
     */
    private EditText primaryvoltage_et;
    private EditText secondaryvoltage_et;
    private EditText secondarycurrent_et;
    private EditText primarycurrent_et;
    private EditText primaryturns_et;
    private EditText secondaryturns_et;
    private EditText secondarycurrent1_et;
    private EditText primarycurrent1_et;
    private EditText turnsratio_et;
    private EditText secondarycurrent2_et;
    private EditText primarycurrent2_et;

    private Spinner primaryvoltageunits_sp;
    private Spinner secondaryvoltageunits_sp;
    private Spinner secondarycurrentunits_sp;
    private Spinner secondarycurrentunits1_sp;
    private Spinner secondarycurrentunits2_sp;

    private Button calculate_bt;
    private Button calculate1_bt;
    private Button calculate2_bt;
    private Button clear_bt;
    private Button clear1_bt;
    private Button clear2_bt;

    /**
     * Working values shared by all three calculate handlers; each handler assigns every value it
     * uses before using it, so earlier clicks on another calculator don't affect a result.
     */
    private double primaryvoltage=0;
    private double secondaryvoltage=0;
    private double secondarycurrent=0;
    private double primarycurrent=0;
    private double primaryturns=0;
    private double secondaryturns=0;
    private double turnsratio=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The template supplies the toolbar, the ad container and the ScrollView; this screen's
        // own form is inflated into that ScrollView below.
        setContentView(R.layout.activity_template3);

        ScrollView v = (ScrollView)findViewById(R.id.container);

        LayoutInflater li = getLayoutInflater();
        // Passing the ScrollView as root attaches the inflated form to it, so the findViewById
        // calls further down can find the form's views.
        li.inflate(R.layout.primary_current_calculation, v);

        Toolbar mToolbar = (Toolbar)findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);

        ActionBar myActionBar = getSupportActionBar();
        myActionBar.setDisplayHomeAsUpEnabled(true);
        myActionBar.setTitle("");
        myActionBar.setSubtitle("Primary Current Calculation");

        // checkSignatures returns 0 only when both packages are installed and their signatures
        // match; any other result, including a missing package, shows the ad.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO") != 0) { //some int saying not the same

            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            // Add the ad view into the ad container.
            adContainerView.addView(adView);
            // Called after adView is added to the container because getAdSize and loadAd act on
            // that same instance.
            loadBanner();
        }

        primaryvoltage_et =(EditText)findViewById(R.id.primaryvoltage);
        secondaryvoltage_et = (EditText) findViewById(R.id.secondaryvoltage);
        secondarycurrent_et = (EditText)findViewById(R.id.secondarycurrent);
        primarycurrent_et = (EditText)findViewById(R.id.primarycurrent);
        primaryturns_et = (EditText)findViewById(R.id.primaryturns);
        secondaryturns_et = (EditText)findViewById(R.id.secondaryturns);
        secondarycurrent1_et = (EditText)findViewById(R.id.secondarycurrent1);
        primarycurrent1_et = (EditText)findViewById(R.id.primarycurrent1);
        turnsratio_et = (EditText)findViewById(R.id.turnsratio);
        secondarycurrent2_et = (EditText)findViewById(R.id.secondarycurrent2);
        primarycurrent2_et = (EditText)findViewById(R.id.primarycurrent2);

        primaryvoltageunits_sp = (Spinner)findViewById(R.id.primaryvoltageunits);
        secondaryvoltageunits_sp = (Spinner)findViewById(R.id.secondaryvoltageunits);
        secondarycurrentunits_sp = (Spinner)findViewById(R.id.secondarycurrentunits);
        secondarycurrentunits1_sp = (Spinner)findViewById(R.id.secondarycurrentunits1);
        secondarycurrentunits2_sp = (Spinner)findViewById(R.id.secondarycurrentunits2);

        calculate_bt = (Button)findViewById(R.id.calculate);
        calculate1_bt = (Button)findViewById(R.id.calculate1);
        calculate2_bt = (Button)findViewById(R.id.calculate2);
        clear_bt = (Button)findViewById(R.id.clear);
        clear1_bt = (Button)findViewById(R.id.clear1);
        clear2_bt = (Button)findViewById(R.id.clear2);

        // All three groups share the same two labels from string resources.
        calculate_bt.setText(getResources().getString(R.string.calculate));
        calculate1_bt.setText(getResources().getString(R.string.calculate));
        calculate2_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));
        clear1_bt.setText(getResources().getString(R.string.clear));
        clear2_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Double.parseDouble throws on an empty or non-numeric field; the catch then
                // leaves the result field unchanged. A field parsed before the failing one has
                // still overwritten its shared value.
                try
                {
                    primaryvoltage = Double.parseDouble(primaryvoltage_et.getText().toString());
                    secondaryvoltage = Double.parseDouble(secondaryvoltage_et.getText().toString());
                    secondarycurrent = Double.parseDouble(secondarycurrent_et.getText().toString());

                    //Primary voltage
                    if (primaryvoltageunits_sp.getSelectedItemPosition() == 0) {
                        // Unit scaling by spinner position: 0 keeps the typed number, 1 divides by
                        // 1000 (2500 becomes 2.5), and 2 divides by 1,000,000. Any other position
                        // also leaves the number unchanged.
                        primaryvoltage = (primaryvoltage);
                    } else if (primaryvoltageunits_sp.getSelectedItemPosition() == 1) {
                        primaryvoltage = (primaryvoltage) / (1000);
                    } else if (primaryvoltageunits_sp.getSelectedItemPosition() == 2) {
                        primaryvoltage = (primaryvoltage) / (1000000);
                    }

                    //Voltage
                    if (secondaryvoltageunits_sp.getSelectedItemPosition() == 0) {
                        secondaryvoltage = (secondaryvoltage);
                    } else if (secondaryvoltageunits_sp.getSelectedItemPosition() == 1) {

                        secondaryvoltage = (secondaryvoltage) /(1000);

                    } else if (secondaryvoltageunits_sp.getSelectedItemPosition() == 2) {
                        secondaryvoltage = (secondaryvoltage) / (1000000);

                    }

                    //Current
                    if (secondarycurrentunits_sp.getSelectedItemPosition() == 0) {
                        secondarycurrent = (secondarycurrent) ;
                    } else if (secondarycurrentunits_sp.getSelectedItemPosition() == 1) {
                        secondarycurrent = (secondarycurrent ) /(1000);
                    } else if (secondarycurrentunits_sp.getSelectedItemPosition() == 2) {
                        secondarycurrent = (secondarycurrent) / (1000000);
                    }

                    // Primary current equals secondary power divided by primary voltage; for
                    // example, 120 and 10 on the secondary with 240 on the primary gives 1200 /
                    // 240 = 5.0. A primary voltage of 0 throws nothing in double math and produces
                    // Infinity, or NaN if the numerator is also 0.
                    primarycurrent = (secondaryvoltage * secondarycurrent) / (primaryvoltage);
                    // Double.toString writes 5.0 as "5.0" and switches to exponent form outside
                    // roughly 0.001 to 10,000,000, so 0.0001 becomes "1.0E-4".
                    primarycurrent_et.setText(Double. toString(primarycurrent));
                }
                catch (Exception e)
                {
                    //no result
                }
            }
        });

        // The turns calculator reads only the suffix-1 fields and spinner, and scales only the
        // current, because turn counts have no unit choice.
        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    primaryturns = Double.parseDouble(primaryturns_et.getText().toString());
                    secondaryturns = Double.parseDouble(secondaryturns_et.getText().toString());
                    secondarycurrent = Double.parseDouble(secondarycurrent1_et.getText().toString());

                    //Current
                    if (secondarycurrentunits1_sp.getSelectedItemPosition() == 0) {
                        secondarycurrent = (secondarycurrent) ;
                    } else if (secondarycurrentunits1_sp.getSelectedItemPosition() == 1) {
                        secondarycurrent = (secondarycurrent) / (1000);
                    } else if (secondarycurrentunits1_sp.getSelectedItemPosition() == 2) {
                        secondarycurrent = (secondarycurrent) / (1000000);

                    }

                    // Primary current equals secondary turns times secondary current divided by
                    // primary turns; for example, 100 primary turns, 50 secondary turns and 4 on
                    // the secondary give 50 × 4 / 100 = 2.0.
                    primarycurrent = (secondaryturns * secondarycurrent) / (primaryturns);

                    primarycurrent1_et.setText(Double. toString(primarycurrent));
                }
                catch (Exception e)
                {
                    //no result
                }
            }
        });

        // The ratio calculator reads only the suffix-2 fields and spinner.
        calculate2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try
                {
                    turnsratio = Double.parseDouble(turnsratio_et.getText().toString());
                    secondarycurrent = Double.parseDouble(secondarycurrent2_et.getText().toString());

                    //Current
                    if (secondarycurrentunits2_sp.getSelectedItemPosition() == 0) {
                        secondarycurrent = (secondarycurrent) ;
                    } else if (secondarycurrentunits2_sp.getSelectedItemPosition() == 1) {
                        secondarycurrent = (secondarycurrent) / (1000);
                    } else if (secondarycurrentunits2_sp.getSelectedItemPosition() == 2) {
                        secondarycurrent = (secondarycurrent) / (1000000);
                    }

                    // Dividing by the ratio treats it as primary turns over secondary turns; a
                    // ratio of 10 with 20 on the secondary gives 2.0, and a ratio of 0 gives
                    // Infinity rather than an exception.
                    primarycurrent = (secondarycurrent) / (turnsratio);

                    primarycurrent2_et.setText(Double. toString(primarycurrent));
                }
                catch (Exception e)
                {
                    //no result
                }
            }
        });

        // Each clear handler empties its own group's inputs and output and puts its spinners back
        // to position 0, the unscaled choice. The shared doubles are not reset because the next
        // calculation reassigns them.
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                primaryvoltage_et.setText("");
                secondaryvoltage_et.setText("");
                secondarycurrent_et.setText("");
                primarycurrent_et.setText("");

                primaryvoltageunits_sp.setSelection(0);
                secondaryvoltageunits_sp.setSelection(0);
                secondarycurrentunits_sp.setSelection(0);

            }
        });



        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                primaryturns_et.setText("");
                secondaryturns_et.setText("");
                secondarycurrent1_et.setText("");
                primarycurrent1_et.setText("");

                // The turns group has only a current spinner, so only that spinner is reset.
                secondarycurrentunits1_sp.setSelection(0);

            }
        });

        clear2_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnsratio_et.setText("");
                secondarycurrent2_et.setText("");
                primarycurrent2_et.setText("");

                // The ratio group also has only a current spinner to reset.
                secondarycurrentunits2_sp.setSelection(0);

            }
        });
    }

    /**
     * Builds the request, sizes the ad view for the current screen, then starts loading. The ad
     * size is set before loadAd so the load uses it.
     */
    private void loadBanner() {

        // The listed device is registered to receive test ads rather than live ones.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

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
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts physical pixels to density-independent width, truncated by the int cast; for
        // example, 1080 pixels at density 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
