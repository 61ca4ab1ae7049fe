/*
 * A Robolectric runner that starts whatever activity the manifest marks as launcher and drives it
 * through setup. It then walks the view tree depth first and prints the id, and any text, of each
 * view shown on the first screen.
 */
package com.syvafen.pipcameraedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: launches the launcher activity as the host does and prints what its
 * first screen shows. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails at once if the launch component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + ":");
        print(screen.findViewById(android.R.id.content));
    }

    private void print(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown())
            return;
        // Views without an id, and the content root, are not printed, but their children still
        // are.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content)
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId())
                    + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
