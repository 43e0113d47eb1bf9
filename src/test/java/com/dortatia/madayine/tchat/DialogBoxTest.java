package com.dortatia.madayine.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DialogBoxTest {
    private final DialogBox activity = Robolectric.buildActivity(DialogBox.class).setup().get();

    private static void tap(DialogBox on, String word) {
        ArrayList<View> found = new ArrayList<>();
        on.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void asksForFiveStars() {
        assertEquals("\u2B50\u2B50\u2B50\u2B50\u2B50",
                ((TextView) activity.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Please Give Me 5 \u2B50",
                ((TextView) activity.findViewById(R.id.main_dialog_text)).getText().toString());
    }

    @Test
    public void yesOpensTheStorePage() {
        tap(activity, "Yes");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dortatia.madayine.tchat",
                intent.getDataString());
    }

    @Test
    public void noFinishesAfterTheAdOrAtOnce() {
        tap(activity, "No");
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        DialogBox second = Robolectric.buildActivity(DialogBox.class).setup().get();
        tap(second, "No");
        tap(second, "No");
        assertTrue(second.isFinishing());
    }
}
