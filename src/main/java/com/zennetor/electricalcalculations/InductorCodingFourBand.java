/*
 * Decodes a four-band inductor colour code into inductance in microhenries, millihenries and
 * henries, plus a tolerance percentage. onCreate builds the screen, attaches a banner ad unless
 * the PRO package's signature matches, and gives each of the four spinners its own adapter. Each
 * adapter draws a row with a colour name, a value and a colour box, all looked up by position.
 * Every selection repaints that band's stripe button from the matching colour array and reruns
 * calculate, which reads all four spinners at once. Calculate combines bands 1 and 2 as two
 * digits, scales them by the band 3 multiplier and maps band 4 to a tolerance text.
 */
package com.zennetor.electricalcalculations;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Spinner position is the shared key: position p in band N indexes colour_codes_bandN, the string
 * arrays read by that band's adapter, and the matching case in calculate.
 */
public class InductorCodingFourBand extends BaseActivity {

    private FrameLayout adContainerView;
    AdView adView;

    /**
     * The spinner selections are the only input; nothing is typed on this screen.
     */
    Spinner firstband_sp;
    Spinner secondband_sp;
    Spinner thirdband_sp;
    Spinner fourthband_sp;

    /**
     * Stripe buttons only display a colour; each one is repainted by its own spinner's listener.
     */
    Button firstband_bt;
    Button secondband_bt;
    Button thirdband_bt;
    Button fourthband_bt;

    /**
     * Outputs written by calculate; tol receives only the percentage text chosen by band 4.
     */
    private EditText l_micro;
    private EditText l_milli;
    private EditText l_henry;
    private EditText tol;

    /**
     * Scratch values rebuilt from the spinners on each call; inductance is in microhenries until
     * it is divided for display.
     */
    double firstdigit;
    double seconddigit;
    double inductance;

    void calculate(){
        // Every selection listener calls this. If anything throws, all output fields keep their
        // previous text.
        try {

            // Band 1 offers no black, so position 0 (brown) is digit 1. Band 2 starts at black.
            firstdigit = firstband_sp.getSelectedItemPosition() + 1;
            // Band 2 positions equal their digit, from black 0 to white 9.
            seconddigit = secondband_sp.getSelectedItemPosition();
            // Two significant digits, e.g. yellow (4) and violet (7) give 47 µH.
            inductance = firstdigit * 10d + seconddigit;

            // The multiplier position follows colour_codes_band3: black to violet are powers of ten,
            // gold 0.1 and silver 0.01.
            switch (thirdband_sp.getSelectedItemPosition()) {
                // Example: yellow, violet and red (position 2) give 47 × 100 = 4700 µH, which
                // shows as 4.7 mH and 0.0047 H.
                case 0:
                    inductance = inductance * 1d;
                    break;
                case 1:
                    inductance = inductance * 10d;
                    break;
                case 2:
                    inductance = inductance * 100d;
                    break;
                case 3:
                    inductance = inductance * 1000d;
                    break;
                case 4:
                    inductance = inductance * 10000d;
                    break;
                case 5:
                    inductance = inductance * 100000d;
                    break;
                case 6:
                    inductance = inductance * 1000000d;
                    break;
                case 7:
                    inductance = inductance * 10000000d;
                    break;
                // Gold scales down: yellow and violet with gold give 4.7 µH.
                case 8:
                    inductance = inductance * 0.1;
                    break;
                case 9:
                    inductance = inductance * 0.01;
                    break;
                // A position past 9 leaves the two-digit value unscaled.
                default:
                    break;
            }

            // The tolerance position follows colour_codes_band4: gold, silver, none.
            switch (fourthband_sp.getSelectedItemPosition()){
                case 0:
                    tol.setText("±5");
                    break;
                case 1:
                    tol.setText("±10");
                    break;
                case 2:
                    tol.setText("±20");
                    break;
                // Any other position leaves tol with its previous text.
                default:
                    break;
            }

            l_micro.setText(Double.toString(inductance));
            // Dividing by 1000 converts µH to mH, and by 1000000 converts µH to H.
            l_milli.setText(Double.toString(inductance/1000d));
            l_henry.setText(Double.toString(inductance/1000000d));
        }
        catch(Exception e){
            return;
        }
    }


    //define the colour of the boxes in the adapter
    int colour_codes_band1[]={CLR_BROWN, CLR_RED, CLR_ORANGE, Color.YELLOW, CLR_GREEN, CLR_BLUE, CLR_VIOLET, CLR_GREY, Color.WHITE};
    /**
     * Each colour array is indexed by spinner position and must match its band's name and value
     * string arrays entry for entry.
     */
    int colour_codes_band2[]={Color.BLACK, CLR_BROWN, CLR_RED, CLR_ORANGE, Color.YELLOW, CLR_GREEN, CLR_BLUE, CLR_VIOLET, CLR_GREY, Color.WHITE};
    /**
     * Ten entries, one for each multiplier case 0 to 9 in calculate.
     */
    int colour_codes_band3[]={Color.BLACK, CLR_BROWN, CLR_RED, CLR_ORANGE, Color.YELLOW, CLR_GREEN, CLR_BLUE, CLR_VIOLET, CLR_GOLD, CLR_SILVER};
    /**
     * Tolerance colours in the order of the tolerance switch in calculate; "none" has no band.
     */
    int colour_codes_band4[]={CLR_GOLD, CLR_SILVER, Color.TRANSPARENT};


    //create a new adapterclass
    public class MyAdapter4 extends ArrayAdapter<String> {
        /**
         * Spinner adapter for band 4 (tolerance).
         */
        public MyAdapter4(Context context, int resource, String[] objects) {
            // The objects array sets the item count, so every position it allows must also exist
            // in colour_codes_band4 and in both tolerance arrays read in getCustomView.
            super(context, resource, objects); }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The open dropdown list and the closed spinner draw the same row, so the colour box
            // stays visible after a choice.
            return getCustomView(position, convertView, parent); }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        /**
         * A new row is inflated on each call. The name and value come from resource arrays and the
         * box colour from colour_codes_band4, all at the same position.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater(); //xml inflater tp show the layout
            View row = inflater.inflate(R.layout.resistor_colours_spinner, parent, false);
            final TextView tvcolourname = (TextView) row.findViewById(R.id.colourname);
            final TextView tvcolourvalue = (TextView) row.findViewById(R.id.colourvalue);
            Button colourbox = row.findViewById(R.id.colourdisplay);
            // The order here must match the tolerance switch in calculate: gold ±5, silver ±10,
            // none ±20.
            tvcolourname.setText(getResources().getStringArray(R.array.colour_names_tolerance_4band)[position]);
            tvcolourvalue.setText(getResources().getStringArray(R.array.colour_values_tolerance_4band)[position]);
            colourbox.setBackgroundColor(colour_codes_band4[position]);
            return row; }}
    //end adapterclass


    //create a new adapterclass
    public class MyAdapter3 extends ArrayAdapter<String> {
        /**
         * Spinner adapter for band 3 (multiplier). It reads the five-band multiplier arrays.
         */
        public MyAdapter3(Context context, int resource, String[] objects) {
            // The names array passed from onCreate is the same one getCustomView reads, so its
            // length bounds the positions; colour_codes_band3 must have at least that many
            // entries.
            super(context, resource, objects); }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        /**
         * Same row building as MyAdapter4; only the arrays differ.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater(); //xml inflater tp show the layout
            View row = inflater.inflate(R.layout.resistor_colours_spinner, parent, false);
            final TextView tvcolourname = (TextView) row.findViewById(R.id.colourname);
            final TextView tvcolourvalue = (TextView) row.findViewById(R.id.colourvalue);
            Button colourbox = row.findViewById(R.id.colourdisplay);
            tvcolourname.setText(getResources().getStringArray(R.array.colour_names_band4_5bandresistor)[position]);
            tvcolourvalue.setText(getResources().getStringArray(R.array.colour_values_band4_5bandresistor)[position]);
            // Positions 8 and 9 paint gold and silver, which calculate treats as ×0.1 and ×0.01.
            colourbox.setBackgroundColor(colour_codes_band3[position]);
            return row; }}
    //end adapterclass


    //create a new adapterclass
    public class MyAdapter2 extends ArrayAdapter<String> {
        /**
         * Spinner adapter for band 2, the second digit from black to white.
         */
        public MyAdapter2(Context context, int resource, String[] objects) {
            // The item count comes from colour_names_band2, which must line up with the ten
            // entries of colour_codes_band2.
            super(context, resource, objects); }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        /**
         * Same row building as the other adapters; the colour box uses the band 2 array.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater(); //xml inflater tp show the layout
            View row = inflater.inflate(R.layout.resistor_colours_spinner, parent, false);
            final TextView tvcolourname = (TextView) row.findViewById(R.id.colourname);
            final TextView tvcolourvalue = (TextView) row.findViewById(R.id.colourvalue);
            Button colourbox = row.findViewById(R.id.colourdisplay);
            tvcolourname.setText(getResources().getStringArray(R.array.colour_names_band2)[position]);
            tvcolourvalue.setText(getResources().getStringArray(R.array.colour_values_band2)[position]);
            colourbox.setBackgroundColor(colour_codes_band2[position]);
            return row; }}
    //end adapterclass


    //create a new adapterclass
    public class MyAdapter1 extends ArrayAdapter<String> {
        /**
         * Spinner adapter for band 1. Its arrays have no black entry, which is why calculate adds
         * 1 to the position.
         */
        public MyAdapter1(Context context, int resource, String[] objects) {
            // The item count comes from colour_names_band1, which must line up with the nine
            // entries of colour_codes_band1.
            super(context, resource, objects); }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater(); //xml inflater tp show the layout
            View row = inflater.inflate(R.layout.resistor_colours_spinner, parent, false);
            final TextView tvcolourname = (TextView) row.findViewById(R.id.colourname);
            final TextView tvcolourvalue = (TextView) row.findViewById(R.id.colourvalue);
            Button colourbox = row.findViewById(R.id.colourdisplay);
            tvcolourname.setText(getResources().getStringArray(R.array.colour_names_band1)[position]);
            tvcolourvalue.setText(getResources().getStringArray(R.array.colour_values_band1)[position]);
            // Position 0 paints brown, so the box colour agrees with the digit calculate derives
            // as position + 1.
            colourbox.setBackgroundColor(colour_codes_band1[position]);
            return row; }}
    //end adapterclass


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The template must be in place before the inductor layout is inflated into its
        // ScrollView.
        setContentView(R.layout.activity_template3);

        ScrollView sv = findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.four_band_inductor_coding_1, sv);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setSubtitle("4-Band Inductor Coding");

        // show ads unless the PRO package is installed with the same signature
        if ((getPackageManager()).checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {

            //ad
            //layout for a banner ad
            adContainerView = findViewById(R.id.ad_view_container);
            // Create a new ad view.
            adView = new AdView(this);
            // The unit id is set and the view attached before loadBanner sizes the view and starts
            // the request; adView stays null when no ad is shown.
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Set the ad request and load the adaptive banner ad.
            loadBanner();
            //end ad
        }

        firstband_sp = findViewById(R.id.firstbandcolor);
        secondband_sp = findViewById(R.id.secondbandcolor);
        thirdband_sp = findViewById(R.id.thirdbandcolor);
        fourthband_sp = findViewById(R.id.fourthbandcolor);

        firstband_bt = findViewById(R.id.firststripe);
        secondband_bt = findViewById(R.id.secondstripe);
        thirdband_bt = findViewById(R.id.thirdstripe);
        fourthband_bt = findViewById(R.id.fourthstripe);

        l_micro = findViewById(R.id.totalinductancemicrohenries);
        l_milli = findViewById(R.id.totalinductancemillihenries);
        l_henry = findViewById(R.id.totalinductancehenries);
        tol = findViewById(R.id.tolerancepercentage);

        //initialise custom adapter
        MyAdapter1 ma1 = new MyAdapter1(this, R.layout.resistor_colours_spinner, getResources().getStringArray(R.array.colour_names_band1));
        // Each adapter gets the same names array that its getCustomView reads, which keeps the
        // item count and the lookups the same length.
        MyAdapter2 ma2 = new MyAdapter2(this, R.layout.resistor_colours_spinner, getResources().getStringArray(R.array.colour_names_band2));
        MyAdapter3 ma3 = new MyAdapter3(this, R.layout.resistor_colours_spinner, getResources().getStringArray(R.array.colour_names_band4_5bandresistor));
        MyAdapter4 ma4 = new MyAdapter4(this, R.layout.resistor_colours_spinner, getResources().getStringArray(R.array.colour_names_tolerance_4band));
        // Setting an adapter with items selects position 0, so the stripe colours set below start
        // as brown, black, black and gold.
        firstband_sp.setAdapter(ma1);
        secondband_sp.setAdapter(ma2);
        thirdband_sp.setAdapter(ma3);
        fourthband_sp.setAdapter(ma4);

        //iniialise button colours
        firstband_bt.setBackgroundColor(colour_codes_band1[firstband_sp.getSelectedItemPosition()]);
        // These reads use the default selections, so the stripes show a colour before any listener
        // has run.
        secondband_bt.setBackgroundColor(colour_codes_band2[secondband_sp.getSelectedItemPosition()]);
        thirdband_bt.setBackgroundColor(colour_codes_band3[thirdband_sp.getSelectedItemPosition()]);
        fourthband_bt.setBackgroundColor(colour_codes_band4[fourthband_sp.getSelectedItemPosition()]);

        // The listener repaints its own stripe, then calls calculate, which rereads all four
        // spinners; the outputs always reflect the whole current selection. With the defaults this
        // gives (1·10 + 0) × 1 = 10 µH and ±5.
        firstband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                firstband_bt.setBackgroundColor(colour_codes_band1[firstband_sp.getSelectedItemPosition()]);
                calculate();
            }
            // With nothing selected, the stripe and the outputs keep their last values.
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        secondband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                secondband_bt.setBackgroundColor(colour_codes_band2[secondband_sp.getSelectedItemPosition()]);
                calculate();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        thirdband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                thirdband_bt.setBackgroundColor(colour_codes_band3[thirdband_sp.getSelectedItemPosition()]);
                calculate();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        fourthband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                fourthband_bt.setBackgroundColor(colour_codes_band4[fourthband_sp.getSelectedItemPosition()]);
                calculate();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //admob
    // This method loads an adaptive banner ad.
    private void loadBanner() {
        // The size has to be set on adView before loadAd starts the request.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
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
        // Physical pixels divided by density give the width in dp that the adaptive size expects;
        // 1440 px at density 3.5 is 411.4, truncated to 411.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //end ad

}
