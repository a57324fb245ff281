/*
 * Converts between the primary and secondary voltages of a potential transformer using its rated
 * ratio, in two independent forms on one screen. The first form reads a rated primary, a rated
 * secondary and a primary voltage, scales that voltage by its unit spinner and writes the
 * secondary voltage. The second form reads the same ratings from its own fields plus a measured
 * secondary voltage and writes the primary voltage. Both calculate handlers share the four double
 * fields but assign every value they read before using it, so neither depends on the other having
 * run. Each clear button empties only its own form and resets its own spinner, and a banner ad is
 * added when the signature check fails.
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

/**
 * Potential transformer of rated primary/secondary voltage (e.g. 11000/110): the secondary voltage
 * from a primary voltage, and the primary voltage from a measured secondary voltage.
 */
public class PtCalculation extends BaseActivity {

    //admob
    private FrameLayout adContainerView;
    AdView adView;

    /**
     * Fields without the 1 suffix belong to the primary-to-secondary form, those with it to the
     * secondary-to-primary form; each form has its own rated-voltage inputs.
     */
    private EditText ratedprimaryvoltage_et;
    private EditText ratedsecondaryvoltage_et;
    private EditText primaryvoltage_et;
    private EditText secondaryvoltage_et;
    private EditText ratedprimaryvoltage1_et;
    private EditText ratedsecondaryvoltage1_et;
    private EditText secondaryvoltage1_et;
    private EditText primaryvoltage1_et;

    private Spinner primaryvoltageunits_sp;
    private Spinner secondaryvoltageunits1_sp;

    private Button calculate_bt;
    private Button calculate1_bt;
    private Button clear_bt;
    private Button clear1_bt;

    /**
     * Scratch values reused by both calculate handlers; they hold whatever the last click wrote.
     */
    private double ratedprimaryvoltage=0;
    private double ratedsecondaryvoltage=0;
    private double primaryvoltage=0;
    private double secondaryvoltage=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        // The PT layout must be inflated into the template's ScrollView before the findViewById
        // calls below can find its views.
        ScrollView v = (ScrollView)findViewById(R.id.container);

        LayoutInflater li = getLayoutInflater();
        li.inflate(R.layout.pt_calculation, v);

        Toolbar mToolbar = (Toolbar)findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);

        ActionBar myActionBar = getSupportActionBar();
        myActionBar.setDisplayHomeAsUpEnabled(true);
        myActionBar.setTitle("");
        myActionBar.setSubtitle("PT Calculation");

        // Any result other than 0 (PackageManager.SIGNATURE_MATCH), including either package being
        // absent, takes this branch and shows the banner.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO") != 0) { //some int saying not the same

            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            // Add the ad view into the ad container.
            adContainerView.addView(adView);
            // loadBanner reads adView, so it runs only after the view exists, has its unit id and
            // is in the container.
            loadBanner();
        }

        ratedprimaryvoltage_et = (EditText)findViewById(R.id.ratedprimaryvoltage);
        ratedsecondaryvoltage_et = (EditText)findViewById(R.id.ratedsecondaryvoltage);
        primaryvoltage_et = (EditText)findViewById(R.id.primaryvoltage);
        secondaryvoltage_et = (EditText)findViewById(R.id.secondaryvoltage);
        ratedprimaryvoltage1_et = (EditText)findViewById(R.id.ratedprimaryvoltage1);
        ratedsecondaryvoltage1_et = (EditText)findViewById(R.id.ratedsecondaryvoltage1);
        secondaryvoltage1_et = (EditText)findViewById(R.id.secondaryvoltage1);
        primaryvoltage1_et = (EditText)findViewById(R.id.primaryvoltage1);

        primaryvoltageunits_sp = (Spinner)findViewById(R.id.primaryvoltageunits);
        secondaryvoltageunits1_sp = (Spinner)findViewById(R.id.secondaryvoltageunits1);

        calculate_bt = (Button)findViewById(R.id.calculate);
        calculate1_bt = (Button)findViewById(R.id.calculate1);
        clear_bt = (Button)findViewById(R.id.clear);
        clear1_bt = (Button)findViewById(R.id.clear1);

        calculate_bt.setText(getResources().getString(R.string.calculate));
        calculate1_bt.setText(getResources().getString(R.string.calculate));
        clear_bt.setText(getResources().getString(R.string.clear));
        clear1_bt.setText(getResources().getString(R.string.clear));

        calculate_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty or non-numeric text makes parseDouble throw; the catch then leaves the
                // result field as it was.
                try
                {
                    // All three parses come before any scaling or output, so one bad field aborts
                    // the whole calculation with nothing written.
                    ratedprimaryvoltage = Double.parseDouble(ratedprimaryvoltage_et.getText().toString());
                    ratedsecondaryvoltage = Double.parseDouble(ratedsecondaryvoltage_et.getText().toString());
                    primaryvoltage = Double.parseDouble(primaryvoltage_et.getText().toString());

                    //Voltage
                    if (primaryvoltageunits_sp.getSelectedItemPosition() == 0) {
                        primaryvoltage = (primaryvoltage) ;
                    } else if (primaryvoltageunits_sp.getSelectedItemPosition() == 1) {
                        // Only the typed primary voltage passes through this scaling, not the
                        // rated values; e.g. 10500 at position 1 becomes 10.5, and 10.5 * 110 /
                        // 11000 gives 0.105.
                        primaryvoltage = (primaryvoltage) / (1000);
                    } else if (primaryvoltageunits_sp.getSelectedItemPosition() == 2) {
                        primaryvoltage = (primaryvoltage) / (1000000);
                    }

                    // Vs = Vp * Vsr / Vpr, in V; e.g. 10500 V on an 11000/110 PT gives 105.0.
                    secondaryvoltage = (primaryvoltage * ratedsecondaryvoltage) / (ratedprimaryvoltage);

                    // A rated primary of 0 does not throw with doubles: the division yields
                    // Infinity, or NaN when the primary voltage is also 0, and that text is shown.
                    secondaryvoltage_et.setText(Double. toString(secondaryvoltage));
                }
                catch (Exception e)
                {
                    //no result
                }
            }
        });

        // Mirrors the first handler using the second form's fields and spinner; its result goes
        // only to primaryvoltage1_et.
        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // Any unparsable field throws here, leaving primaryvoltage1_et as it was.
                    ratedprimaryvoltage = Double.parseDouble(ratedprimaryvoltage1_et.getText().toString());
                    ratedsecondaryvoltage = Double.parseDouble(ratedsecondaryvoltage1_et.getText().toString());
                    secondaryvoltage = Double.parseDouble(secondaryvoltage1_et.getText().toString());

                    //Voltage
                    if (secondaryvoltageunits1_sp.getSelectedItemPosition() == 0) {
                        secondaryvoltage = (secondaryvoltage) ;
                    } else if (secondaryvoltageunits1_sp.getSelectedItemPosition() == 1) {
                        // As in the first form, position 1 divides by 1000 and position 2 by
                        // 1,000,000; e.g. 105000 at position 1 becomes 105, then 105 * 11000 / 110
                        // = 10500.0.
                        secondaryvoltage = (secondaryvoltage) / (1000);
                    } else if (secondaryvoltageunits1_sp.getSelectedItemPosition() == 2) {
                        secondaryvoltage = (secondaryvoltage) / (1000000);
                    }

                    // Vp = Vs * Vpr / Vsr, in V; e.g. 105 V measured on an 11000/110 PT gives 10500.0.
                    primaryvoltage = (secondaryvoltage * ratedprimaryvoltage) / (ratedsecondaryvoltage);

                    // Double.toString prints values of 10^7 or more in E notation, so a measured
                    // 110000 on an 11000/110 PT appears as 1.1E7.
                    primaryvoltage1_et.setText(Double. toString(primaryvoltage));
                }
                catch (Exception e)
                {
                    //no result
                }
            }
        });

        // Clears only the first form; the second form's inputs and result stay as they were.
        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratedprimaryvoltage_et.setText("");
                ratedsecondaryvoltage_et.setText("");
                primaryvoltage_et.setText("");
                secondaryvoltage_et.setText("");

                // Spinner goes back to position 0 so the next entry is read in the unscaled unit.
                primaryvoltageunits_sp.setSelection(0);

            }
        });

        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratedprimaryvoltage1_et.setText("");
                ratedsecondaryvoltage1_et.setText("");
                secondaryvoltage1_et.setText("");
                primaryvoltage1_et.setText("");

                // Resetting mirrors the first form, so this form's next entry is also read
                // unscaled.
                secondaryvoltageunits1_sp.setSelection(0);

            }
        });
    }

    private void loadBanner() {

        // A new request is built per call with one registered test device; size and unit id must
        // both be on the AdView before loadAd.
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

        // E.g. 720 px at density 2.0 gives an adWidth of 360; the int cast below drops any
        // fraction.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner API takes width in dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
