package com.fennoza.lookforme;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Entry point of the start command (`mvn -q test-compile exec:exec`): runs AppSession outside surefire. */
public final class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() && result.getRunCount() > 0 ? 0 : 1);
    }
}
