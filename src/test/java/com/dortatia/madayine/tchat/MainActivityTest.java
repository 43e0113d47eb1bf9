/*
 * Robolectric tests of the chat screen. A sent prompt becomes a row holding its text and a
 * short-format time, and the contact's reply row follows 800 ms later on the main looper. The
 * tests reach those delays by advancing the main looper's clock with idle, and they read the
 * newest row from the end of msgContainer. Other tests check that the phone and camera taps show
 * and reload the interstitial, and that the info tap opens DialogBox.
 */
package com.dortatia.madayine.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * msgContainer and myInterstitialAd are read straight from the activity, so they must stay
     * visible to this package.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Runs the main-looper tasks that fall due within the next millis of the looper's clock, so a
     * test can stop just before a delay ends or just after it.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Cell 0 holds the message text and cell 1 its time. With no rows, getChildAt gives null and
     * the call on row throws NullPointerException.
     */
    private String lastRow(int cell) {
        TableRow row = (TableRow) activity.msgContainer.getChildAt(activity.msgContainer.getChildCount() - 1);
        return ((TextView) row.getChildAt(cell)).getText().toString();
    }

    /** Each prompt that newEntry offers, with the start of the contact's reply to it (null: a joke). */
    private Map<String, String> replies() {
        // LinkedHashMap keeps insertion order, so eachPromptGetsItsReply sends the prompts in this
        // order. The values are prefixes tested with startsWith, and any trailing spaces in them
        // are part of the match.
        Map<String, String> replies = new LinkedHashMap<>();
        replies.put("Hi!", "Hello, I am so happy to talk with you ");
        replies.put("What do you like to do for fun ?", "i like singing , taking pictures");
        replies.put("How are you ?", "I am fine , thank you  ");
        // Name and age are read from string resources, so changing those values does not break the
        // test.
        replies.put("What is your name?", "My name is " + activity.getString(R.string.contact_name) + ".");
        replies.put("How old are you ?", "I am " + activity.getString(R.string.contact_age) + " years old  ");
        replies.put("Do you have friends ?", "Guess what?, you are my friend ");
        replies.put("I like this application", "Ohh really thank you , Can you please give 5 stars ");
        replies.put("Tell me a joke", null);
        replies.put("What kind of food you like ?", "I like pizzzzaaaaaaaaa . ");
        replies.put("Can you be my friend ?", "All my fans are my friends");
        return replies;
    }

    @Test
    public void promptButtonSendsItsTextAndGetsAReplyLater() {
        Button button = (Button) Screen.withText(activity, "How are you ?");
        // Taking the time both before and after the click means a minute that turns over during
        // the click still matches one of the two strings.
        String before = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        button.performClick();
        String after = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());

        assertEquals(1, activity.msgContainer.getChildCount());
        assertEquals("How are you ?", lastRow(0));
        assertTrue(Arrays.asList(before, after).contains(lastRow(1)));
        // Ties this button to the replies table, so a prompt whose text is missing from the table
        // fails here.
        assertTrue(replies().containsKey(button.getText().toString()));

        // After 799 ms no reply row exists; 1 ms more reaches 800 and the row appears, which pins
        // the reply delay to exactly 800 ms.
        idle(799);
        assertEquals(1, activity.msgContainer.getChildCount());
        idle(1);
        assertEquals(2, activity.msgContainer.getChildCount());
        assertTrue(lastRow(0).startsWith("I am fine , thank you"));
    }

    @Test
    public void eachPromptGetsItsReply() {
        for (Map.Entry<String, String> prompt : replies().entrySet()) {
            activity.sendMessage(prompt.getKey());
            idle(800);
            String reply = lastRow(0);
            // A null value marks the joke prompt, whose reply can be any of four jokes, so only
            // their openings are checked.
            assertTrue(reply, prompt.getValue() == null
                    ? reply.startsWith("You know what's better than 24") || reply.startsWith("Q: Where do cows go")
                            || reply.startsWith("Q: What do you call a fly") || reply.startsWith("Q: What did the zero say")
                    : reply.startsWith(prompt.getValue()));
        }

        // A message outside the table still gets a reply row, but its text is empty.
        activity.sendMessage("Something else");
        idle(800);
        assertEquals("", lastRow(0));

        // getNextStartedActivity returns null only if no activity was started during the whole
        // run, including after the reply asking for stars.
        idle(5000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void phoneAndCameraShowTheAdThenLoadTheNext() {
        // After the phone tap no ad is loaded. Idling runs the stub's posted close, and an ad is
        // then loaded again, so the close handler is expected to request the next one.
        activity.findViewById(R.id.phoneImg).performClick();
        assertFalse(activity.myInterstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.myInterstitialAd.isLoaded());

        activity.findViewById(R.id.cameraImg).performClick();
        assertFalse(activity.myInterstitialAd.isLoaded());
        // Tapped again before the ad closed, with none ready: the tap asks for one.
        activity.findViewById(R.id.cameraImg).performClick();
        // This is checked without idling, so here the reload comes from the tap itself and not
        // from the pending close.
        assertTrue(activity.myInterstitialAd.isLoaded());
    }

    @Test
    public void infoAsksForStarsAndOpensTheRatingDialog() {
        activity.findViewById(R.id.infoImg).performClick();
        assertEquals("Should i give 5 stars for this application ?", lastRow(0));
        // The reply comes at 800 ms and DialogBox 2400 ms after it, 3200 ms after the tap. Another
        // 2399 ms leaves nothing started, and the final 1 ms starts the dialog.
        idle(800);
        assertTrue(lastRow(0).startsWith("Yeah sure it would be a great pleasure"));
        idle(2399);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(1);
        assertEquals(DialogBox.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
