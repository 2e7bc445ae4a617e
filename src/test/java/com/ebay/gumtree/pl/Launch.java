/*
 * Prints a text dump of one screen. The activity class named by the "launch" system property is
 * started under Robolectric, with optional string extras from "args". The main looper is drained,
 * and print then walks the window's view tree depth first. It writes one line per visible view
 * with its class, resource id name and text, indenting each level.
 */
package com.ebay.gumtree.pl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric and prints what a screen shows; not part of the test suite.
 * mvn -q test -Dtest=Launch -Dlaunch=ACTIVITY_CLASS [-Dargs=key=value,...]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // If the "launch" property is unset, getProperty gives null and Class.forName throws
        // NullPointerException; an unknown name throws ClassNotFoundException.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(System.getProperty("launch"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        String args = System.getProperty("args", "");
        if (!args.isEmpty()) {
            Bundle bundle = new Bundle();
            // For example -Dargs=loginReason=PostAd,x=a=b gives loginReason "PostAd" and x "a=b",
            // since the split limit of 2 keeps later '=' in the value; a value cannot contain a
            // comma.
            for (String pair : args.split(",")) {
                String[] keyValue = pair.split("=", 2);
                // A pair with no '=' splits into one element, so keyValue[1] throws
                // ArrayIndexOutOfBoundsException.
                bundle.putString(keyValue[0], keyValue[1]);
            }
            intent.putExtra("args", bundle);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs posted work, such as fragment commits, so the dump shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // "(finished)" marks an activity that called finish while being set up.
        System.out.println("Screen: " + screen.getName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Returning here drops the whole subtree of an invisible or gone view, not just the view
        // itself.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // The check skips View.NO_ID (-1) and 0, neither of which names a resource.
        if (view.getId() > 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // Ids made in code have no resource entry name, so the raw number is printed
                // instead.
                id = " #" + view.getId();
            }
        }
        // Buttons and edit fields are TextView subclasses, so their text is printed too.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
