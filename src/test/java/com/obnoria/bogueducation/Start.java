/*
 * Lets a person drive the app by hand, from a script or the keyboard. main runs this class's one
 * Robolectric test through JUnit and exits with its outcome. The test launches the app through
 * AppDriver, waits out the countdown, then hands each step line to the driver and prints the
 * screen that step leaves. Server settings are filled in before the launch so the app can read
 * them, and a step that throws is reported without stopping the run.
 */
package com.obnoria.bogueducation;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

/**
 * The start: runs the app as a phone would (MyApplication, then LogoActivity through its
 * countdown into MainActivity), then takes steps, one a line, from the file named by
 * "start.steps" or from standard input, and prints the screen after each:
 * <pre>
 *   click ID [N]      click the (N-th) shown view with that id name
 *   type ID TEXT      type into a field
 *   search ID         press the keyboard's search key in a field
 *   row ID N          pick row N of a list (or the N-th tab or tag of a bar)
 *   back              go back (closes a dialog first)
 *   wait MS           let MS milliseconds pass
 * </pre>
 * The server address is the setting "bogu.baseUrl", by default the server stand-in on this
 * machine at port 8080; uploads go to "bogu.ossEndpoint", by default the same stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class Start {

    public static void main(String[] args) {
        // A first argument becomes the steps file; run() reads it from the system properties
        // because JUnit passes the test no arguments.
        if (args.length > 0) {
            System.setProperty("start.steps", args[0]);
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Any failure gives exit code 1, including a steps file that cannot be opened, since that
        // exception leaves run().
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // the requests' log would bury the screens
        Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.WARNING);
        if (System.getProperty("bogu.baseUrl") == null) {
            System.setProperty("bogu.baseUrl", "http://127.0.0.1:8080/bg/");
        }
        if (System.getProperty("bogu.ossEndpoint") == null) {
            System.setProperty("bogu.ossEndpoint", System.getProperty("bogu.baseUrl").replaceFirst("(//[^/]+)/.*", "$1"));
        }
        String file = System.getProperty("start.steps");
        // With no property, or a dash, the steps come from standard input.
        InputStream in = file == null || file.equals("-") ? System.in : new FileInputStream(file);
        AppDriver driver = new AppDriver().launch();
        System.out.println(driver.screen());
        System.out.println("> wait 5000");
        driver.waitFor(5000);
        System.out.println(driver.screen());
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Blank lines and lines starting with # print no screen.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                driver.step(line);
            } catch (RuntimeException e) {
                System.out.println("step failed: " + e);
            }
            System.out.println(driver.screen());
        }
    }
}
