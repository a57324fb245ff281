/*
 * Keeps a growing list of resistor rows, each with a name label, a value field and a unit spinner,
 * and computes their parallel equivalent. Rows are inflated into one vertical LinearLayout ahead
 * of a single buttons-and-results view. That view is taken out and re-added on every add, so it
 * stays last. The row views live in three 100-slot arrays indexed by total_number, which
 * add_component raises and remove_all resets to zero. Calculate reads the rows in use, sums their
 * reciprocals in ohms and shows the inverse in three units.
 */
package com.zennetor.electricalcalculations;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ResistanceParallelCombination extends BaseActivity {

	private FrameLayout adContainerView;
	AdView adView;

	LinearLayout parent_layout;
	/**
	 * Arrays filled at index total_number by add_component. Only slots below total_number are
	 * current; slots above it may still hold views from before a remove_all.
	 */
	private TextView[] tv_name;
	private EditText[] et_value;
	private Spinner[] sp_unit;
	private EditText et_value_unit_a;
	private EditText et_value_unit_b;
	private EditText et_value_unit_c;
	private TextView tv_unit_a;
	private TextView tv_unit_b;
	private TextView tv_unit_c;
	private TextView tv_total_value;
	LinearLayout.LayoutParams llp;
	LayoutInflater inflater;
	View buttons_relative_layout;
	View[] component_relative_layout;

	private Button bt_add;
	private Button bt_remove_all;
	private Button bt_calculate;

	/**
	 * Count of rows shown. It is also the next free array slot, and one less than the next row's
	 * label number.
	 */
	private int total_number;
	private double value;
	private double total_value;

	/**
	 * Appends one row, and does nothing once 100 rows exist, because the arrays hold 100.
	 * Inflating with a null root drops the layout's own params, so MATCH_PARENT/WRAP_CONTENT
	 * params with a 10 dp top margin are supplied.
	 */
	void add_component() {
		if (total_number < 100) {
			parent_layout.removeView(buttons_relative_layout);
			component_relative_layout[total_number] = inflater.inflate(
					R.layout.series_parallel_combinations_component, null,
					false);
			llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(0, dptopx(10), 0, 0);
			parent_layout.addView(component_relative_layout[total_number], llp);
			tv_name[total_number] = component_relative_layout[total_number]
					.findViewById(R.id.tvname);
			et_value[total_number] = component_relative_layout[total_number]
					.findViewById(R.id.value);
			sp_unit[total_number] = component_relative_layout[total_number]
					.findViewById(R.id.unit);
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, getResources()
					.getStringArray(R.array.resistanceunits));
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_unit[total_number].setAdapter(dataAdapter);
			// The label uses the count before the increment: with two rows, total_number is 2 and
			// the new row reads R3:.
			tv_name[total_number].setText("R" + (total_number + 1) + ":");
			total_number += 1;
			llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.setMargins(0, dptopx(20), 0, 0);
			parent_layout.addView(buttons_relative_layout, llp);
		}
	}

	/**
	 * Sums 1/R over the rows; a row whose text won't parse throws before its term is added, so
	 * that row is skipped. Units match the spinner text Ω, kΩ or MΩ, ignoring case, and any other
	 * text leaves the value as entered. Example: 100 Ω and 1 kΩ give 0.01 + 0.001 = 0.011, so Req
	 * ≈ 90.909 Ω, 0.0909 kΩ and 0.0000909 MΩ.
	 */
	void calculate() {
		total_value = 0;
		for (int i = 0; i < total_number; i++) {
			try {
				value = Double.parseDouble(et_value[i].getText().toString());
				if (sp_unit[i].getSelectedItem().toString()
						.equalsIgnoreCase("Ω"))
					value = value * (1);
				else if (sp_unit[i].getSelectedItem().toString()
						.equalsIgnoreCase("kΩ"))
					value = value * (1000);
				else if (sp_unit[i].getSelectedItem().toString()
						.equalsIgnoreCase("MΩ"))
					value = value * (1000000);
				// A value of 0 adds Infinity without throwing, which makes the final result 0.
				total_value = total_value + (1 / value);
			} catch (Exception e) {
			}
		}
		// With no rows, or with every row skipped, the sum is still 0, so 1/0 gives Infinity and
		// that is what is shown.
		total_value = 1 / total_value;
		et_value_unit_a.setText(Double.toString(total_value));
		et_value_unit_b.setText(Double.toString(total_value / 1000));
		et_value_unit_c.setText(Double.toString(total_value / 1000000));
	}

	/**
	 * Removes only the row views; the buttons view stays in place. Resetting total_number lets the
	 * next add reuse slot 0, overwriting the old entries, and restart labels at R1.
	 */
	void remove_all() {
		for (int i = 0; i < total_number; i++) {
			parent_layout.removeView(component_relative_layout[i]);
		}
		total_value = 0;
		total_number = 0;
		et_value_unit_a.setText("");
		et_value_unit_b.setText("");
		et_value_unit_c.setText("");
	}

	/**
	 * Adds 0.5 before truncating, to round. For example, 10 dp at density 2.75 gives 27.5 + 0.5,
	 * so 28 px.
	 */
	int dptopx(int dp) {
		return (int) (dp * getApplicationContext().getResources()
				.getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The arrays and count must be set, and the inflater, parent layout and buttons view created,
	 * before the first add_component call. That method writes into the arrays and attaches to
	 * those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template3);
		//Inflate Template
		final ScrollView scrollView = findViewById(R.id.container);
		getLayoutInflater().inflate(R.layout.series_parallel_combinations, scrollView);
		//Set Actionbar
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("");
		actionBar.setSubtitle("Resistance Parallel Combination");
		//Banner AdMob
		if (getPackageManager().checkSignatures(
				"com.zennetor.electricalcalculations",
				"com.zennetor.electricalcalculationsPRO") == PackageManager.SIGNATURE_MATCH) {
		}
		else {
			adContainerView = findViewById(R.id.ad_view_container);
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.banner_ad_unit_mainactivity));
			adContainerView.addView(adView);
			loadBanner(); }

		tv_name = new TextView[100];
		et_value = new EditText[100];
		sp_unit = new Spinner[100];
		total_number = 0;
		total_value = 0;
		component_relative_layout = new View[100];

		parent_layout = findViewById(R.id.main_parent_layout);
		llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater = LayoutInflater.from(this);
		buttons_relative_layout = inflater.inflate(
				R.layout.series_parallel_combinations_buttons, null, false);
		llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0, dptopx(20), 0, 0);
		parent_layout.addView(buttons_relative_layout, llp);

		et_value_unit_a = buttons_relative_layout.findViewById(R.id.valueunitsa);
		et_value_unit_b = buttons_relative_layout.findViewById(R.id.valueunitsb);
		et_value_unit_c = buttons_relative_layout.findViewById(R.id.valueunitsc);
		tv_unit_a = buttons_relative_layout.findViewById(R.id.tvunitsa);
		tv_unit_b = buttons_relative_layout.findViewById(R.id.tvunitsb);
		tv_unit_c = buttons_relative_layout.findViewById(R.id.tvunitsc);
		tv_total_value = buttons_relative_layout.findViewById(R.id.tvtotalvalue);
		bt_add = buttons_relative_layout.findViewById(R.id.add);
		bt_remove_all = buttons_relative_layout.findViewById(R.id.removeall);
		bt_calculate = buttons_relative_layout.findViewById(R.id.calculate);

		// These labels match calculate's outputs: field a in ohms, b divided by 1000 and c divided
		// by 1000000.
		tv_unit_a.setText("Ω");
		tv_unit_b.setText("kΩ");
		tv_unit_c.setText("MΩ");
		tv_total_value
				.setText("Total Resistance (1/Req = 1/R1 + 1/R2 + 1/R3 + ... + 1/Rn):");

		// The screen opens with two rows, R1 and R2.
		add_component();
		add_component();

		bt_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				add_component();
			}
		});

		bt_remove_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				remove_all();
			}
		});

		bt_calculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				calculate();
			}
		});
	}

	//AdMob
	private void loadBanner() {
		// Called only from the banner branch of onCreate, so adView is already created and placed
		// in its container.
		AdRequest adRequest =
				new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build();

		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	/**
	 * Pixel width over density, truncated to an int. For example, 720 px at density 2.0 gives 360
	 * dp.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}
