/*
 * Each engine call from the app lands in a static field or counter, and each query answers from a
 * field the run set; getVibrate and getGameState give their value once, then zero. All of it is
 * static, so reset() belongs before each run.
 */
package teldenia.ninjamonsterattack;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native engine (the ninjaAttack library, not held by these sources): a
 * Robolectric shadow of glEngine. No library is loaded and no game is played. It keeps what the
 * app hands the engine, and every answer it gives comes from fields that a run sets.
 */
@Implements(glEngine.class)
public class ShadowGlEngine {

    // What the app handed the engine.
    public static AssetManager assets;
    public static String deviceId, localDir;
    public static volatile String fbInfo;
    public static int width, height, initWidth, initHeight, frames, pauses, resumes, rewardReady, rewardSuccess;
    public static boolean unloaded;
    public static float[] down, move, up;
    public static final List<Integer> keysUp = new ArrayList<>();

    // What a run sets for the engine to hand back.
    public static int state, vibrate;
    public static String eventName, eventArgs;
    public static boolean backAllowed;

    public static void reset() {
        assets = null; deviceId = localDir = fbInfo = null;
        width = height = initWidth = initHeight = frames = pauses = resumes = rewardReady = rewardSuccess = 0;
        unloaded = false;
        down = move = up = null;
        keysUp.clear();
        state = vibrate = 0;
        eventName = eventArgs = "";
        backAllowed = false;
    }

    /**
     * Robolectric runs this in place of glEngine's own static initializer, so only these two
     * fields get values here.
     */
    @Implementation
    protected static void __staticInitializer__() {
        glEngine.pending_command = -1;
        glEngine.imageLoadOptions = new BitmapFactory.Options();
    }

    @Implementation
    protected static String getEventName() { return eventName; }

    @Implementation
    protected static String getEventArgs() { return eventArgs; }

    @Implementation
    protected static int getVibrate() {
        int ms = vibrate;
        vibrate = 0;
        return ms;
    }

    @Implementation
    protected static int getGameState() {
        int code = state;
        state = 0;
        return code;
    }

    @Implementation
    protected static void setGameState(int code) { state = code; }

    @Implementation
    protected static void load(AssetManager mgr) { assets = mgr; }

    @Implementation
    protected static void unloadOpenGL() { unloaded = true; }

    @Implementation
    protected static void pausing() { pauses++; }

    @Implementation
    protected static void resuming() { resumes++; }

    @Implementation
    protected static void updateFrame() { frames++; }

    @Implementation
    protected static boolean initGameEngine() {
        initWidth = width;
        initHeight = height;
        return true;
    }

    @Implementation
    protected static void setScreenSize(int w, int h) {
        width = w;
        height = h;
    }

    @Implementation
    protected static void touchUp(float x, float y) { up = new float[] { x, y }; }

    @Implementation
    protected static void touchDown(float x, float y) { down = new float[] { x, y }; }

    @Implementation
    protected static void touchMove(float x, float y) { move = new float[] { x, y }; }

    @Implementation
    protected static void setLocalDirectory(String dir) { localDir = dir; }

    @Implementation
    protected static boolean keyUp(int key) {
        keysUp.add(key);
        return backAllowed;
    }

    @Implementation
    protected static void setDeviceID(String id) { deviceId = id; }

    @Implementation
    protected static void rewardAdIsReady() { rewardReady++; }

    @Implementation
    protected static void videoRewardSuccess() { rewardSuccess++; }

    @Implementation
    protected static void playerFBInfo(String info) { fbInfo = info; }
}
