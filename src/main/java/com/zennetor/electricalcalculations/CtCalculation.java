/*
 * Converts currents through a current transformer using its rated primary and secondary currents,
 * on two independent panels that each have their own fields, spinner and buttons. The first panel
 * scales the entered primary current by its spinner position and derives the secondary current
 * from the rating ratio. The second panel does the reverse from a measured secondary current. Both
 * calculate listeners share the four double fields but reparse every input on each click, so
 * nothing carries over between panels. Each clear listener empties its own panel and resets its
 * spinner, and a banner ad is added when the signature check does not match.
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
 * Current transformer of rated primary/secondary current (e.g. 100/5): the secondary current from
 * a primary current, and the primary current from a measured secondary current.
 */
public class CtCalculation extends BaseActivity {

    //admob
    private FrameLayout adContainerView;
    /**
     * Null unless the ad branch runs; only loadBanner reads it.
     */
    AdView adView;

    /**
     * Fields of the first panel: both ratings and the primary current are read, and the secondary
     * current field receives the result.
     */
    private EditText ratedprimarycurrent_et;
    private EditText ratedsecondarycurrent_et;
    private EditText primarycurrent_et;
    private EditText secondarycurrent_et;
    /**
     * Fields of the second panel, named with a 1: the ratings and the measured secondary current
     * are read, and the primary current field receives the result.
     */
    private EditText ratedprimarycurrent1_et;
    private EditText ratedsecondarycurrent1_et;
    private EditText secondarycurrent1_et;
    private EditText primarycurrent1_et;

    /**
     * Only the entered current is scaled by a spinner; the rated currents are used as typed.
     */
    private Spinner primarycurrentunits_sp;
    private Spinner secondarycurrentunits1_sp;

    private Button calculate_bt;
    private Button calculate1_bt;
    private Button clear_bt;
    private Button clear1_bt;

    /**
     * Shared by both calculate listeners; each click sets every one it uses before reading it.
     */
    private double ratedprimarycurrent=0;
    private double ratedsecondarycurrent=0;
    private double primarycurrent=0;
    private double secondarycurrent=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template3);

        ScrollView v = (ScrollView)findViewById(R.id.container);

        LayoutInflater li = getLayoutInflater();
        li.inflate(R.layout.ct_calculation, v);

        Toolbar mToolbar = (Toolbar)findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);

        ActionBar myActionBar = getSupportActionBar();
        myActionBar.setDisplayHomeAsUpEnabled(true);
        myActionBar.setTitle("");
        myActionBar.setSubtitle("CT Calculation");

        // 0 is the value of PackageManager.SIGNATURE_MATCH, so ads load on any other result,
        // including when a package is not installed.
        if (getPackageManager().checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO") != 0) { //some int saying not the same

            adContainerView = findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));

            // Add the ad view into the ad container.
            adContainerView.addView(adView);
            // Follows the creation of adView, which loadBanner sizes and loads into.
            loadBanner();
        }

        ratedprimarycurrent_et = (EditText)findViewById(R.id.ratedprimarycurrent);
        ratedsecondarycurrent_et = (EditText)findViewById(R.id.ratedsecondarycurrent);
        primarycurrent_et = (EditText)findViewById(R.id.primarycurrent);
        secondarycurrent_et = (EditText)findViewById(R.id.secondarycurrent);
        ratedprimarycurrent1_et = (EditText)findViewById(R.id.ratedprimarycurrent1);
        ratedsecondarycurrent1_et = (EditText)findViewById(R.id.ratedsecondarycurrent1);
        secondarycurrent1_et = (EditText)findViewById(R.id.secondarycurrent1);
        primarycurrent1_et = (EditText)findViewById(R.id.primarycurrent1);

        primarycurrentunits_sp = (Spinner)findViewById(R.id.primarycurrentunits);
        secondarycurrentunits1_sp = (Spinner)findViewById(R.id.secondarycurrentunits1);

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
                    // The ratings are parsed before the current; if one fails, the later lines in
                    // this block are skipped.
                    ratedprimarycurrent = Double.parseDouble(ratedprimarycurrent_et.getText().toString());
                    ratedsecondarycurrent = Double.parseDouble(ratedsecondarycurrent_et.getText().toString());
                    primarycurrent = Double.parseDouble(primarycurrent_et.getText().toString());

                    //Current
                    if (primarycurrentunits_sp.getSelectedItemPosition() == 0) {
                        // Position 0 keeps the entry as typed, while positions 1 and 2 divide by
                        // 1000 and 1000000, so 80000 at position 1 becomes 80 before the ratio is
                        // applied.
                        primarycurrent = (primarycurrent) ;
                    } else if (primarycurrentunits_sp.getSelectedItemPosition() == 1) {
                        primarycurrent = (primarycurrent) / (1000);
                    } else if (primarycurrentunits_sp.getSelectedItemPosition() == 2) {
                        primarycurrent = (primarycurrent) / (1000000);
                    }

                    // Is = Ip * Isr / Ipr, in A; e.g. 80 A on a 100/5 CT gives 4.0.
                    secondarycurrent = (primarycurrent * ratedsecondarycurrent) / (ratedprimarycurrent);

                    // The result is not scaled back by the spinner. A rated primary of 0 gives
                    // Infinity, or NaN when the primary current is also 0, and either is written
                    // as text.
                    secondarycurrent_et.setText(Double. toString(secondarycurrent));
                }
                catch (Exception e)
                {
                    //no result
                }
            }
        });

        calculate1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // Reads the second panel's own fields and replaces whatever the first panel
                    // left in the shared doubles.
                    ratedprimarycurrent = Double.parseDouble(ratedprimarycurrent1_et.getText().toString());
                    ratedsecondarycurrent = Double.parseDouble(ratedsecondarycurrent1_et.getText().toString());
                    secondarycurrent = Double.parseDouble(secondarycurrent1_et.getText().toString());

                    //Current
                    if (secondarycurrentunits1_sp.getSelectedItemPosition() == 0) {
                        secondarycurrent = (secondarycurrent) ;
                    } else if (secondarycurrentunits1_sp.getSelectedItemPosition() == 1) {
                        // Same scaling as the first panel: 3500 at position 1 becomes 3.5 before
                        // the ratio, giving 70.0 on a 100/5 CT.
                        secondarycurrent = (secondarycurrent) / (1000);
                    } else if (secondarycurrentunits1_sp.getSelectedItemPosition() == 2) {
                        secondarycurrent = (secondarycurrent) / (1000000);
                    }

                    // Ip = Is * Ipr / Isr, in A; e.g. 3.5 A measured on a 100/5 CT gives 70.0.
                    primarycurrent = (secondarycurrent * ratedprimarycurrent) / (ratedsecondarycurrent);

                    // A rated secondary of 0 gives Infinity rather than an exception, since the
                    // division is in doubles.
                    primarycurrent1_et.setText(Double. toString(primarycurrent));
                }
                catch (Exception e)
                {
                    //no result
                }
            }
        });

        clear_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the first panel's views; the shared doubles keep their values until
                // the next click overwrites them.
                ratedprimarycurrent_et.setText("");
                ratedsecondarycurrent_et.setText("");
                primarycurrent_et.setText("");
                secondarycurrent_et.setText("");

                // Spinner goes back to position 0 so the next entry is read in the unscaled unit.
                primarycurrentunits_sp.setSelection(0);

            }
        });

        clear1_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratedprimarycurrent1_et.setText("");
                ratedsecondarycurrent1_et.setText("");
                secondarycurrent1_et.setText("");
                primarycurrent1_et.setText("");

                // Resets the second panel's spinner so its next entry is read unscaled.
                secondarycurrentunits1_sp.setSelection(0);

            }
        });
    }

    /**
     * Builds the request registered for one test device, then sets the adaptive size on adView,
     * which must happen before loadAd.
     */
    private void loadBanner() {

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

        // Example: a 1440 px wide screen at density 3.5 gives 411.43, truncated to 411 dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner API takes width in dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
