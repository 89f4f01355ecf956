package com.lorbetro.tqtyh;

import android.app.Activity;

import org.junit.Test;

/**
 * The host's part of the start command (README): takes the launch intent from the package
 * manager, starts that activity, runs the main looper, agrees to the first-run dialog as a user
 * would, and prints the activity reached and the texts on its screen. Not part of `mvn test`.
 */
public class Launcher extends AppTest {
    @Test
    public void start() {
        System.out.println("server replacement at " + server.url());
        Activity reached = launchThroughConsent();
        waitFor(() -> texts(reached).length() > 0);
        runFor(3000);
        System.out.println("reached " + reached.getClass().getName() + ", showing:\n" + texts(reached));
    }
}
