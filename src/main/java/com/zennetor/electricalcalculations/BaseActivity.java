package com.zennetor.electricalcalculations;

import android.graphics.Color;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. Holds the band colours that the colour-code screens read in their field
 * initialisers, and takes the toolbar's Up arrow back to the screen below, the home screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected final int CLR_BROWN = Color.rgb(139, 69, 19);
    protected final int CLR_RED = Color.RED;
    protected final int CLR_ORANGE = Color.rgb(255, 140, 0);
    protected final int CLR_GREEN = Color.rgb(0, 160, 0);
    protected final int CLR_BLUE = Color.BLUE;
    protected final int CLR_VIOLET = Color.rgb(148, 0, 211);
    protected final int CLR_GREY = Color.GRAY;
    protected final int CLR_GOLD = Color.rgb(212, 175, 55);
    protected final int CLR_SILVER = Color.rgb(192, 192, 192);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
