package teldenia.ninjamonsterattack;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Robolectric hosts MainActivity as Android would launch it, and this does the
 * device's part (a signing certificate, an ANDROID_ID, the GL thread's calls).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches MainActivity to resumed, then creates and sizes the surface as the GL thread would. */
    static ActivityController<MainActivity> launch() {
        ShadowGlEngine.reset();
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature("30820122300d06092a864886f70d01010105000382010f00") };
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        glEngine.renderer.onSurfaceCreated(null, null);
        glEngine.renderer.onSurfaceChanged(null, 1080, 1920);
        return controller;
    }

    /** The engine hands the renderer a game state, which it handles on its next frame. */
    static void frame(int gameState) {
        glEngine.setGameState(gameState);
        glEngine.renderer.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() {
        launch();
        for (int i = 0; i < 3; i++) {
            frame(0);
        }
        System.out.println("Frames drawn by the engine: " + ShadowGlEngine.frames);
        assertTrue(ShadowGlEngine.frames == 3 && ShadowGlEngine.width == 1080 && ShadowGlEngine.height == 1920);
    }
}
