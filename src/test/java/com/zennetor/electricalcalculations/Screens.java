/*
 * Opens activities by resolving an action through the manifest, then reaches their views by
 * resource id name. pick and tap run the main looper after changing a view, so posted callbacks
 * finish before the next step reads results.
 */
package com.zennetor.electricalcalculations;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: open a screen as the home screen does, and work its views by id name. */
final class Screens {

    private Screens() {
    }

    /** Resolves the action through the manifest and starts the activity it names. */
    static Activity open(String action) {
        // The action is the package name, a dot, and the given screen name.
        return start(new Intent("com.zennetor.electricalcalculations." + action));
    }

    /** Starts the activity that the manifest resolves the intent to, as the device would. */
    static Activity start(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        // A null ResolveInfo means no manifest entry claims the action; asserting here fails the
        // test with that message instead of at the class lookup below.
        assertNotNull("no activity declares " + intent, info);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so the returned
            // activity is already resumed and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static int id(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name; throwing here names the missing id instead
        // of failing later on a null view.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            throw new AssertionError("no id " + name);
        }
        return id;
    }

    static void type(Activity activity, String name, String text) {
        ((EditText) activity.findViewById(id(activity, name))).setText(text);
    }

    static void pick(Activity activity, String name, int position) {
        ((Spinner) activity.findViewById(id(activity, name))).setSelection(position);
        // Spinner selection callbacks are posted to the main looper, so idling it lets the
        // selection take effect before the next call.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, String name) {
        activity.findViewById(id(activity, name)).performClick();
        // Runs the work the click posted, so outputs are written before text reads them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, String name) {
        return ((TextView) activity.findViewById(id(activity, name))).getText().toString();
    }
}
