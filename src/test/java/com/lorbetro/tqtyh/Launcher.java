package com.lorbetro.tqtyh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (README): takes the launch intent from the package
 * manager, starts that activity, runs the main looper, agrees to the first-run dialog as a user
 * would, and prints the activity reached and the texts on its screen. Not part of `mvn test`.
 */
public class Launcher extends AppTest {
    @Test
    public void start() {
        System.out.println("server replacement at " + server.url());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.lorbetro.tqtyh");
        Activity welcome = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        System.out.println("launched " + welcome.getClass().getName());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("first-run dialog:\n" + texts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.sure_tv).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity reached = Robolectric.buildActivity(classOf(next), next).setup().get();
        waitFor(() -> texts(reached).length() > 0);
        runFor(3000);
        System.out.println("reached " + reached.getClass().getName() + ", showing:\n" + texts(reached));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
