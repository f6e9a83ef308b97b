/*
 * Static bridge to the native game library, loaded by the static initializer when the class is
 * first used, so no native method runs without it. MainActivity calls it with assets, the device
 * ID and files directory at startup, pause, resume and unload during the lifecycle, key codes, and
 * ad and login results. The public static fields are shared across the app, and MainActivity nulls
 * context and renderer on destroy.
 */
package teldenia.ninjamonsterattack;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

public class glEngine {
    static {
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class
        // fails to initialize.
        System.loadLibrary("ninjaAttack");
    }

    public static myGLRenderer renderer = null;
    public static Context context = null;
    public static String myDir;

    public static AssetManager mgr;

    public static int pending_command = -1;

    public static BitmapFactory.Options imageLoadOptions = new BitmapFactory.Options();

    // Method and event communication

    public static native String getEventName();

    public static native String getEventArgs();

    public static native int getVibrate();

    public static native void vibrated();

    public static native int getGameState();

    public static native void setGameState(int state);

    public static native boolean backPressed();

    public static native void load( AssetManager mgrP );

    public static native void unloadOpenGL();

    public static native void pausing();

    public static native void resuming();

    public static native void updateFrame();

    public static native boolean initGameEngine();

    public static native void setScreenSize( int width, int height );

    public static native void touchUp( float x, float y );

    public static native void touchDown( float x, float y );

    public static native void touchMove( float x, float y );

    public static native int vibrate();

    public static native void setLocalDirectory( String dirP );

    public static native boolean keyDown( int key );

    /**
     * Its result steers back handling in MainActivity: false for code 27 makes the activity ignore
     * back.
     */
    public static native boolean keyUp( int key );

    public static native void setDeviceID( String id );

    public static native void rewardAdIsReady();

    public static native void videoRewardSuccess();

    /**
     * Receives the Graph API response body after a login, or an empty string when the request
     * fails, and is called from a worker thread.
     */
    public static native void playerFBInfo( String info );

}
