/*
 * Decodes a five-band resistor colour code, picked through five spinners, into a resistance in
 * ohms, kilohms and megohms plus a tolerance percentage. onCreate inflates the band layout into
 * the template's scroll view and gives each spinner its own adapter, which draws a colour swatch,
 * name and value for every row. It also tints a matching stripe button from a parallel colour
 * array. Every selection listener repaints its stripe and then calls calculate, which reads all
 * five spinner positions again. For this to work, each adapter's row order must match the index
 * order of its colour array and of calculate's switches. A banner ad is sized and loaded only when
 * the signature check against another package does not report a match.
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

public class ResistorCodingFiveBand extends BaseActivity {

    /**
     * Both ad fields are assigned only inside the signature-check branch of onCreate. loadBanner
     * dereferences adView, so it must not be called before that assignment.
     */
    private FrameLayout adContainerView;
    AdView adView;

    /**
     * Spinner positions are the only input to calculate; no value is typed by the user.
     */
    Spinner firstband_sp;
    Spinner secondband_sp;
    Spinner thirdband_sp;
    Spinner fourthband_sp;
    Spinner fifthband_sp;

    /**
     * Each button acts as a painted stripe whose background follows the colour at its spinner's
     * current position.
     */
    Button firstband_bt;
    Button secondband_bt;
    Button thirdband_bt;
    Button fourthband_bt;
    Button fifthband_bt;

    /**
     * These EditTexts are used only as outputs; calculate overwrites them on every selection
     * change.
     */
    private EditText r_ohm;
    private EditText r_kilo;
    private EditText r_mega;
    private EditText tol;

    /**
     * These hold the result of the latest calculate call and are rebuilt from the spinners each
     * time, so no earlier selection leaks into a new result.
     */
    double firstdigit;
    double seconddigit;
    double thirddigit;
    double resistance;

    void calculate(){
        try {

            // Band one has no black entry, so position 0 (brown) must map to digit 1; the other
            // two digit bands start at black, so their position is the digit itself.
            firstdigit = firstband_sp.getSelectedItemPosition() + 1;
            seconddigit = secondband_sp.getSelectedItemPosition();
            thirddigit = thirdband_sp.getSelectedItemPosition();
            // The three digits are joined by shifting left in base ten. For example, brown, black,
            // black gives 1*10+0 = 10, then 10*10+0 = 100.
            resistance = firstdigit * 10d + seconddigit;
            resistance = resistance*10d + thirddigit;

            // Positions 0 to 7 multiply by ten to the power of the position; 8 and 9 (gold and
            // silver in colour_codes_band4) scale down by 0.1 and 0.01. Example: 100 with red
            // (position 2) becomes 100*100 = 10000 ohms.
            switch (fourthband_sp.getSelectedItemPosition()) {
                case 0:
                    resistance = resistance * 1d;
                    break;
                case 1:
                    resistance = resistance * 10d;
                    break;
                case 2:
                    resistance = resistance * 100d;
                    break;
                case 3:
                    resistance = resistance * 1000d;
                    break;
                case 4:
                    resistance = resistance * 10000d;
                    break;
                case 5:
                    resistance = resistance * 100000d;
                    break;
                case 6:
                    resistance = resistance * 1000000d;
                    break;
                case 7:
                    resistance = resistance * 10000000d;
                    break;
                case 8:
                    resistance = resistance * 0.1;
                    break;
                case 9:
                    resistance = resistance * 0.01;
                    break;
                default:
                    break;
            }

            // The cases follow colour_codes_band5 order: brown, red, green, blue, violet. A
            // position outside 0 to 4 falls to default and leaves the previous tolerance text in
            // place.
            switch (fifthband_sp.getSelectedItemPosition()){
                case 0:
                    tol.setText("±1");
                    break;
                case 1:
                    tol.setText("±2");
                    break;
                case 2:
                    tol.setText("±0.5");
                    break;
                case 3:
                    tol.setText("±0.25");
                    break;
                case 4:
                    tol.setText("±0.1");
                    break;
                default:
                    break;
            }

            // The kilo and mega fields are derived from the same ohm value. For 10000 ohms this
            // writes "10000.0", "10.0" and "0.01" through Double.toString.
            r_ohm.setText(Double.toString(resistance));
            r_kilo.setText(Double.toString(resistance/1000d));
            r_mega.setText(Double.toString(resistance/1000000d));
        }
        catch(Exception e){
            // Any exception, for instance from a view that was not found, ends the call silently.
            // Fields set before the failure keep their new values, while output fields not yet
            // written keep their old text.
            return;
        }
    }


    //define the colour of the boxes in the adapter
    int colour_codes_band1[]={CLR_BROWN, CLR_RED, CLR_ORANGE, Color.YELLOW, CLR_GREEN, CLR_BLUE, CLR_VIOLET, CLR_GREY, Color.WHITE};
    /**
     * Each array is indexed by spinner position, so its length must be at least the length of the
     * name array given to the matching adapter; otherwise getCustomView throws
     * ArrayIndexOutOfBoundsException. Band one's array has nine entries starting at brown. Bands
     * two and three have ten entries standing for digits 0 to 9.
     */
    int colour_codes_band2[]={Color.BLACK, CLR_BROWN, CLR_RED, CLR_ORANGE, Color.YELLOW, CLR_GREEN, CLR_BLUE, CLR_VIOLET, CLR_GREY, Color.WHITE};
    int colour_codes_band3[]={Color.BLACK, CLR_BROWN, CLR_RED, CLR_ORANGE, Color.YELLOW, CLR_GREEN, CLR_BLUE, CLR_VIOLET, CLR_GREY, Color.WHITE};
    /**
     * Entries 8 and 9 are gold and silver, matching the 0.1 and 0.01 multiplier cases in
     * calculate.
     */
    int colour_codes_band4[]={Color.BLACK, CLR_BROWN, CLR_RED, CLR_ORANGE, Color.YELLOW, CLR_GREEN, CLR_BLUE, CLR_VIOLET, CLR_GOLD, CLR_SILVER};
    /**
     * These five colours line up one-to-one with the five tolerance cases in calculate.
     */
    int colour_codes_band5[]={CLR_BROWN, CLR_RED, CLR_GREEN, CLR_BLUE, CLR_VIOLET};




    //create a new adapterclass
    public class MyAdapter5 extends ArrayAdapter<String> {
        /**
         * Inner (non-static) class, so it can reach the activity's getLayoutInflater, getResources
         * and colour arrays; the same holds for the four sibling adapters.
         */
        public MyAdapter5(Context context, int resource, String[] objects) {
            super(context, resource, objects); }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The closed spinner and its dropdown list share one row builder, so the selected item
            // shows the same swatch as the list.
            return getCustomView(position, convertView, parent); }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        /**
         * A fresh row is inflated on every call and convertView is never reused. The name, value
         * and colour for the row all come from the same position. The two string arrays are looked
         * up from resources again on each call.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater(); //xml inflater tp show the layout
            View row = inflater.inflate(R.layout.resistor_colours_spinner, parent, false);
            final TextView tvcolourname = (TextView) row.findViewById(R.id.colourname);
            final TextView tvcolourvalue = (TextView) row.findViewById(R.id.colourvalue);
            Button colourbox = row.findViewById(R.id.colourdisplay);
            tvcolourname.setText(getResources().getStringArray(R.array.colour_names_band5_5bandresistor)[position]);
            tvcolourvalue.setText(getResources().getStringArray(R.array.colour_values_band5_5bandresistor)[position]);
            colourbox.setBackgroundColor(colour_codes_band5[position]);
            return row; }}
    //end adapterclass



    //create a new adapterclass
    public class MyAdapter4 extends ArrayAdapter<String> {
        /**
         * Builds rows for the multiplier band from the band-four name and value arrays and
         * colour_codes_band4.
         */
        public MyAdapter4(Context context, int resource, String[] objects) {
            super(context, resource, objects); }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        /**
         * The position used here is the same one calculate reads through getSelectedItemPosition,
         * so the row order must agree with calculate's multiplier switch.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater(); //xml inflater tp show the layout
            View row = inflater.inflate(R.layout.resistor_colours_spinner, parent, false);
            final TextView tvcolourname = (TextView) row.findViewById(R.id.colourname);
            final TextView tvcolourvalue = (TextView) row.findViewById(R.id.colourvalue);
            Button colourbox = row.findViewById(R.id.colourdisplay);
            tvcolourname.setText(getResources().getStringArray(R.array.colour_names_band4_5bandresistor)[position]);
            tvcolourvalue.setText(getResources().getStringArray(R.array.colour_values_band4_5bandresistor)[position]);
            colourbox.setBackgroundColor(colour_codes_band4[position]);
            return row; }}
    //end adapterclass



    //create a new adapterclass
    public class MyAdapter3 extends ArrayAdapter<String> {
        /**
         * Builds rows for the third digit band.
         */
        public MyAdapter3(Context context, int resource, String[] objects) {
            super(context, resource, objects); }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        /**
         * Uses the five-band-specific name and value arrays together with colour_codes_band3.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater(); //xml inflater tp show the layout
            View row = inflater.inflate(R.layout.resistor_colours_spinner, parent, false);
            final TextView tvcolourname = (TextView) row.findViewById(R.id.colourname);
            final TextView tvcolourvalue = (TextView) row.findViewById(R.id.colourvalue);
            Button colourbox = row.findViewById(R.id.colourdisplay);
            tvcolourname.setText(getResources().getStringArray(R.array.colour_names_band3_5bandresistor)[position]);
            tvcolourvalue.setText(getResources().getStringArray(R.array.colour_values_band3_5bandresistor)[position]);
            colourbox.setBackgroundColor(colour_codes_band3[position]);
            return row; }}
    //end adapterclass




    //create a new adapterclass
    public class MyAdapter2 extends ArrayAdapter<String> {
        /**
         * Builds rows for the second digit band.
         */
        public MyAdapter2(Context context, int resource, String[] objects) {
            super(context, resource, objects); }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        /**
         * Reads the unsuffixed band-two resource arrays, paired by position with
         * colour_codes_band2.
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
         * Builds rows for the first digit band, which has no black entry.
         */
        public MyAdapter1(Context context, int resource, String[] objects) {
            super(context, resource, objects); }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent); }
        /**
         * Row 0 here shows brown, matching the +1 offset that calculate applies to this spinner's
         * position.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater(); //xml inflater tp show the layout
            View row = inflater.inflate(R.layout.resistor_colours_spinner, parent, false);
            final TextView tvcolourname = (TextView) row.findViewById(R.id.colourname);
            final TextView tvcolourvalue = (TextView) row.findViewById(R.id.colourvalue);
            Button colourbox = row.findViewById(R.id.colourdisplay);
            tvcolourname.setText(getResources().getStringArray(R.array.colour_names_band1)[position]);
            tvcolourvalue.setText(getResources().getStringArray(R.array.colour_values_band1)[position]);
            colourbox.setBackgroundColor(colour_codes_band1[position]);
            return row; }}
    //end adapterclass


    @Override
    protected void onCreate(Bundle savedInstanceState) {
            /*
        Initialise all the variables and intropduce them to the layout
         */
        super.onCreate(savedInstanceState);
        // The template layout supplies the toolbar, ad container and scroll view; the band layout
        // is inflated into that scroll view next, and the spinner lookups further down depend on
        // it.
        setContentView(R.layout.activity_template3);

        ScrollView sv = findViewById(R.id.container);
        // With a root given, inflate attaches the band layout to the scroll view. Without this,
        // the findViewById calls below would return null.
        getLayoutInflater().inflate(R.layout.five_band_resistor_coding_1, sv);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the bar of the toolbar set just above, so it is not null here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title is blanked so only the subtitle names this screen.
        actionBar.setTitle("");
        actionBar.setSubtitle("5-Band Resistor Coding");

        // show ads unless the PRO package is installed with the same signature
        if ((getPackageManager()).checkSignatures("com.zennetor.electricalcalculations","com.zennetor.electricalcalculationsPRO") != PackageManager.SIGNATURE_MATCH) {

            //ad
            //layout for a banner ad
            adContainerView = findViewById(R.id.ad_view_container);
            // Create a new ad view.
            adView = new AdView(this);
            // The ad view is attached to the container before loadBanner sets its size and loads
            // the request.
            adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
            adContainerView.addView(adView);
            // Set the ad request and load the adaptive banner ad.
            loadBanner();
            //end ad
        }

        // All spinner, button and output lookups must come after the band layout is inflated
        // above.
        firstband_sp = findViewById(R.id.firstbandcolor);
        secondband_sp = findViewById(R.id.secondbandcolor);
        thirdband_sp = findViewById(R.id.thirdbandcolor);
        fourthband_sp = findViewById(R.id.fourthbandcolor);
        fifthband_sp = findViewById(R.id.fifthbandcolor);

        firstband_bt = findViewById(R.id.firststripe);
        secondband_bt = findViewById(R.id.secondstripe);
        thirdband_bt = findViewById(R.id.thirdstripe);
        fourthband_bt = findViewById(R.id.fourthstripe);
        fifthband_bt = findViewById(R.id.fifthstripe);

        r_ohm = findViewById(R.id.totalresistanceohms);
        r_kilo = findViewById(R.id.totalresistancekiloohms);
        r_mega = findViewById(R.id.totalresistancemegaohms);
        tol = findViewById(R.id.tolerancepercentage);

        //initialise custom adapter
        MyAdapter1 ma1 = new MyAdapter1(this, R.layout.resistor_colours_spinner, getResources().getStringArray(R.array.colour_names_band1));
        // Each adapter receives its band's name array as the item list, which fixes how many
        // positions the spinner offers and therefore the highest index used in the colour arrays.
        MyAdapter2 ma2 = new MyAdapter2(this, R.layout.resistor_colours_spinner, getResources().getStringArray(R.array.colour_names_band2));
        MyAdapter3 ma3 = new MyAdapter3(this, R.layout.resistor_colours_spinner, getResources().getStringArray(R.array.colour_names_band3_5bandresistor));
        MyAdapter4 ma4 = new MyAdapter4(this, R.layout.resistor_colours_spinner, getResources().getStringArray(R.array.colour_names_band4_5bandresistor));
        MyAdapter5 ma5 = new MyAdapter5(this, R.layout.resistor_colours_spinner, getResources().getStringArray(R.array.colour_names_band5_5bandresistor));
        firstband_sp.setAdapter(ma1);
        secondband_sp.setAdapter(ma2);
        thirdband_sp.setAdapter(ma3);
        fourthband_sp.setAdapter(ma4);
        fifthband_sp.setAdapter(ma5);

        //iniialise button colours
        firstband_bt.setBackgroundColor(colour_codes_band1[firstband_sp.getSelectedItemPosition()]);
        secondband_bt.setBackgroundColor(colour_codes_band2[secondband_sp.getSelectedItemPosition()]);
        thirdband_bt.setBackgroundColor(colour_codes_band3[thirdband_sp.getSelectedItemPosition()]);
        fourthband_bt.setBackgroundColor(colour_codes_band4[fourthband_sp.getSelectedItemPosition()]);
        fifthband_bt.setBackgroundColor(colour_codes_band5[fifthband_sp.getSelectedItemPosition()]);

        // Each listener repaints only its own stripe and then recomputes the whole value, since
        // calculate always reads all five spinners.
        firstband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                firstband_bt.setBackgroundColor(colour_codes_band1[firstband_sp.getSelectedItemPosition()]);
                calculate();
            }
            // A cleared selection does nothing, so the stripe colour and outputs keep their last
            // values.
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Same pattern for the second digit band.
        secondband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                secondband_bt.setBackgroundColor(colour_codes_band2[secondband_sp.getSelectedItemPosition()]);
                calculate();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Same pattern for the third digit band.
        thirdband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                thirdband_bt.setBackgroundColor(colour_codes_band3[thirdband_sp.getSelectedItemPosition()]);
                calculate();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same pattern for the multiplier band; calculate maps the new position to a power of ten.
        fourthband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                fourthband_bt.setBackgroundColor(colour_codes_band4[fourthband_sp.getSelectedItemPosition()]);
                calculate();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same pattern for the tolerance band; calculate updates only the tolerance text for
        // positions 0 to 4.
        fifthband_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                fifthband_bt.setBackgroundColor(colour_codes_band5[fifthband_sp.getSelectedItemPosition()]);
                calculate();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //admob
    // This method loads an adaptive banner ad.
    private void loadBanner() {
        // The request registers one test device by its identifier and is then built without other
        // settings.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The size is computed before loading, because the ad view needs a size set before loadAd
        // is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to density-independent units for an adaptive banner.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // The metrics are filled in by getMetrics and cover the default display's current size and
        // density.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The cast truncates toward zero. For example, 1080 pixels at density 2.75 gives 392.7,
        // which becomes an ad width of 392.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //end ad

}
