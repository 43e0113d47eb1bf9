/*
 * Shows a rating prompt screen with a banner ad, a title made of five copies of the code point in
 * star, and a text asking for five of them. onCreate also starts loading an interstitial ad. The
 * yes button opens the app's store listing through an ACTION_VIEW intent. The no button shows the
 * interstitial if it has loaded; otherwise it closes the screen at once, and after a shown ad it
 * closes when the ad is dismissed.
 */
package com.dortatia.madayine.tchat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class DialogBox extends AppCompatActivity {
    public InterstitialAd myInterstitialAd ;
    /**
     * Held as an int code point and turned into a String by Emoji for both the title and the text.
     */
    int star=11088;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box);

        AdView myBanner =(AdView) findViewById(R.id.adView);
        myBanner.loadAd( new AdRequest.Builder().build());

        TextView dialogTitle =(TextView) findViewById(R.id.dialog_title);
        TextView dialogText =(TextView) findViewById(R.id.main_dialog_text);

        dialogTitle.setText(Emoji(star)+Emoji(star)+Emoji(star)+Emoji(star)+Emoji(star));
        dialogText.setText("Please Give Me 5 "+Emoji(star));

        //Initialize the interstitial
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        // Loading is asynchronous and starts here, so a quick tap on the no button may find
        // isLoaded false and go straight to finish().
        myInterstitialAd.loadAd( new AdRequest.Builder().build());

    }
    public void yesBtnClick(View view){
        // Open Play Store
        String link = "https://play.google.com/store/apps/details?id="+getString(R.string.app_package_name);
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }

    public void noBtnClick(View view){
        // Show an Ad and return to MainActivity
        if(myInterstitialAd.isLoaded()){
            myInterstitialAd.show();
        }
        else {
            finish();
        }
        //Back to MainActivity when Ad finished
        myInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
            }
        });

    }
    /**
     * Character.toChars gives one char for code points up to 0xFFFF and a surrogate pair above
     * that, so the result has length 1 or 2.
     */
    public String Emoji(int unicode){

        return new String(Character.toChars(unicode));

    }
}
