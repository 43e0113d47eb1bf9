/*
 * Robolectric tests of the launch screen. The package's launcher intent must resolve to
 * welcomeActivity, whose layout holds the banner AdView. Its Start chat button opens MainActivity
 * once the stub interstitial's posted close has run, or at once when the ad is already used up.
 */
package com.dortatia.madayine.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void startsFromLauncher() {
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity for
        // the package, and the next line would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dortatia.madayine.tchat");
        assertEquals(welcomeActivity.class.getName(), launch.getComponent().getClassName());

        welcomeActivity activity = Robolectric.buildActivity(welcomeActivity.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void tapOpensChatAfterTheAdOrAtOnce() {
        welcomeActivity activity = Robolectric.buildActivity(welcomeActivity.class).setup().get();
        View button = Screen.withText(activity, "Start chat");
        button.performClick();
        // The click itself starts nothing. The ad's close, posted to the main looper, runs on idle
        // and opens the chat.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The ad is used up now, so the next tap opens the chat without one.
        button.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idling now must start nothing more, which shows that a tap without an ad leaves no close
        // callback pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
