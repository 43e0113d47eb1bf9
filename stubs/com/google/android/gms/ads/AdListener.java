// Stand-in for Google's mobile ads SDK, which no registry here serves: no ad network is reached.
package com.google.android.gms.ads;

public class AdListener {
    /** Called once an interstitial has been shown and closed; does nothing unless overridden. */
    public void onAdClosed() {
    }
}
