/*
 * Checks the launch path the interactive start depends on: AppDriver shows LogoActivity first,
 * MainActivity after 5000 ms, and each bottom-bar button swaps the fragment named at the front of
 * the screen text.
 */
package com.obnoria.bogueducation;

import com.obnoria.bogueducation.activity.LogoActivity;
import com.obnoria.bogueducation.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The start's own job: the launch, the countdown into MainActivity and each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh server, and
     * tearDown stops it.
     */
    private final TestServer server = new TestServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchesThroughTheCountdownIntoEachTab() {
        AppDriver driver = new AppDriver().launch();
        assertTrue(driver.top() instanceof LogoActivity);

        driver.waitFor(5000);
        assertTrue(driver.top() instanceof MainActivity);
        // The screen text is the failure message, so a wrong start shows what was on screen.
        assertTrue(driver.screen(), driver.screen().startsWith("[MainActivity > HomeNewFragment"));

        driver.step("click rbInformation");
        assertTrue(driver.screen().startsWith("[MainActivity > InformationHomeFragment"));
        driver.step("click rbCommunity");
        assertTrue(driver.screen().startsWith("[MainActivity > CommunityFragment"));
        driver.step("click rbPersonal");
        assertTrue(driver.screen().startsWith("[MainActivity > PersonalFragment"));
        driver.step("click rbHome");
        assertTrue(driver.screen().startsWith("[MainActivity > HomeNewFragment"));
    }
}
