/*
 * Robolectric tests of the rating dialog. They check its star title and text, that Yes starts a
 * view intent for the store listing, and when No finishes the activity. The first No waits until
 * the stub interstitial's posted close has run; a No with no ad left to show finishes at once.
 */
package com.dortatia.madayine.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBoxTest {
    /**
     * JUnit makes a new instance of this class for each test, so every test gets a fresh activity
     * that setup() has taken through create, start and resume.
     */
    private final DialogBox activity = Robolectric.buildActivity(DialogBox.class).setup().get();

    @Test
    public void asksForFiveStars() {
        assertEquals("\u2B50\u2B50\u2B50\u2B50\u2B50",
                ((TextView) activity.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Please Give Me 5 \u2B50",
                ((TextView) activity.findViewById(R.id.main_dialog_text)).getText().toString());
    }

    @Test
    public void yesOpensTheStorePage() {
        Screen.withText(activity, "Yes").performClick();
        // getNextStartedActivity removes and returns the intent the click started; if none was
        // started it gives null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dortatia.madayine.tchat",
                intent.getDataString());
    }

    @Test
    public void noFinishesAfterTheAdOrAtOnce() {
        Screen.withText(activity, "No").performClick();
        // The click alone must not finish the activity, because the stub posts the ad's close to
        // the main looper; idle() runs that close, and only then is the activity finishing.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        DialogBox second = Robolectric.buildActivity(DialogBox.class).setup().get();
        // This first No uses up the second dialog's ad, and the looper is not idled. The second No
        // then finds no ad loaded and is expected to finish without waiting.
        Screen.withText(second, "No").performClick();
        Screen.withText(second, "No").performClick();
        assertTrue(second.isFinishing());
    }
}
