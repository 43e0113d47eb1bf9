/*
 * Test helper that returns the first view anywhere in an activity's window whose text contains the
 * given string, ignoring case.
 */
package com.dortatia.madayine.tchat;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/** Finds a view on an activity's screen the way a user does: by the text it shows. */
final class Screen {
    static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view matches.
        return found.get(0);
    }
}
