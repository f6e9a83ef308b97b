/*
 * Feeds single game-state codes to the renderer through Start.frame and checks what MainActivity
 * does with each one: ads, analytics events, rewards, shares, opened pages, Facebook login and the
 * banner. The library stubs expose their results as public fields (shown, events, isLoaded), and
 * the asserts read those fields. MobileAds.fill decides whether stubbed ad loads succeed. The
 * @After method sets it back to true, so a test that clears it cannot affect the next one.
 */
package teldenia.ninjamonsterattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static teldenia.ninjamonsterattack.ActivityTest.logged;
import static teldenia.ninjamonsterattack.Start.frame;
import static teldenia.ninjamonsterattack.Start.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.GraphApiServer;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The game-state codes that the engine hands the renderer. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {

    @After
    public void fillAdsAgain() {
        MobileAds.fill = true;
    }

    @Test
    public void aLoadedInterstitialIsShownAndReplaced() {
        MainActivity activity = launch().get();

        // Code 53 shows the loaded interstitial. The logs show both its opening and its closing,
        // and a replacement is loaded again afterwards.
        frame(53);
        assertTrue(logged("ads", "Interstitial ad Opened..."));
        assertTrue(logged("ads", "Interstitial close, continuing with game..."));
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void aMissingInterstitialIsRequestedAndAFailedLoadRetriedOnTheUiThread() throws InterruptedException {
        // fill is cleared before launch, so the load at launch already fails and code 53 finds no
        // ad.
        MobileAds.fill = false;
        MainActivity activity = launch().get();

        frame(53);
        assertTrue(logged("ads", "Interstitial not loaded still , loading now ..."));
        assertFalse(activity.mInterstitialAd.isLoaded());

        // fill is set back so that the retry can succeed. The loop allows up to 200 × 100 ms = 20
        // s, more than the 12 s wait, and idles the main looper each pass so the posted load can
        // run.
        MobileAds.fill = true;
        // The retry waits 12 s on its worker thread, then posts to the UI thread.
        for (int i = 0; i < 200 && !activity.mInterstitialAd.isLoaded(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void anEventGoesOutWithItsArgsAsStrings() {
        List<android.util.Pair<String, Bundle>> events = launch().get().mFirebaseAnalytics.events;

        ShadowGlEngine.eventName = "level_end";
        // Values of any JSON type come out as strings: 5 becomes "5" and true becomes "true".
        ShadowGlEngine.eventArgs = "{\"level\":5,\"won\":true,\"hero\":\"ninja\"}";
        frame(54);
        Bundle params = events.get(0).second;
        assertEquals("level_end", events.get(0).first);
        assertEquals(3, params.size());
        assertEquals("5", params.getString("level"));
        assertEquals("true", params.getString("won"));
        assertEquals("ninja", params.getString("hero"));

        // Empty args and truncated JSON still send an event, with an empty Bundle, so there are
        // three events. The parse failure is logged under FIREBASE_EVENTS.
        ShadowGlEngine.eventArgs = "";
        frame(54);
        ShadowGlEngine.eventArgs = "{\"level\":";
        frame(54);
        assertEquals(3, events.size());
        assertTrue(events.get(1).second.isEmpty());
        assertTrue(events.get(2).second.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("FIREBASE_EVENTS").stream().anyMatch(log -> log.msg.startsWith("Error parsing")));
    }

    @Test
    public void aRewardedVideoRewardsTheEngineAndLoadsTheNext() {
        MainActivity activity = launch().get();

        // Code 55 shows the loaded video and rewards the engine once. The next video that loads
        // raises rewardReady to 2.
        frame(55);
        assertEquals(1, ShadowGlEngine.rewardSuccess);
        assertEquals(2, ShadowGlEngine.rewardReady);
        assertTrue(activity.mRewardedVideoAd.isLoaded());

        MobileAds.fill = false;
        // The log count taken before the frame lets the assert below skip the older requests and
        // count only those made by code 610.
        int requests = ShadowLog.getLogsForTag("ads").size();
        frame(610);
        assertEquals(2, ShadowGlEngine.rewardSuccess);
        // The reward and the close each asked for a new video.
        assertEquals(2, ShadowLog.getLogsForTag("ads").stream().skip(requests)
                .filter(log -> log.msg.equals("Requesting rewarded video ad.")).count());

        // The requests after 610 failed to fill, so no video is loaded and code 55 gives no
        // further reward.
        frame(55);
        assertEquals(2, ShadowGlEngine.rewardSuccess);
    }

    @Test
    public void shareLinkShowsTheGamePage() {
        launch();

        frame(101);
        ShareLinkContent content = (ShareLinkContent) lastShared();
        assertEquals("https://game-page.example/", content.getContentUrl().toString());
    }

    @Test
    public void tweetGoogleShareRateAndStudioOpenTheirPages() {
        ShadowActivity activity = shadowOf(launch().get());

        // codes and pages are paired by index. startsWith allows query text beyond the expected
        // prefix, and the message shows the actual URI on failure.
        int[] codes = { 102, 103, 110, 120 };
        String[] pages = { "https://twitter.com/intent/tweet?text=Awesome shooter action game.",
                "https://plus.google.com/share?url=https://game-page.example/",
                "https://play.google.com/store/apps/details?id=teldenia.ninjamonsterattack&hl=en",
                "http://studio.example" };
        for (int i = 0; i < codes.length; i++) {
            frame(codes[i]);
            // Each call takes the next started intent off Robolectric's queue, so the pages must
            // open in this order.
            Intent intent = activity.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString(), intent.getDataString().startsWith(pages[i]));
        }
    }

    @Test
    public void hideSplashOnlyLogs() {
        launch();

        frame(121);
        assertTrue(logged("test", "Hidding splash..."));
    }

    @Test
    public void levelAndChallengeStoriesAreShared() {
        launch();

        // From 205 the title reads Level 5, and from 1005 it reads challenge #4.
        frame(205);
        ShareOpenGraphContent level = (ShareOpenGraphContent) lastShared();
        ShareOpenGraphObject object = level.getAction().getObject(level.getPreviewPropertyName());
        assertEquals("level", level.getPreviewPropertyName());
        assertEquals("thelostninja:level", object.getString("og:type"));
        assertEquals("Has completed Level 5.", object.getString("og:title"));

        frame(1005);
        ShareOpenGraphContent challenge = (ShareOpenGraphContent) lastShared();
        object = challenge.getAction().getObject(challenge.getPreviewPropertyName());
        assertEquals("challenge", challenge.getPreviewPropertyName());
        assertEquals("thelostninja:challenge", object.getString("og:type"));
        assertEquals("Has completed challenge #4.", object.getString("og:title"));

        // None of these codes shares anything, so only the two stories above are recorded.
        for (int code : new int[] { 200, 500, 1100 }) {
            frame(code);
        }
        assertEquals(2, MainActivity.shareDialog.shown.size());
    }

    @Test
    public void facebookLoginHandsTheEngineTheProfileOrNothing() throws Exception {
        // The server starts before launch. The stored profile also holds a hometown, and it is
        // left out of the expected JSON because it was not requested.
        GraphApiServer.start();
        GraphApiServer.addUser("token-of-kenji", new JSONObject().put("id", "1001").put("name", "Kenji Sato")
                .put("email", "kenji@example.com").put("hometown", "Osaka"));
        MainActivity activity = launch().get();

        assertEquals("{\"id\":\"1001\",\"name\":\"Kenji Sato\",\"email\":\"kenji@example.com\"}",
                logIn(activity, Activity.RESULT_OK, "token-of-kenji"));
        // The server answers 400 to an unknown token, and the engine then gets an empty string.
        assertEquals("", logIn(activity, Activity.RESULT_OK, "a-refused-token"));
        // A cancel leaves fbInfo null, and logIn does not wait on a cancel.
        assertNull(logIn(activity, Activity.RESULT_CANCELED, null));
        assertTrue(logged("fb", "Login cancelled."));
    }

    @Test
    public void theBannerShowsOverTheBottomAndHides() {
        MainActivity activity = launch().get();

        // Code 51 adds the banner beside the GL view in the same parent, at the bottom centre.
        frame(51);
        View banner = activity.mAdView;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertSame(activity.mGLView.getParent(), banner.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertSame(AdSize.BANNER, activity.mAdView.getAdSize());
        assertTrue(activity.mAdView.getAdUnitId().startsWith("ca-app-pub-"));
        assertTrue(activity.mAdView.isLoaded());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Code 52 hides the banner with GONE. The second 51 shows the same view again instead of
        // creating a new one.
        frame(52);
        assertEquals(View.GONE, banner.getVisibility());
        frame(51);
        assertSame(banner, activity.mAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /** Asks for login through the engine, answers the sign-in screen, and waits for the engine's profile. */
    private static String logIn(MainActivity activity, int resultCode, String token) throws InterruptedException {
        // Clearing fbInfo first lets the wait loop below notice the new answer.
        ShadowGlEngine.fbInfo = null;
        frame(1001);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Login asks only for public_profile.
        assertEquals(Arrays.asList("public_profile"), asked.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        // The result goes to onActivityResult with the token in EXTRA_TOKEN, and from there to
        // CallbackManager.
        shadowOf(activity).receiveResult(asked.intent, resultCode, new Intent().putExtra(LoginManager.EXTRA_TOKEN, token));
        // Only an OK result waits, since the profile request answers on another thread. The wait
        // is at most 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && resultCode == Activity.RESULT_OK && ShadowGlEngine.fbInfo == null; i++) {
            Thread.sleep(50);
        }
        return ShadowGlEngine.fbInfo;
    }

    /**
     * With nothing shown, get(-1) throws IndexOutOfBoundsException.
     */
    private static ShareContent lastShared() {
        List<ShareContent> shown = MainActivity.shareDialog.shown;
        return shown.get(shown.size() - 1);
    }
}
