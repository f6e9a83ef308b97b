/*
 * Drives MainActivity through Start.launch and Start.frame and checks what reaches
 * ShadowGlEngine's static fields and the Android window. launch resets ShadowGlEngine, writes the
 * ANDROID_ID and sizes the surface to 1080 by 1920, and the expected device id, sizes and touch
 * units below rest on those values. frame sets a game state, draws one frame and drains the main
 * looper, so any UI-thread work that the renderer posts has run before the asserts.
 */
package teldenia.ninjamonsterattack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static teldenia.ninjamonsterattack.Start.frame;
import static teldenia.ninjamonsterattack.Start.launch;

import android.graphics.Point;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.facebook.FacebookSdk;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launch, surface and frames, touch, keys, pause and resume, destroy, vibration. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    @Test
    public void launchHandsTheEngineItsStartAndSetsUpTheServices() {
        // setup() takes the activity through create, start and resume before the surface calls, so
        // every service below already exists.
        MainActivity activity = launch().get();

        assertSame(activity.getResources().getAssets(), ShadowGlEngine.assets);
        // This is the ANDROID_ID that launch writes into Settings.Secure.
        assertEquals("a1b2c3d4e5f60789", ShadowGlEngine.deviceId);
        // The engine gets the files directory with a trailing slash, so it can append file names
        // directly.
        assertEquals(activity.getFilesDir().getAbsolutePath() + "/", ShadowGlEngine.localDir);
        assertTrue(activity.mGLView instanceof myGLSurfaceView);
        assertSame(activity.mGLView, activity.findViewById(R.id.game_view));
        assertTrue(activity.mGLView.isAttachedToWindow());

        assertNotNull(FacebookSdk.applicationContext);
        assertNotNull(MainActivity.shareDialog);
        assertNotNull(activity.callbackManager.loginCallback);
        assertTrue(activity.mRewardedVideoAd.isLoaded());
        assertEquals(1, ShadowGlEngine.rewardReady);
        assertTrue(activity.mInterstitialAd.isLoaded());
        assertNotNull(activity.mFirebaseAnalytics);
        assertTrue(logged("[notifications]", "Token for this device is missing"));

        // Masking with each flag checks that the flag is set, whatever other window flags are also
        // present.
        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertImmersive(activity);
    }

    @Test
    public void surfaceSizesTheEngineAndFramesUpdateIt() {
        MainActivity activity = launch().get();
        Point display = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(display);

        // initGameEngine came after the display size was set, then the surface size replaced it.
        assertEquals(display.x, ShadowGlEngine.initWidth);
        assertEquals(display.y, ShadowGlEngine.initHeight);
        assertEquals(1080, ShadowGlEngine.width);
        assertEquals(1920, ShadowGlEngine.height);
        // This is the height over the width of the 1080 by 1920 surface, about 1.7778.
        assertEquals(1920f / 1080f, myGLSurfaceView.shortSideReal, 1e-6f);

        // launch draws no frame itself, so two calls to frame(0) give a count of exactly 2.
        frame(0);
        frame(0);
        assertEquals(2, ShadowGlEngine.frames);
    }

    @Test
    public void touchesReachTheEngineInItsUnits() {
        myGLSurfaceView view = (myGLSurfaceView) launch().get().mGLView;

        // The expected values fit x' = (x - 540) / 540 and y' = (960 - y) / 540, with y flipped.
        // For example, the move to (1080, 0) gives (1, 960/540 = 1920/1080).
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 960, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1080, 0, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1920, 0));
        assertArrayEquals(new float[] { 0, 0 }, ShadowGlEngine.down, 1e-5f);
        assertArrayEquals(new float[] { 1, 1920f / 1080f }, ShadowGlEngine.move, 1e-5f);
        assertArrayEquals(new float[] { -1, -1920f / 1080f }, ShadowGlEngine.up, 1e-5f);

        // assertSame checks identity, so a consumed cancel that stored new arrays would fail even
        // if the values were equal.
        float[] down = ShadowGlEngine.down, move = ShadowGlEngine.move, up = ShadowGlEngine.up;
        assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0)));
        assertSame(down, ShadowGlEngine.down);
        assertSame(move, ShadowGlEngine.move);
        assertSame(up, ShadowGlEngine.up);
    }

    @Test
    public void theEngineDecidesOnBackAndHearsEveryKey() {
        MainActivity activity = launch().get();

        // With backAllowed still false, the engine refuses and the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // false leaves the volume key to the system's own handling.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        // keysUp keeps the order of calls, so both 27 entries arrived before the key-up passed
        // KEYCODE_VOLUME_UP.
        assertEquals(Arrays.asList(27, 27, KeyEvent.KEYCODE_VOLUME_UP), ShadowGlEngine.keysUp);

        ShadowGlEngine.backAllowed = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeReachTheEngineAndTheGlView() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();

        controller.pause();
        assertEquals(1, ShadowGlEngine.pauses);
        assertTrue(activity.mGLView.getPreserveEGLContextOnPause());

        // Clearing the flags first means assertImmersive after resume proves that resume set them
        // again, not that launch's flags survived.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.resume();
        // One resume comes from setup() in launch and one from this call.
        assertEquals(2, ShadowGlEngine.resumes);
        assertImmersive(activity);
    }

    @Test
    public void destroyClearsTheHandlesUnloadsAndEndsTheProcess() {
        ActivityController<MainActivity> controller = launch();
        // The -1 start lets the assert below tell an exit(0) call apart from no exit call at all.
        int[] exitStatus = { -1 };
        System.setSecurityManager(new SecurityManager() {
            // The empty checkPermission lets every other check pass, so only exit is trapped.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing stops the exit, so the test JVM keeps running after the status is
                // recorded.
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            controller.destroy();
        } catch (RuntimeException expected) {
        } finally {
            // The manager is removed even when an assert fails, so later tests and the runner can
            // exit normally.
            System.setSecurityManager(null);
        }
        assertEquals(0, exitStatus[0]);
        assertNull(MainActivity.mainRef);
        assertNull(MainActivity.context);
        assertNull(glEngine.context);
        assertNull(glEngine.renderer);
        assertTrue(ShadowGlEngine.unloaded);
    }

    @Test
    public void aGameStateVibratesForTheEnginesLength() {
        MainActivity activity = launch().get();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);

        ShadowGlEngine.vibrate = 250;
        // State 0 does not vibrate, even though a length is already set.
        frame(0);
        assertFalse(shadowOf(vibrator).isVibrating());
        frame(1);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
    }

    /**
     * Shared with GameStateTest. It needs an exact match on the message under that tag.
     */
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    private static void assertImmersive(MainActivity activity) {
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Only these three bits are checked, so other visibility bits may also be set.
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(immersive, ui & immersive);
    }
}
