/*
 * Entry screen that initialises the mobile ads SDK with the app id, loads a banner, and starts
 * loading an interstitial. toChatActivity opens MainActivity directly when the interstitial isn't
 * ready, or after the user closes it when it is.
 */
package com.dortatia.madayine.tchat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class welcomeActivity extends AppCompatActivity {
    public InterstitialAd myInterstitialAd ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the SDK is set up before the banner in
        // the layout is inflated and loaded.
        MobileAds.initialize(this,getString(R.string.app_id));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //Initialize the interstitial
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        myInterstitialAd.loadAd( new AdRequest.Builder().build());



    }
    public void toChatActivity(View view){
        final Intent chatActivity = new Intent(this,MainActivity.class);
        // Loading is asynchronous, so a tap soon after start may find no ad and go straight to the
        // chat.
        if(myInterstitialAd.isLoaded()){
            myInterstitialAd.show();
        }else{

            startActivity(chatActivity);
        }

            // Set after show(); when the ad closes it starts MainActivity, and as nothing calls
            // finish this screen stays on the back stack.
            myInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    startActivity(chatActivity);
                }
            });


    }
}
