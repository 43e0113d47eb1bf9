// Stand-in for Google's mobile ads SDK, which no registry here serves: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** There is no ad network to set up, so the app id is taken and nothing else happens. */
    public static void initialize(Context context, String applicationCode) {
    }
}
