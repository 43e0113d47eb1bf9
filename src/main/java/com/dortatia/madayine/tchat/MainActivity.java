/*
 * Runs a scripted chat screen. Tapping a suggestion button posts its label as a sent bubble,
 * relabels the button with a random prompt, and 800 ms later posts a canned reply picked by exact
 * text match. Sent and received rows are inflated from separate layouts into msgContainer, and
 * scrollDown brings the newest row into view. The reply to the rating question also opens
 * DialogBox 2400 ms after it appears. The phone and camera icons only show an interstitial, which
 * reloads after each close, and the info icon sends the rating question.
 */
package com.dortatia.madayine.tchat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Looked up in sendMessage, not onCreate; receiveMessage reads it without a lookup, so it
     * relies on sendMessage having run first, as the reply chain sendMessage, replyGenerator,
     * receiveMessage ensures.
     */
    public LinearLayout msgContainer;
    /**
     * Assigned on each scrollDown call and read later by that call's delayed runnable.
     */
    public ScrollView scrollV;
    public InterstitialAd myInterstitialAd ;
    public AdView mainBanner;

    // convert other unicode to string (emoji)
    int laugh=128514; int loveFace=128525; int heart=10084; int kiss=128536;
    int pizza=127829; int openSmile=128515; int phone=128241;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Show Main activity banner Ad
        mainBanner = (AdView)findViewById(R.id.adView);
        mainBanner.loadAd(new AdRequest.Builder().build());


        //Initialize the interstitial
        myInterstitialAd = new InterstitialAd(getBaseContext());
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        myInterstitialAd.loadAd( new AdRequest.Builder().build());


            //Reload the Ad when it's closed
                myInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // One load backs one show, so this reload after each close is what lets a
                        // later icon tap find isLoaded true again.
                        myInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                    });

        ImageView phoneImg = (ImageView)findViewById(R.id.phoneImg);
        ImageView cameraImg = (ImageView)findViewById(R.id.cameraImg);
        ImageView infoImg = (ImageView)findViewById(R.id.infoImg);

        phoneImg.setClickable(true);
        cameraImg.setClickable(true);
        infoImg.setClickable(true);

        phoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no ad is ready, the tap only requests another load and shows nothing; a
                // later tap may then find it ready.
                if(myInterstitialAd.isLoaded()){
                    myInterstitialAd.show();
                }
                else {
                    myInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
        // Same show-or-load behaviour as the phone icon, sharing the same interstitial.
        cameraImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myInterstitialAd.isLoaded()){
                    myInterstitialAd.show();
                }
                else {
                    myInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
        infoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This exact string is case 10 in replyGenerator, so its reply sets sign and leads
                // to DialogBox.
                sendMessage("Should i give 5 stars for this application ?");
            }
        });
    }

    /**
     * Used as the click handler of buttons whose labels are the messages: the current label is
     * sent, then replaced so the same button offers another question.
     */
    public void msgBtnClick(View view){
        Button theBtnClicked=(Button) view;
        String btnText = theBtnClicked.getText().toString();

        sendMessage(btnText);

        Random newRand= new Random();
        // nextInt(10) gives 0 to 9, one index for each of the ten entries below; the bound must
        // equal newEntry's length.
        int rand =newRand.nextInt(10);

        // Each entry must match a case label in replyGenerator character for character, spaces
        // before question marks included, or its reply text stays null.
        String[] newEntry={"Do you have friends ?","I like this application","Tell me a joke",
                "What kind of food you like ?","Can you be my friend ?","Hi!",
                "What do you like to do for fun ?","How are you ?","What is your name?",
                "How old are you ?"};
        String toBtn=newEntry[rand];
        theBtnClicked.setText(toBtn);
    }


    public void sendMessage(String msgToSend) {


        // Short time format of the default locale, shown beside the bubble; receiveMessage stamps
        // replies the same way.
        String currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());



        msgContainer = (LinearLayout) findViewById(R.id.msgContainer);

        // attachToRoot is false so the row takes msgContainer's layout params but is added
        // explicitly after it is filled.
        TableRow sender_msg_row = (TableRow) getLayoutInflater().inflate(R.layout.sender_msg_row, msgContainer, false);

        TextView sender_msg = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt, sender_msg_row, false);
        final TextView sender_msg_time = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_time, sender_msg_row, false);

        sender_msg.setText(msgToSend);
        sender_msg_time.setText(currentTime);
        // Indexes 0 and 1 put the text before the time within the row.
        sender_msg_row.addView(sender_msg, 0);
        sender_msg_row.addView(sender_msg_time, 1);
        msgContainer.addView(sender_msg_row);

        scrollDown();
        // A Handler made here uses the main thread's looper, so replyGenerator runs on the UI
        // thread 800 ms after the sent bubble is added.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                replyGenerator(msgToSend);
            }
        }, 800);
    }

    /**
     * Two-step lookup: the first switch maps the exact message to select 0 to 10, the second
     * builds the reply and sets sign only for 10. Text not listed leaves select at -1, no case
     * runs, and receiveMessage receives a null replyMsg.
     */
    public void replyGenerator(String theMsg){
        String replyMsg = null;
        boolean sign= false ;
        int select=-1 ;
        String[]jokes={"You know what's better than 24"+Emoji(laugh)+Emoji(laugh)+"............ 25 "+Emoji(laugh)+Emoji(laugh),
                "Q: Where do cows go for entertainment?\n\nTo the moo-vies!"+Emoji(laugh),
                "Q: What do you call a fly without wings?\n\nA walk!"+Emoji(laugh),
                "Q: What did the zero say to the eight?\n\nA:  Nice belt!"+Emoji(laugh)+Emoji(laugh)};
        Random newRand= new Random();
        // Drawn on every call, even when no joke is chosen; with four jokes nextInt gives 0 to 3.
        int rand =newRand.nextInt(jokes.length);
        // A switch on a String compares with equals, so matching is case and whitespace sensitive,
        // and a null theMsg would throw NullPointerException.
        switch (theMsg) {
            case "Hi!":
                select = 0;
                break;
            case "What do you like to do for fun ?":
                select = 1;
                break;
            case "How are you ?":
                select = 2;
                break;
            case "What is your name?":
                select = 3;
                break;
            case "How old are you ?":
                select = 4;
                break;
            case "Do you have friends ?":
                select = 5;
                break;
            case "I like this application":
                select = 6;
                break;
            case "Tell me a joke":
                select = 7;
                break;
            case "What kind of food you like ?":
                select = 8;
                break;
            case "Can you be my friend ?":
                select = 9;
                break;
            case "Should i give 5 stars for this application ?":
                select = 10;
                break;
        }
        switch (select) {
            case 0:
                replyMsg="Hello, I am so happy to talk with you "+Emoji(loveFace)+", It's a great day to meet you "+Emoji(openSmile);
                sign=false;
                break;
            case 1:
                replyMsg="i like singing , taking pictures"+Emoji(phone)+"and recording shows for youtube fans"+Emoji(loveFace);
                sign=false;
                break;
            case 2:
                replyMsg="I am fine , thank you  "+Emoji(heart)+Emoji(heart);
                sign=false;
                break;
            case 3:
                // Name and age come from string resources rather than literals.
                replyMsg="My name is "+getString(R.string.contact_name)+".";
                sign=false;
                break;
            case 4:
                replyMsg="I am "+getString(R.string.contact_age)+" years old  "+Emoji(laugh)+Emoji(laugh);
                sign=false;
                break;
            case 5:
                replyMsg="Guess what?, you are my friend " +Emoji(kiss)+Emoji(loveFace);
                sign=false;
                break;
            case 6:
                replyMsg="Ohh really thank you , Can you please give 5 stars "+Emoji(loveFace)+Emoji(heart);
                sign=false;
                break;
            case 7:
                replyMsg=jokes[rand];
                sign=false;
                break;
            case 8:
                replyMsg="I like pizzzzaaaaaaaaa . "+Emoji(pizza)+Emoji(pizza)+Emoji(loveFace);
                sign=false;
                break;
            case 9:
                replyMsg="All my fans are my friends" +Emoji(loveFace)+Emoji(laugh);
                sign=false;
                break;
            case 10:
                replyMsg="Yeah sure it would be a great pleasure "+Emoji(heart)+Emoji(heart);
                // Only this case sets sign, which makes receiveMessage schedule DialogBox.
                sign=true;
                break;

        }

        receiveMessage(replyMsg,sign);

    }


    /**
     * Mirrors sendMessage with the receiver layouts, appending to the msgContainer that
     * sendMessage assigned.
     */
    public void receiveMessage(String replyMessage,boolean sign) {

        String currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());

        TableRow receiver_msg_row = (TableRow) getLayoutInflater().inflate(R.layout.receiver_msg_row, msgContainer, false);

        TextView receiver_msg = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_txt, receiver_msg_row, false);
        TextView receiver_msg_time = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_time, receiver_msg_row, false);

        receiver_msg.setText(replyMessage);
        receiver_msg_time.setText(currentTime);
        receiver_msg_row.addView(receiver_msg, 0);
        receiver_msg_row.addView(receiver_msg_time, 1);
        msgContainer.addView(receiver_msg_row);

        scrollDown();
        // Built on every reply but started only when sign is true: 2400 ms after the reply, about
        // 3200 ms after the question was sent (800 + 2400).
        final Intent dialog_Box = new Intent(this,DialogBox.class);

        if(sign){
            Handler myHandler = new Handler();
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(dialog_Box);
                }
            }, 2400);

        }
    }

    /**
     * Looks the ScrollView up on each call and defers fullScroll by 100 ms instead of running it
     * at once, when the row just added may not yet be measured.
     */
    public void scrollDown(){
        scrollV=(ScrollView)findViewById(R.id.scrollV);
        scrollV.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollV.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);
    }



    /**
     * Same conversion as in DialogBox; the fields above 0xFFFF, such as 128514, give two-char
     * surrogate pairs.
     */
    public String Emoji(int unicode){

        return new String(Character.toChars(unicode));

    }



}
