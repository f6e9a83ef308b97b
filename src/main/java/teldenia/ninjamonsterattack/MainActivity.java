/*
 * Hosts the game as one full-screen activity whose GLSurfaceView is driven by the native engine in
 * glEngine, with ads, Facebook login and sharing, and outbound links around it. onCreate hands
 * assets, the device ID and the files directory to the engine, registers the login callback, then
 * creates the rewarded and interstitial ads and starts loading both. Lifecycle callbacks pass
 * pause, resume and destroy to the engine and the GL view, and key events are checked through the
 * engine's keyUp. Ad and login results go back to native code through glEngine's static methods,
 * while the static mainRef, context and shareDialog hold this instance's objects between calls.
 */
package teldenia.ninjamonsterattack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends Activity
            implements RewardedVideoAdListener {

    public FirebaseAnalytics mFirebaseAnalytics;
    public boolean rewardComplete = false;
    public boolean rewardStarted = false;

    /**
     * Read from Settings.Secure.ANDROID_ID in onCreate and passed straight to the engine.
     */
    private String device_id;
    private AssetManager mgr;

    /**
     * Point at the live activity: assigned in onCreate and again on every onResume, and cleared in
     * onDestroy just before the process is killed.
     */
    public static MainActivity mainRef = null;
    public static Context context = null;

    /**
     * Found from the layout's game_view only after setContentView has run; onPause and onResume
     * forward to it.
     */
    public GLSurfaceView mGLView;
    public InterstitialAd mInterstitialAd;
    public AdView mAdView;
    public RewardedVideoAd mRewardedVideoAd;
    public boolean mIsRewardedVideoLoading;
    public boolean bannerFirstLoaded = false;
    public boolean interFirstLoaded = false;
    public boolean rewardFirstLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds a log line that describes the saved state, e.g. a bundle holding key k with value
        // 3 logs "Bundle{ k => 3;".
        String msg;
        if( savedInstanceState==null  ) {
            msg = "On Create... BUNDLE IS NULL...";
        } else {
            msg = "On Create... BUNDLE IS NOT NULL...";
            String info = "Bundle{";
            for( String key : savedInstanceState.keySet() ) {
                info +=" "+key+" => "+savedInstanceState.get(key)+";";
            }
            msg+="\n"+info;
        }
        Log.d("[ui]",msg);


        super.onCreate(savedInstanceState);

        // The asset manager reaches the native side before setContentView inflates the layout that
        // holds game_view, so the engine has its assets before the GL view exists.
        mgr = getResources().getAssets();
        glEngine.load(mgr);
        setContentView(R.layout.activity_main);
        context = this;

        // Logs a Base64 SHA-1 digest of each signing certificate ("SHA" selects SHA-1 in the
        // standard Java providers); a failure is only logged and creation carries on.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "teldenia.ninjamonsterattack",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("[KeyHash]", "Cannot obtain keyHash due to reason ["+e.toString()+"]");
        } catch (NoSuchAlgorithmException e) {
            Log.d("[KeyHash]", "Cannot obtain keyHash due to reason ["+e.toString()+"]");
        }

        //[FACEBOOK SHARE] - SDK INIT

        FacebookSdk.sdkInitialize(getApplicationContext());

        // The dialog is bound to this activity and stored in the static field that shareFB and
        // shareStoryFB use, so it must exist before either is called.
        shareDialog = new ShareDialog (this);
        if (shareDialog == null)
        {
            Log.d("shareDialog","Share dialog is null");
        }
        else
        {
            Log.d("shareDialog","Share dialog is NOT null");
        }


        //[/FACEBOOK SHARE] - SDK INIT

        //[FACEBOOK LOGIN]
        callbackManager = CallbackManager.Factory.create();

        // Only a successful login reaches the engine; cancel and error are just logged, so
        // playerFBInfo is not called in those cases.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("fb", "Logged in.");

                        // The Graph API request asks for profile fields and a 200x200 picture and
                        // authenticates by appending the login's access token as a query
                        // parameter.
                        final String urlStr = "https://graph.facebook.com/v2.10/me?fields=id,name,first_name,last_name,email,gender,link,birthday,picture.width(200).height(200)&access_token=" + loginResult.getAccessToken().getToken();

                        // The request runs on a new thread because Android forbids network I/O on
                        // the main thread, so the engine receives the result on that worker
                        // thread, not the UI thread.
                        Thread thread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                HttpURLConnection conn = null;
                                try {

                                    URL url = new URL(urlStr);
                                    conn = (HttpURLConnection)url.openConnection();
                                    conn.connect();
                                    InputStream is = conn.getInputStream();

                                    StringBuilder responseStrBuilder = new StringBuilder();
                                    // Lines are joined with no separator, so a multi-line response
                                    // reaches the engine as one line; try-with-resources closes
                                    // the reader even when reading fails.
                                    try (BufferedReader streamReader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
                                        String inputStr;
                                        while ((inputStr = streamReader.readLine()) != null)
                                            responseStrBuilder.append(inputStr);
                                    }

                                    glEngine.playerFBInfo(responseStrBuilder.toString());

                                }
                                catch( java.lang.IllegalThreadStateException | MalformedURLException ex )
                                {
                                    // Every failure path sends an empty string, so the engine gets
                                    // either the full response body or "".
                                    glEngine.playerFBInfo("");
                                }
                                catch ( IOException ex )
                                {
                                    glEngine.playerFBInfo("");
                                }
                                catch ( Exception ex )
                                {
                                    /* Other unforseen error */
                                    glEngine.playerFBInfo("");
                                }
                                finally
                                {
                                    // Runs after both success and failure, releasing the
                                    // connection whenever one was opened.
                                    if (conn != null)
                                        conn.disconnect();
                                }
                            }
                        });

                        thread.start();
                    }

                    @Override
                    public void onCancel() {
                        Log.d("fb","Login cancelled.");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("fb","Login error[" + exception.toString() +"].");
                    }
                });
        //[/FACEBOOK LOGIN]


        device_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        glEngine.setDeviceID( device_id );
        Log.d("device_info","Device ID is ["+device_id+"]");

        // The trailing slash lets the engine append file names directly, e.g. a files directory D
        // is passed as "D/".
        String myDir = getApplication().getApplicationContext().getFilesDir().getAbsolutePath() + "/";
        Log.d("test",  "MY dirs are ["+ myDir +"]");



        glEngine.setLocalDirectory( myDir );


        // Keeps the screen on, hides the status bar and lets the game show over the lock screen.
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING );


        // Immersive sticky mode hides the navigation bar; a swipe shows it only for a moment
        // before it hides again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_FULLSCREEN  |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );


        mainRef = this;

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX");

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd =  MobileAds.getRewardedVideoAdInstance(this);
        // This activity receives the rewarded callbacks below, which report loads and rewards back
        // to the engine.
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mGLView = findViewById(R.id.game_view);


        // Every close, open and failed load requests another interstitial, so the listener keeps
        // one loading for the lifetime of the activity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A fresh load after closing means the next showInterstitial can find an ad ready.
                requestNewInterstitial();
                Log.d("ads","Interstitial close, continuing with game...");
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d("ads","Interstitial was not loaded, trying again...");
                // Try again in a bit
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An interrupt only cuts the 12-second wait short; the reload request
                            // still follows.
                            Thread.sleep(12000);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The load request is posted back to the UI thread, where the ad SDK
                        // expects its calls, instead of running on this sleeping worker.
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestNewInterstitial();
                            }
                        });
                    }
                });
                thread.start();

            }

            @Override
            public void onAdLoaded() {
                Log.d("ads","Interstitial was LOADED, THANK YOU");
            }

            @Override
            public void onAdOpened() {
                Log.d("ads","Interstitial ad Opened...");
                // A new load starts as soon as an ad is shown, so the next one can load while this
                // one is on screen.
                requestNewInterstitial();
            }
        });

        // Both full-screen ad types start loading at the end of setup; the banner is created only
        // later, by showBanner.
        loadRewardedVideoAd();
        requestNewInterstitial();

        // Only whether a token exists is logged, never its value; getToken can return null until
        // the instance ID has been generated.
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("[notifications]","Token for this device is " + (token == null ? "missing" : "available"));


        context = this;
        mainRef = this;



    }


    public final Object mLock = new Object();

    /**
     * Called from onCreate and after each reward, close or leave-application event; the isLoaded
     * check skips the request when an ad is already waiting.
     */
    private void loadRewardedVideoAd() {

        if (!mRewardedVideoAd.isLoaded()) {
            // The request carries a fixed list of test device IDs; on those devices the ad service
            // serves test ads instead of live ones.
            AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("2188AD796BB1D80462CB49EE9CD7C910")
                .addTestDevice("38A70CE19C28226616A0D686002BA87E")
                .addTestDevice("B10B0E6B65F05EF943A1EF8EA228203A")
                .addTestDevice("709CEB332BECBE889C7FA9083D6D7D32")
                .addTestDevice("0EA5EDBDD199BB00D702CB80F2CA974A")
                .addTestDevice("58E11087C05C53BAF796BBC6302D7D84")
                .addTestDevice("74531924F4D8B202B510225265F03382")
                .addTestDevice("54347D1471F48F67F348E99CC487B79D").build();

            Log.d("ads","Requesting rewarded video ad." );
            mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_AD_UNIT", adRequest);
        }
        else
        {
            Log.d("ads","Rewarded video ad already loaded." );
        }
    }

    /**
     * Shows only when an ad is loaded; otherwise it returns silently and starts no load, relying
     * on the listener events to trigger reloads.
     */
    public void showRewardedAdd()
    {

        if( mRewardedVideoAd.isLoaded() ) {
            mRewardedVideoAd.show();
        }
    }

    public void loadRewardedVideoAdX() {

    }

    public void showRewardedVideoAd()
    {

    }


    /**
     * The engine hears of a reward only through this callback; the reload after it is skipped by
     * the isLoaded guard if an ad is still loaded.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Reward the user.
        glEngine.videoRewardSuccess();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the app through the ad also requests a new rewarded ad.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // A failed rewarded load is not retried here; the next attempt comes only from a later
        // reward, close or leave event.
        Log.d("ads","Failed to load rewarded video ad." );
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("ads","Rewarded video ad loaded and ready." );
        // Native code is told each time a rewarded ad becomes available to show.
        glEngine.rewardAdIsReady();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    //[FACEBOOK LOGIN]

    CallbackManager callbackManager;
    /**
     * Forwarding to callbackManager is what delivers Facebook login results to the callback
     * registered in onCreate; without it none of those callbacks would run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    //[/FACEBOOK LOGIN]


    /**
     * The banner is made once, over the bottom of the game view, and shown again on later calls.
     */
    public void showBanner()
    {
        // All view work is posted to the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created and requested on the first call only; later calls just make the existing
                // view visible again with no new ad request.
                if (mAdView == null) {
                    mAdView = new AdView(MainActivity.this);
                    mAdView.setAdSize(AdSize.BANNER);
                    mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT");
                    // addContentView lays the banner over the existing layout, anchored
                    // bottom-center, without resizing the game view.
                    addContentView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                    mAdView.loadAd(new AdRequest.Builder().build());
                }
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * GONE keeps the view and its ad for the next showBanner; before the first showBanner there is
     * no view and nothing happens.
     */
    public void hideBanner()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only writes a log line from the UI thread; no view is changed.
     */
    public void hideSplash()
    {
        MainActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d("test","Hidding splash...");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The engine decides whether back may leave the game (27 is its escape key code).

        if( !glEngine.keyUp( 27 ) ) {
            Log.d("test","Trying to block back"   );
            // Nothing....
        }
        else {
            Log.d("test", "MINIMIZINGGGGGG");
            // Default back handling finishes the activity, which leads to onDestroy and the
            // process being killed.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key press first asks the engine with code 27; if it answers false the event is
        // reported as unhandled and the default handling, back included, is skipped.
        if( !glEngine.keyUp( 27 ) ) {
            Log.d("test","Trying to block back"   );
            return false;
            // Nothing....
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The raw Android key code is forwarded, so back arrives here as Android's 4, not 27; the
        // engine's answer is ignored and the default handling always runs.
        glEngine.keyUp( keyCode );
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Starts a new interstitial load with the same test-device list as the rewarded request; the
     * result arrives through the listener set in onCreate.
     */
    public void requestNewInterstitial() {

        Bundle extras = new Bundle();
        extras.putBoolean("_noRefresh", true);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("2188AD796BB1D80462CB49EE9CD7C910")
                .addTestDevice("38A70CE19C28226616A0D686002BA87E")
                .addTestDevice("B10B0E6B65F05EF943A1EF8EA228203A")
                .addTestDevice("709CEB332BECBE889C7FA9083D6D7D32")
                .addTestDevice("0EA5EDBDD199BB00D702CB80F2CA974A")
                .addTestDevice("58E11087C05C53BAF796BBC6302D7D84")
                .addTestDevice("74531924F4D8B202B510225265F03382")
                .addTestDevice("54347D1471F48F67F348E99CC487B79D").build();



        mInterstitialAd.loadAd(adRequest);
    }




    public void showInterstitial()
    {

        // When nothing is loaded yet this shows nothing and only starts a load, so the caller has
        // to ask again later to display an ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("ads", "Interstitial not loaded still , loading now ...");
            requestNewInterstitial();
        }
    }

    @Override
    public void onDestroy() {

        // Static references to this activity and the renderer are cleared first, and then the
        // native GL resources are released.
        mainRef = null;
        context = null;
        glEngine.context = null;
        glEngine.renderer = null;

        Log.d("[ui]","On Destroy called.");
        glEngine.unloadOpenGL();
        super.onDestroy();
        Log.d("[ui]","On Destroy FINISHED, now killing process.");
        // Killing the process after super.onDestroy means a new launch starts with fresh native
        // and static state rather than reusing this one.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit( 0 );
    }

    @Override
    public void onStop() {
        Log.d( "[ui]", "On Stop called." );
        super.onStop();
    }

    @Override
    public void onPause() {
        Log.d( "[ui]", "On pause called." );
        super.onPause();
        // The engine is paused before the GL view, while the GL thread is still running.
        glEngine.pausing();

        Log.d( "[ui]", "On pause finished 222222." );

        // Asking for EGL context preservation lets GL resources survive the pause on devices that
        // can keep the context; elsewhere the renderer gets a new context on resume.
        mGLView.setPreserveEGLContextOnPause(true);
        if( mGLView.getPreserveEGLContextOnPause() )
        {
            Log.d( "[ui]", " EGL will be preserved." );
        }
        else
        {
            Log.d( "[ui]", " EGL will be DESTROYED." );
        }

        mGLView.onPause();


        Log.d("[ui]","On pause finished.");

    }

    @Override
    public void onStart() {

        Log.d( "[ui]", "On Start called." );
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.d( "[ui]", "On Resume called." );
        super.onResume();
        // As in onPause, the engine is notified before the GL view.
        glEngine.resuming();

        mainRef = this;

        mGLView.onResume();
        // Re-applied on every resume so the game comes back in immersive full screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN  |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );

    }

    @Override
    public void onRestart()
    {
        Log.d( "[ui]", "On RESTART called." );
        super.onRestart();
    }

    /**
     * Static so it can be reached without an instance; each onCreate replaces it and onDestroy
     * does not clear it.
     */
    public static ShareDialog shareDialog = null;

    public void shareFB()
    {

        // Builds the content and shows the dialog on the UI thread; AUTOMATIC lets the SDK choose
        // between the installed app's dialog and a web fallback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://game-page.example/"))
                        .build();

                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            }
        });


}

public void shareTwitter()
{
      String ios_link =  "https://itunes.apple.com/us/app/the-ninja-monster-attack/id1276780674?ls=1&mt=8";
      String android_link = "https://play.google.com/store/apps/details?id=teldenia.ninjamonsterattack";

      // %0A is the URL-encoded newline, so the tweet puts each store label and each link on its
      // own line.
      String message = "Awesome shooter action game.%0AIOS:%0A" + ios_link + "%0AAndroid:%0A" + android_link;

      String url = "https://twitter.com/intent/tweet?text=" + message;
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      // The ACTION_VIEW intent hands the URL to whatever app handles it; startActivity throws
      // ActivityNotFoundException if none can.
      startActivity(i);
}

public void shareGoogle()
{

    // Opens a web share page for the game's site in whichever app handles the link.
    String url = "https://plus.google.com/share?url=https://game-page.example/";

    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(i);

}

public void rateUS()
{
    // Opens the store listing with hl=en selecting English for the page.
    String url = "https://play.google.com/store/apps/details?id=teldenia.ninjamonsterattack&hl=en";
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(i);
}

public void visitAD()
{
    // Opens the studio's site in whichever app handles the link.
    String url = "http://studio.example";
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(i);
}

    /**
     * Values below 1000 are level numbers; 1000 and above stand for challenges numbered
     * level-1000-1, e.g. 1005 shares challenge #4.
     */
    public void shareStoryFB( int level )
    {
        if( level < 1000 ) {

            // The og: properties make an Open Graph object, which is put into the action under
            // "level", the same key the content names as its preview property.
            ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                    .putString("og:type", "thelostninja:level")
                    .putString("og:title", "Has completed Level " + Integer.toString(level) + ".")
                    .putString("fb:app_id", "YOUR_FACEBOOK_APP_ID")
                    .putString("og:description","")
                    .putString("og:image","https://cdn.example/level-complete.png" )
                    .build();

            ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                    .setActionType("thelostninja:Complete")
                    .putObject("level", object)
                    .build();

            ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                    .setPreviewPropertyName("level")
                    .setAction(action)
                    .build();

            // Unlike shareFB, this calls the dialog on the caller's thread.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

        }
         else
        {
            // The challenge branch has the same shape but uses the challenge type and stores the
            // object under "challenge", matching the preview property below.
            ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                    .putString("og:type", "thelostninja:challenge")
                    .putString("og:title", "Has completed challenge #" + Integer.toString(level-1000-1) + ".")
                    .putString("fb:app_id", "YOUR_FACEBOOK_APP_ID")
                    .putString("og:description","")
                    .putString("og:image","https://cdn.example/level-complete.png" )
                    .build();

            ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                    .setActionType("thelostninja:Complete")
                    .putObject("challenge", object)
                    .build();

            ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                    .setPreviewPropertyName("challenge")
                    .setAction(action)
                    .build();

            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

        }
    }
}
