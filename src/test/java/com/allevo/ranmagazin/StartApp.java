package com.allevo.ranmagazin;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command: runs the app in Robolectric, its host here, against the stand-in server.
 * It launches the launcher screen (with a deep link or a push message if asked), lets the app
 * settle, prints the screen, then carries out each step and prints the screen after it.
 * <p>
 * Its argument is a comma-separated list: first, optionally, tablet (start as a tablet) and link=URI
 * or push=URL; then the steps: tap:TEXT, tap:#id, type:#id:TEXT, back, drawer:N, relaunch[:URI],
 * push=URL (a push message on a later start), wait.
 */
public class StartApp {

    public static void main(String[] args) {
        // The Robolectric sandbox loads its own copy of this class, so the steps travel as a
        // system property.
        System.setProperty("ran.start", String.join(",", args));
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println("FAILED: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Test
        public void run() throws Exception {
            TestSupport.resetSingletons();
            if (Boolean.getBoolean("ran.log")) {
                org.robolectric.shadows.ShadowLog.stream = System.out;
            }
            System.out.println("Stand-in server at " + TestSupport.server().url());
            List<String> args = new ArrayList<>(Arrays.asList(System.getProperty("ran.start", "").split(",")));
            args.add("");
            AppDriver app = new AppDriver();
            int first = 0;
            if (args.get(0).equals("tablet")) {
                AppDriver.tablet();
                first = 1;
            }
            if (args.get(first).startsWith("push=")) {
                app.launchPush(args.get(first++).substring(5));
            } else {
                app.launch(args.get(first).startsWith("link=") ? args.get(first++).substring(5) : null);
            }
            System.out.print(app.describe("start"));
            for (String step : args.subList(first, args.size())) {
                if (!step.trim().isEmpty()) {
                    app.step(step.trim());
                    System.out.print(app.describe(step.trim()));
                }
            }
        }
    }
}
