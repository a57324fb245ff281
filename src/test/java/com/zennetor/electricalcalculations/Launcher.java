package com.zennetor.electricalcalculations;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as a device would, not a test: run only by the README's start
 * command, `mvn test -Dtest=Launcher -Dsteps="..."`. Steps, separated by spaces:
 * tap:ID, type:ID=TEXT, pick:ID=POSITION. An ID may end in #N: the Nth view with that id in the
 * shown screen, in layout order; a plain ID is the first. A tap that starts an activity is resolved
 * through the manifest and that activity is launched. At the end it prints each shown view's id
 * name and text and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.zennetor.electricalcalculations");
        Activity activity = Screens.start(main);
        String steps = System.getProperty("steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            String[] verb = step.split(":", 2);
            String[] arg = verb[1].split("=", 2);
            System.out.println("> " + step);
            View view = find(activity, arg[0]);
            if (verb[0].equals("tap")) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    if (activity.getPackageManager().resolveActivity(next, 0) == null) {
                        System.out.println("unresolved: " + next);
                    } else {
                        activity = Screens.start(next);
                    }
                }
            } else if (verb[0].equals("type")) {
                ((EditText) view).setText(arg[1]);
            } else if (verb[0].equals("pick")) {
                ((Spinner) view).setSelection(Integer.parseInt(arg[1]));
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    /** The view that ID or ID#N names: the first, or the Nth, with that id in layout order. */
    private static View find(Activity activity, String name) {
        String[] part = name.split("#", 2);
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), Screens.id(activity, part[0]), found);
        return found.get(part.length > 1 ? Integer.parseInt(part[1]) - 1 : 0);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String name = view.getResources().getResourceEntryName(view.getId());
            if (view instanceof Spinner) {
                System.out.println(name + ": [" + ((Spinner) view).getSelectedItem() + "]");
            } else if (view instanceof TextView) {
                TextView text = (TextView) view;
                System.out.println(name + ": " + text.getText()
                        + (text.getText().length() == 0 && text.getHint() != null ? "(" + text.getHint() + ")" : ""));
            } else if (!(view instanceof ViewGroup)) {
                System.out.println(name);
            }
        }
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
