/*
 * Connects Android's GLSurfaceView render callbacks to the native glEngine, and turns the engine's
 * per-frame game state codes into platform actions. The constructor hands glEngine the context,
 * this renderer and the asset manager, then loads the assets. onSurfaceCreated runs loadAndIInit,
 * which sets a first screen size and calls initGameEngine. onSurfaceChanged pushes the real
 * surface size to the engine and to myGLSurfaceView's static fields. Each onDrawFrame calls
 * updateFrame and then reads getGameState; a positive code triggers vibration, ads, analytics,
 * sharing, rating or login on MainActivity.mainRef.
 */
package teldenia.ninjamonsterattack;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class myGLRenderer implements GLSurfaceView.Renderer
{
    /**
     * Static, so once the first onSurfaceChanged clears it, it stays false for any later renderer
     * in the same process; clearing it only changes what gets logged.
     */
    static boolean surface_created = true;

    // Variable holding screen size
    public static float screen_x,screen_y, screen_ratio;

    Random rand = new Random();


    /**
     * temp_long is the start timestamp for whatever is being timed, and last_second is the whole
     * second (milliseconds / 1000) of the previous frame.
     */
    long temp_long = 0, last_second;

    /**
     * fps and draw_time count frames and drawing milliseconds within the current second, and are
     * zeroed when the second changes.
     */
    int fps = 0;
    int draw_time = 0;


    /**
     * Must run before any other glEngine call, because load reads the asset manager set just
     * above, on the thread that builds the renderer.
     */
    myGLRenderer(Context c)
    {
        glEngine.context = c;
        glEngine.renderer = this;
        // Setting Assets MANAGER so that we can aload files in main C++ code.
        glEngine.mgr = c.getResources().getAssets();
        glEngine.load(glEngine.mgr);

        Log.d("[fileIO]", "Assets sent to JNI...");
    }



    // Method is used to resize window and update width and height
    // variables in myGLSurfaceView class TOO!
    public void onSurfaceChanged(GL10 unused, int width, int height)
    {
        Log.d("[ui]", "Surface has changed...");

        screen_x = width;
        screen_y = height;

        // For a 1920x1080 surface, screen_ratio is 1.777… and shortSideReal is 1080/1920 = 0.5625;
        // myGLSurfaceView uses shortSideReal to centre touch Y.
        screen_ratio = screen_x/screen_y;
        // Shot side scaler for real screen size
        myGLSurfaceView.shortSideReal = screen_y/screen_x;

        myGLSurfaceView.screen_x = screen_x;
        myGLSurfaceView.screen_y = screen_y;

        Log.d("test","Surface has changed ["+Integer.toString(width)+", "+Integer.toString(height)+"]... END");
        // The engine gets the integer size, while the float copies above serve the Java side.
        glEngine.setScreenSize(width,height);

        Log.d("finalize","Surface has changed ["+Integer.toString(width)+", "+Integer.toString(height)+"]... END");
        if (surface_created)
        {
            Log.d("[ui]","This is actuall first time, so let's initialize...");
            surface_created = false;
        }

    }

    /**
     * Uses the default display size rather than the surface size, so the engine has some size
     * during initGameEngine; onSurfaceChanged, which GLSurfaceView calls after onSurfaceCreated,
     * then sets the surface size.
     */
    public void loadAndIInit()
    {
        // Let's get screen size and set it to engine
        Display display = MainActivity.mainRef.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        glEngine.setScreenSize(width, height);






        temp_long = System.currentTimeMillis();
        Log.d("analize","Shaders Loaded and Ready in ["+Long.toString((System.currentTimeMillis() - temp_long))+"] miliseconds.");

        // For Analyze...
        temp_long = System.currentTimeMillis();


        // Get some info about device
        DisplayMetrics dm = new DisplayMetrics();
        MainActivity.mainRef.getWindowManager().getDefaultDisplay().getMetrics(dm);

        //Logging screen information
        Log.d("device_info","Screen Resolution is [ : "+dm.widthPixels+","+dm.heightPixels +"]");
        // Diagonal in inches from pixels over dpi on each axis: 1080 px at 420 xdpi gives 2.571,
        // 1920 px at 420 ydpi gives 4.571, and sqrt(6.61 + 20.90) ≈ 5.25.
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        double screenInches = Math.sqrt(x+y);
        Log.d("device_info","Screen inches : " + screenInches);



        // Runs on the GL thread inside onSurfaceCreated, so engine setup has a live GL context.
        glEngine.initGameEngine();
        Log.d("analize", "Game Initialized [JNI] in ["+Long.toString((System.currentTimeMillis() - temp_long))+"] miliseconds.");

        // For Analyze...
        temp_long = System.currentTimeMillis();


    }


    /**
     * Holds the code last read from the engine; it is -1 until the first frame.
     */
    int game_state = -1;


    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {

        Log.d("[ui]", "Surface created....\n");
        loadAndIInit();


    }


    /**
     * Called on the GL thread for every frame; platform reactions follow the engine update so they
     * respond to this frame's state.
     */
    public void onDrawFrame(GL10 unused)
    {
        // For Analyze...
        temp_long = System.currentTimeMillis();

        // Get timer for counting fps
        long second = System.currentTimeMillis()/1000;


        glEngine.updateFrame();


        // For Analyze...
        draw_time += (int)(System.currentTimeMillis() - temp_long);


        fps += 1;

        // The reset comes after the increment, so the first frame of each new second leaves both
        // counters at zero.
        if (last_second != second)
        {
            fps = 0;
            draw_time = 0;
        }
        last_second = second;

        //***************************************************************************
        //***************************************************************************
        //*********************** AFTER FRAME HAS BEEN DRAWED SECTION ***************
        //**************************************************************************
        //**************************************************************************

        game_state = glEngine.getGameState();
        // A code of zero or less means no request. Each frame reads one code, so at most one
        // branch below matches, apart from vibration, which is checked separately.
        if (game_state > 0)
        {

            int vibrate = glEngine.getVibrate();

            if (vibrate > 0) {
                // vibrate takes a duration in milliseconds, so the engine's value is used directly
                // as milliseconds.
                Vibrator v = (Vibrator) MainActivity.context.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(vibrate);
            }

            if (game_state == 55) {
                // Posted to the UI thread because this code runs on the GL thread.
                MainActivity.mainRef.runOnUiThread(new Runnable() {
                    public void run() {
                        MainActivity.mainRef.showRewardedAdd();
                    }
                });
                Log.d("gameState", "Game State 52 received... Trying to show add now....");
            }

            // Check to see if we have request to show full screen add
            if (game_state == 53)
            {
                // Showing full screen add
                MainActivity.mainRef.runOnUiThread(new Runnable() {
                    public void run() {
                        MainActivity.mainRef.showInterstitial();
                    }
                });
                Log.d("gameState","Game State 351 received... Trying to show add now....");
            }
            // Sending analytics event with its JSON arguments
            else if (game_state == 54)
            {
                Bundle params = new Bundle();

                String event_name = glEngine.getEventName();
                String event_args_json = glEngine.getEventArgs();
                // An empty argument string skips parsing, and the event is logged with an empty
                // bundle. On a parse error, keys copied before the failure stay in the bundle and
                // the event is still sent. Every value is stored as a string.
                if (event_args_json.length() > 0) {
                    try {
                        JSONObject args = new JSONObject(event_args_json);
                        Iterator iKey = args.keys();
                        while (iKey.hasNext()) {
                            String key = iKey.next().toString();
                            String value = args.getString(key);
                            params.putString(key, value);
                        }
                    } catch (Exception ex) {
                        Log.d("FIREBASE_EVENTS", event_args_json);
                        Log.d("FIREBASE_EVENTS", "Error parsing attributes with msg [" + ex.toString() + "].");
                    }
                }
                MainActivity.mainRef.mFirebaseAnalytics.logEvent(event_name, params);
            }
            else if (game_state == 101)
            {
                MainActivity.mainRef.shareFB();
            }
            if (game_state == 102) {
                MainActivity.mainRef.shareTwitter();
            }

            if (game_state == 103) {
                MainActivity.mainRef.shareGoogle();
            }

            // Check to see if we have user has clicked rate us app
            if (game_state == 110)
            {
                MainActivity.mainRef.rateUS();
            }

            // Codes 201–499 become story numbers 1–299 (for example 205 → 5); codes 1002–1099 are
            // passed unchanged. 1001 falls outside both ranges and is handled as login below.
            if (game_state > 200 && game_state < 500) {
                MainActivity.mainRef.shareStoryFB(game_state - 200);
            }
            else if (game_state > 1001 && game_state < 1100) {

                MainActivity.mainRef.shareStoryFB(game_state);
            }


            // Let'e try to show ad banner
            if (game_state == 51)
            {
                MainActivity.mainRef.showBanner();
            }

            //Let's try to hide banner when state 52 is received
            if (game_state == 52)
            {
                MainActivity.mainRef.hideBanner();
            }

            if (game_state == 120)
            {
                MainActivity.mainRef.visitAD();
            }

            // Hidding splash screen, game state 121
            if (game_state == 121)
            {

                Log.d("test","Hidding splash start...");
                MainActivity.mainRef.hideSplash();
            }

            // Showing rewarded video ad, game state 610
            if (game_state == 610)
            {
                MainActivity.mainRef.runOnUiThread(new Runnable() {
                    public void run() {
                        MainActivity.mainRef.showRewardedAdd();
                    }
                });

            }
            // Facebook login, game state 1001
            else if (game_state == 1001)
            {
                // Starts the Facebook login flow, asking only for the public_profile read
                // permission.
                LoginManager.getInstance().logInWithReadPermissions(MainActivity.mainRef, Arrays.asList("public_profile"));
            }

            // Only the local copy is cleared; the next frame reads a fresh code from the engine.
            game_state = 0;
        }


    }

}
