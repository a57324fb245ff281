/*
 * Builds the app's main menu screen. onCreate inflates the layout, sets the toolbar subtitle,
 * looks up every menu button and attaches a click listener. Most listeners start another screen
 * through a custom intent action string. A few open an external app or a store page instead, with
 * a Toast when nothing can handle the request. The PRO test is a signature comparison between this
 * package and the PRO package, and it is made twice. When it fails, the buy button is shown and an
 * AdView is created, attached and handed to loadBanner, which asks getAdSize for an adaptive width
 * taken from the display metrics. The shared intent field is overwritten on every click and
 * carries nothing between clicks.
 */
package com.zennetor.electricalcalculations;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Keeps no calculation state of its own. Every interaction either starts another screen, opens an
 * external app or store page, or, for back, ends the process.
 */
public class MainActivity extends BaseActivity {

    /**
     * Adding a menu entry takes three matching pieces: a field here, a findViewById in onCreate
     * that runs before its listener is attached, and a view with that id in activity_main. If the
     * id is missing from the layout, findViewById returns null and setOnClickListener throws.
     */
    private Button resistance_coding_4band, resistance_coding_5band, resistance_coding_6band, inductor_coding_4band, colour_coding_from_value, resistance_series_combination, resistance_parallel_combination, inductance_series_combination, inductance_parallel_combination, capacitance_series_combination, capacitance_parallel_combination, ohms_law_current_calculation, ohms_law_voltage_calculation, ohms_law_resistance_calculation, ohms_law_power_calculation, joules_law_calculation;
    private Button single_phase_real_power_calculation, single_phase_reactive_power_calculation, single_phase_apparent_power_calculaton, single_phase_voltage_calculation, single_phase_current_calculation, single_phase_power_factor_calculation;
    private Button three_phase_real_power_calculation, three_phase_reactive_power_calculation, three_phase_apparent_power_calculaton, three_phase_voltage_calculation, three_phase_current_calculation, three_phase_power_factor_calculation;
    private Button dc_power_calculation, line_voltage_to_phase_voltage_conversion, phase_voltage_to_line_voltage_conversion, line_current_to_phase_current_conversion, phase_current_to_line_current_conversion, delta_to_star_resistance_conversion, star_to_delta_resistance_conversion;
    private Button capacitive_reactance_calculation, inductive_reactance_calculation, resonant_frequency_calculation, resistivity_calculation, peak_to_rms_conversion, rms_to_peak_conversion;
    private Button efficiency_dc, turns_ratio_calculation, primary_turns_calculation, secondary_turns_calculation, primary_voltage_calculation, secondary_voltage_calculation, primary_current_calculation, secondary_current_calculation, ct_calculation, pt_calculation;
    private Button watts_to_horsepower_conversion, horsepower_to_watts_conversion, lumens_to_lux_conversion, lux_to_lumens_conversion;
    private Button lumens_to_watts_conversion, watts_to_lumens_conversion, lux_to_watts_conversion, watts_to_lux_conversion, lumens_to_candela_conversion, candela_to_lumens_conversion, candela_to_lux_conversion, lux_to_candela_conversion, lux_to_footcandle_conversion, footcandle_to_lux_conversion;
    /**
     * Unlike most fields in these declarations, rate_app, buy_pro_version and
     * energy_meter_accuracy_calculator do not use custom actions. They open a store page or
     * another installed app, and only buy_pro_version changes visibility depending on the PRO
     * check.
     */
    private Button cable_size_calculator, energy_meter_accuracy_calculator, about_app, rate_app, buy_pro_version;


    /**
     * Shared by every plain listener. Each click creates a new Intent and stores it here just
     * before startActivity, so the field only ever holds the most recent request and passes no
     * data between screens.
     */
    private Intent intent;

    /**
     * Set to this in onCreate so the anonymous listeners can pass a Context to Toast. Inside those
     * listeners, plain this is the listener, not the activity. The field is null until onCreate
     * has run.
     */
    private Context context;

    /**
     * Assigned only when the PRO signature check fails. In PRO runs it stays null and is never
     * read.
     */
    private FrameLayout adContainerView;
    /**
     * Created only on the non-PRO path, just before loadBanner, which dereferences it. loadBanner
     * must therefore never be called on the PRO path or before this field is set.
     */
    AdView adView;

    /**
     * Order matters here: the layout must be set before any lookup, lookups before listeners, and
     * the AdView before loadBanner. After super.onCreate, the remaining work is toolbar, ads SDK
     * start, view lookups, PRO branch, then listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below searches this inflated layout. Moving lookups above this call
        // would make them return null.
        setContentView(R.layout.activity_main);

        // The toolbar from the layout becomes the support action bar, so the getSupportActionBar
        // call that follows returns it. The title is blanked so that only the subtitle text
        // appears.
        Toolbar toolbar = (Toolbar)findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        // checkSignatures gives SIGNATURE_MATCH only when both packages are installed and signed
        // with matching certificates. If the PRO package is absent, a different constant comes
        // back and the plain subtitle is used. The ad and buy-button branch repeats this exact
        // test, so the two must be kept identical or the subtitle and ads could disagree.
        if(getPackageManager().checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO")== PackageManager.SIGNATURE_MATCH){
            actionBar.setSubtitle(" Electrical Engineering Calculations PRO");
        }else
            actionBar.setSubtitle(" Electrical Engineering Calculations");

        // Captured once so that the Toast calls in the store and launch listeners have an activity
        // Context.
        context = this;


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, and nothing waits for it. loadBanner is called
            // later in this same onCreate without checking the initialization status.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });

        // These lookups must all succeed before the listener block below runs. A null button would
        // throw a NullPointerException at its setOnClickListener call and abort onCreate.
        resistance_coding_4band = (Button) findViewById(R.id.resistancecolourcoding);
        resistance_coding_5band = (Button) findViewById(R.id.resistancecolourcoding5);
        resistance_coding_6band = (Button) findViewById(R.id.resistancecolourcoding6);
        inductor_coding_4band = (Button) findViewById(R.id.inductorcoding);
        colour_coding_from_value = (Button) findViewById(R.id.colourcodingfromvalue);
        resistance_series_combination = (Button) findViewById(R.id.resistanceseriescombination);
        resistance_parallel_combination = (Button) findViewById(R.id.resistanceparallelcombination);
        inductance_series_combination = (Button) findViewById(R.id.inductanceseriescombination);
        inductance_parallel_combination = (Button) findViewById(R.id.inductanceparallelcombination);
        capacitance_series_combination = (Button) findViewById(R.id.capacitanceseriescombination);
        capacitance_parallel_combination = (Button) findViewById(R.id.capacitanceparallelcombination);
        ohms_law_current_calculation = (Button) findViewById(R.id.ohmslawcurrentcalculation);
        ohms_law_voltage_calculation = (Button) findViewById(R.id.ohmslawvoltagecalculation);
        ohms_law_resistance_calculation = (Button) findViewById(R.id.ohmslawresistancecalculation);
        ohms_law_power_calculation = (Button) findViewById(R.id.ohmslawpowercalculation);
        joules_law_calculation = (Button) findViewById(R.id.jouleslawcalculation);
        single_phase_real_power_calculation = (Button) findViewById(R.id.singlephaserealpowercalculation);
        single_phase_reactive_power_calculation = (Button) findViewById(R.id.singlephasereactivepowercalculation);
        single_phase_apparent_power_calculaton = (Button) findViewById(R.id.singlephaseapparentpowercalculation);
        single_phase_voltage_calculation = (Button) findViewById(R.id.singlephasevoltagecalculation);
        single_phase_current_calculation = (Button) findViewById(R.id.singlephasecurrentcalculation);
        single_phase_power_factor_calculation = (Button) findViewById(R.id.singlephasepowerfactorcalculation);
        three_phase_real_power_calculation = (Button) findViewById(R.id.threephaserealpowercalculation);
        three_phase_reactive_power_calculation = (Button) findViewById(R.id.threephasereactivepowercalculation);
        three_phase_apparent_power_calculaton = (Button) findViewById(R.id.threephaseapparentpowercalculation);
        three_phase_voltage_calculation = (Button) findViewById(R.id.threephasevoltagecalculation);
        three_phase_current_calculation = (Button) findViewById(R.id.threephasecurrentcalculation);
        three_phase_power_factor_calculation = (Button) findViewById(R.id.threephasepowerfactorcalculation);
        dc_power_calculation = (Button) findViewById(R.id.dcpowercalculation);
        line_voltage_to_phase_voltage_conversion = (Button) findViewById(R.id.linevoltagetophasevoltageconversion);
        phase_voltage_to_line_voltage_conversion = (Button) findViewById(R.id.phasevoltagetolinevoltageconversion);
        line_current_to_phase_current_conversion = (Button) findViewById(R.id.linecurrenttophasecurrentconversion);
        phase_current_to_line_current_conversion = (Button) findViewById(R.id.phasecurrenttolinecurrentconversion);
        delta_to_star_resistance_conversion = (Button) findViewById(R.id.deltatostarresistanceconversion);
        star_to_delta_resistance_conversion = (Button) findViewById(R.id.startodeltaresistanceconversion);
        capacitive_reactance_calculation = (Button) findViewById(R.id.capacitivereactancecalculation);
        inductive_reactance_calculation = (Button) findViewById(R.id.inductivereactancecalculation);
        resonant_frequency_calculation = (Button) findViewById(R.id.resonantfrequencycalculation);
        resistivity_calculation = (Button) findViewById(R.id.resistivitycalculation);
        peak_to_rms_conversion = (Button) findViewById(R.id.peaktormsconversion);
        rms_to_peak_conversion = (Button) findViewById(R.id.rmstopeakconversion);
        efficiency_dc = (Button) findViewById(R.id.efficiencydc);
        turns_ratio_calculation = (Button) findViewById(R.id.turnsratiocalculation);
        primary_turns_calculation = (Button) findViewById(R.id.primaryturnscalculation);
        secondary_turns_calculation = (Button) findViewById(R.id.secondaryturnscalculation);
        primary_voltage_calculation = (Button) findViewById(R.id.primaryvoltagecalculation);
        secondary_voltage_calculation = (Button) findViewById(R.id.secondaryvoltagecalculation);
        primary_current_calculation = (Button) findViewById(R.id.primarycurrentcalculation);
        secondary_current_calculation = (Button) findViewById(R.id.secondarycurrentcalculation);
        ct_calculation = (Button) findViewById(R.id.ctcalculation);
        pt_calculation = (Button) findViewById(R.id.ptcalculation);
        horsepower_to_watts_conversion = (Button) findViewById(R.id.horsepowertowatts);
        watts_to_horsepower_conversion = (Button) findViewById(R.id.wattstohorsepower);
        lumens_to_lux_conversion = (Button) findViewById(R.id.lumenstolux);
        lux_to_lumens_conversion = (Button) findViewById(R.id.luxtolumens);
        lumens_to_watts_conversion = (Button) findViewById(R.id.lumenstowatts);
        watts_to_lumens_conversion = (Button) findViewById(R.id.wattstolumens);
        lux_to_watts_conversion = (Button) findViewById(R.id.luxtowatts);
        watts_to_lux_conversion = (Button) findViewById(R.id.wattstolux);
        lumens_to_candela_conversion = (Button) findViewById(R.id.lumenstocandela);
        candela_to_lumens_conversion = (Button) findViewById(R.id.candelatolumens);
        candela_to_lux_conversion = (Button) findViewById(R.id.candelatolux);
        lux_to_candela_conversion = (Button) findViewById(R.id.luxtocandela);
        lux_to_footcandle_conversion = (Button) findViewById(R.id.luxtofootcandle);
        footcandle_to_lux_conversion = (Button) findViewById(R.id.footcandletolux);
        cable_size_calculator = (Button) findViewById(R.id.cablesizecalculator);
        energy_meter_accuracy_calculator = (Button) findViewById(R.id.energymeteraccuracycalculator);
        about_app = (Button) findViewById(R.id.aboutapp);
        rate_app = (Button) findViewById(R.id.rateapp);
        buy_pro_version = (Button) findViewById(R.id.buyprobutton);

        //In the pro version the buy button is hidden and no ads are shown.
        if(getPackageManager().checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO") == PackageManager.SIGNATURE_MATCH){
            // GONE removes the buy button from layout, so it takes no space, rather than merely
            // making it invisible.
            buy_pro_version.setVisibility(View.GONE);
        }else{
            // Set explicitly so the button shows whatever visibility the layout declares for it.
            buy_pro_version.setVisibility(View.VISIBLE);


            //AdMob
            // Create an ad.
            adContainerView = findViewById(R.id.ad_view_container);

            // The banner is built in code rather than inflated, so PRO runs never create it. The
            // ad unit id comes from a string resource and must be set before loadAd is called in
            // loadBanner.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));


            // The view is attached to the container from the layout before any ad loads, so a
            // served banner appears in that slot.
            adContainerView.addView(adView);
            // Runs only on this non-PRO path, after adView has been created and given its unit id,
            // which loadBanner relies on.
            loadBanner();
        }

        // Shows the pattern used by most listeners below. A custom action string is passed to
        // startActivity, and Android picks the target screen by matching that action against
        // declared intent filters. No extras are attached, so each target screen starts with empty
        // inputs.
        resistance_coding_4band.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.RESISTORCODINGFOURBAND");
                startActivity(intent);
            }
        });

        resistance_coding_5band.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.RESISTORCODINGFIVEBAND");
                startActivity(intent);
            }
        });

        resistance_coding_6band.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.RESISTORCODINGSIXBAND");
                startActivity(intent);
            }
        });

        inductor_coding_4band.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.INDUCTORCODINGFOURBAND");
                startActivity(intent);
            }
        });

        colour_coding_from_value.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.COLOURCODINGFROMVALUE");
                startActivity(intent);
            }
        });

        // Series and parallel combination screens for resistance, inductance and capacitance
        // follow. Each button has its own action string.
        resistance_series_combination.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.RESISTANCESERIESCOMBINATION");
                startActivity(intent);
            }
        });

        resistance_parallel_combination.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.RESISTANCEPARALLELCOMBINATION");
                startActivity(intent);
            }
        });

        inductance_series_combination.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.INDUCTANCESERIESCOMBINATION");
                startActivity(intent);
            }
        });

        inductance_parallel_combination.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.INDUCTANCEPARALLELCOMBINATION");
                startActivity(intent);
            }
        });

        capacitance_series_combination.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.CAPACITANCESERIESCOMBINATION");
                startActivity(intent);
            }
        });

        capacitance_parallel_combination.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.CAPACITANCEPARALLELCOMBINATION");
                startActivity(intent);
            }
        });

        // The four Ohm's law buttons and the Joule's law button each use their own action. The
        // action used here for power is reused later by dc_power_calculation.
        ohms_law_current_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.OHMSLAWCURRENTCALCULATION");
                startActivity(intent);
            }
        });

        ohms_law_voltage_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.OHMSLAWVOLTAGECALCULATION");
                startActivity(intent);
            }
        });

        ohms_law_resistance_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.OHMSLAWRESISTANCECALCULATION");
                startActivity(intent);
            }
        });

        ohms_law_power_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.OHMSLAWPOWERCALCULATION");
                startActivity(intent);
            }
        });

        joules_law_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.JOULESLAWCALCULATION");
                startActivity(intent);
            }
        });

        // The single-phase group has six buttons for real, reactive and apparent power, voltage,
        // current and power factor, each with a distinct action.
        single_phase_real_power_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.SINGLEPHASEREALPOWERCALCULATION");
                startActivity(intent);
            }
        });

        single_phase_reactive_power_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.SINGLEPHASEREACTIVEPOWERCALCULATION");
                startActivity(intent);
            }
        });

        single_phase_apparent_power_calculaton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.SINGLEPHASEAPPARENTPOWERCALCULATION");
                startActivity(intent);
            }
        });

        single_phase_voltage_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.SINGLEPHASEVOLTAGECALCULATION");
                startActivity(intent);
            }
        });

        single_phase_current_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.SINGLEPHASECURRENTCALCULATION");
                startActivity(intent);
            }
        });

        single_phase_power_factor_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.SINGLEPHASEPOWERFACTORCALCULATION");
                startActivity(intent);
            }
        });

        // Mirrors the single-phase group with THREEPHASE actions, again one action per button.
        three_phase_real_power_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.THREEPHASEREALPOWERCALCULATION");
                startActivity(intent);
            }
        });

        three_phase_reactive_power_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.THREEPHASEREACTIVEPOWERCALCULATION");
                startActivity(intent);
            }
        });

        three_phase_apparent_power_calculaton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.THREEPHASEAPPARENTPOWERCALCULATION");
                startActivity(intent);
            }
        });

        three_phase_voltage_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.THREEPHASEVOLTAGECALCULATION");
                startActivity(intent);
            }
        });

        three_phase_current_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.THREEPHASECURRENTCALCULATION");
                startActivity(intent);
            }
        });

        three_phase_power_factor_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.THREEPHASEPOWERFACTORCALCULATION");
                startActivity(intent);
            }
        });

        // Uses the same OHMSLAWPOWERCALCULATION action as ohms_law_power_calculation, so both
        // buttons open whichever screen answers that action.
        dc_power_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.OHMSLAWPOWERCALCULATION");
                startActivity(intent);
            }
        });

        // Four line/phase conversions and two star/delta resistance conversions follow, each in
        // its own direction with its own action.
        line_voltage_to_phase_voltage_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.LINEVOLTAGETOPHASEVOLTAGECONVERSION");
                startActivity(intent);
            }
        });

        phase_voltage_to_line_voltage_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.PHASEVOLTAGETOLINEVOLTAGECONVERSION");
                startActivity(intent);
            }
        });

        line_current_to_phase_current_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.LINECURRENTTOPHASECURRENTCONVERSION");
                startActivity(intent);
            }
        });

        phase_current_to_line_current_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.PHASECURRENTTOLINECURRENTCONVERSION");
                startActivity(intent);
            }
        });

        delta_to_star_resistance_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.DELTATOSTARRESISTANCECONVERSION");
                startActivity(intent);
            }
        });

        star_to_delta_resistance_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.STARTODELTARESISTANCECONVERSION");
                startActivity(intent);
            }
        });

        // Reactance, resonance, resistivity and peak/RMS conversion buttons follow the same
        // custom-action pattern.
        capacitive_reactance_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.CAPACITIVEREACTANCECALCULATION");
                startActivity(intent);
            }
        });

        inductive_reactance_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.INDUCTIVEREACTANCECALCULATION");
                startActivity(intent);
            }
        });

        resonant_frequency_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.RESONANTFREQUENCYCALCULATION");
                startActivity(intent);
            }
        });

        resistivity_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.RESISTIVITYCALCULATION");
                startActivity(intent);
            }
        });

        peak_to_rms_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.PEAKTORMSCONVERSION");
                startActivity(intent);
            }
        });

        rms_to_peak_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.RMSTOPEAKCONVERSION");
                startActivity(intent);
            }
        });

        // Opens the screen registered for the EFFICIENCYDC action. As with the other plain
        // listeners, no values are passed along.
        efficiency_dc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.EFFICIENCYDC");
                startActivity(intent);
            }
        });

        // The transformer group covers turns ratio, primary and secondary turns, voltage and
        // current, each with a separate action.
        turns_ratio_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.TURNSRATIOCALCULATION");
                startActivity(intent);
            }
        });

        primary_turns_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.PRIMARYTURNSCALCULATION");
                startActivity(intent);
            }
        });

        secondary_turns_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.SECONDARYTURNSCALCULATION");
                startActivity(intent);
            }
        });

        primary_voltage_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.PRIMARYVOLTAGECALCULATION");
                startActivity(intent);
            }
        });

        secondary_voltage_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.SECONDARYVOLTAGECALCULATION");
                startActivity(intent);
            }
        });

        primary_current_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.PRIMARYCURRENTCALCULATION");
                startActivity(intent);
            }
        });

        secondary_current_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.SECONDARYCURRENTCALCULATION");
                startActivity(intent);
            }
        });

        // The CT and PT buttons use short action names, CTCALCULATION and PTCALCULATION, that
        // follow the same package-prefixed scheme.
        ct_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.CTCALCULATION");
                startActivity(intent);
            }
        });

        pt_calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.PTCALCULATION");
                startActivity(intent);
            }
        });

        // Each direction of the horsepower and watts conversion has its own action, rather than
        // one screen with a toggle.
        horsepower_to_watts_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.HORSEPOWERTOWATTSCONVERSION");
                startActivity(intent);
            }
        });

        watts_to_horsepower_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.WATTSTOHORSEPOWERCONVERSION");
                startActivity(intent);
            }
        });

        // The lighting conversions from here on pair each unit conversion with its reverse, and
        // every direction gets its own action string.
        lumens_to_lux_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.LUMENSTOLUXCONVERSION");
                startActivity(intent);
            }
        });

        lux_to_lumens_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.LUXTOLUMENSCONVERSION");
                startActivity(intent);
            }
        });

        lumens_to_watts_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.LUMENSTOWATTSCONVERSION");
                startActivity(intent);
            }
        });

        watts_to_lumens_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.WATTSTOLUMENSCONVERSION");
                startActivity(intent);
            }
        });

        lux_to_watts_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.LUXTOWATTSCONVERSION");
                startActivity(intent);
            }
        });

        watts_to_lux_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.WATTSTOLUXCONVERSION");
                startActivity(intent);
            }
        });

        lumens_to_candela_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.LUMENSTOCANDELACONVERSION");
                startActivity(intent);
            }
        });

        candela_to_lumens_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.CANDELATOLUMENSCONVERSION");
                startActivity(intent);
            }
        });

        candela_to_lux_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.CANDELATOLUXCONVERSION");
                startActivity(intent);
            }
        });

        lux_to_candela_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.LUXTOCANDELACONVERSION");
                startActivity(intent);
            }
        });

        // The last lighting pair is lux and footcandle, in both directions.
        lux_to_footcandle_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.LUXTOFOOTCANDLECONVERSION");
                startActivity(intent);
            }
        });

        footcandle_to_lux_conversion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.FOOTCANDLETOLUXCONVERSION");
                startActivity(intent);
            }
        });

        // Opens the cable sizing screen through its custom action, like the other in-app
        // calculators.
        cable_size_calculator.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.CABLESIZECALCULATOR");
                startActivity(intent);
            }
        });

        // This listener leaves the app. It prefers launching the separate power meter package, and
        // otherwise opens that package's store page.
        energy_meter_accuracy_calculator.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Launch the power meter app if installed, otherwise open its market page
                String packageName = "com.zennetor.powermeter";
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launchable activity, which triggers the store fallback.
                Intent launchIntent = MainActivity.this.getPackageManager().getLaunchIntentForPackage(packageName);
                // The market scheme is handled by an installed store app. On a device without one,
                // startActivity below throws.
                if (launchIntent == null) {
                    launchIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + packageName));
                }
                // One try block covers both cases, the direct launch and the store fallback.
                // Either failing to resolve ends in the same Toast.
                try {
                    startActivity(launchIntent);
                }
                catch (ActivityNotFoundException e) {
                    // Uses the context field because this inside the anonymous listener refers to
                    // the listener, not the activity.
                    Toast.makeText(context, "Couldn't launch the market",
                            Toast.LENGTH_LONG).show();
                }

            }
        });

        // The about screen is opened through a custom action, like the calculators, not through a
        // store page.
        about_app.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent("com.zennetor.electricalcalculations.ABOUTAPP");
                startActivity(intent);
            }
        });

        // The store page is built from the running package's own name, so whichever package this
        // build is installed as is the one that gets rated.
        rate_app.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Open the market to rate the app
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                // ACTION_VIEW with a market URI relies on a store app being present. The catch
                // below turns its absence into a Toast instead of a crash.
                Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateApp);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Couldn't launch the market",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        // The button is set visible only when the PRO signature check fails, so in practice this
        // listener only runs in non-PRO runs.
        buy_pro_version.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Open the market to buy the pro version
                Uri uri = Uri.parse("market://details?id=com.zennetor.electricalcalculationsPRO");
                // The PRO package id is fixed in the URI, unlike the rate button, which uses
                // getPackageName.
                Intent buyPro = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(buyPro);
                }
                catch (ActivityNotFoundException e) {
                    // Same fallback as the other store listeners: a long Toast, with no retry and
                    // no alternative web page.
                    Toast.makeText(context, "Couldn't launch the market",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * super.onBackPressed is not called, so the default back handling never runs. System.exit(0)
     * ends the whole process immediately, skipping the remaining lifecycle callbacks such as
     * onDestroy.
     */
    @Override
    public void onBackPressed() {
        System.exit(0);
    }


    /**
     * Builds the request, fixes the banner size, then starts loading. addTestDevice marks requests
     * from the device with the given id as test requests. setAdSize has to happen before loadAd,
     * so these steps cannot be reordered.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest
                = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();


        // The size is computed at load time from the current display, so it reflects the
        // orientation the screen has when onCreate runs.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        // The metrics are copied into outMetrics, a fresh object filled by getMetrics.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Both values are kept as float so that the division keeps its fraction until the final
        // cast.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units. For example, 1080 px at density 2.75 gives
        // 392.7, which the int cast truncates to 392, so the requested width never exceeds the
        // measured width.
        int adWidth = (int) (widthPixels / density);

        // Asks the ads SDK for an anchored adaptive banner size for that width in the current
        // orientation. The SDK chooses the height, and the result is passed to setAdSize in
        // loadBanner.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
