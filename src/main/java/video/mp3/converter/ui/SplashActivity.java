/*
 * Shows three string resources one after another in an evaporating text view, then hands off to
 * the next screen through NextScreenRunnable. The Handler drives the timing: StartTypingRunnable
 * runs at 180 ms and typingRunnable at 650 ms. typingRunnable then reposts itself every 850 ms
 * until it passes the last message. On launches after the first, it reads stored purchase values
 * and may skip straight to the last message if the interstitial interval has not yet passed.
 * onDestroy clears pending callbacks and records the time that the next launch compares against.
 */
package video.mp3.converter.ui;

import android.content.Context;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.hanks.htextview.evaporate.EvaporateTextView;

import java.util.LinkedHashMap;

import unnamed.ActivityHost;
import unnamed.EvaporateController;
import unnamed.InterstitialAdManager;
import unnamed.NextScreenRunnable;
import unnamed.StartTypingRunnable;
import unnamed.TextUpdateRunnable;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends ActivityHost {
    public static final int START_INDEX = 0;

    /**
     * Maps a view id to its view, filled lazily by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    public final Handler handler = new Handler();

    /**
     * Index of the next message to show; onCreate may move it to the last index before typing
     * starts.
     */
    public int messageIndex;

    public boolean needsPurchase;

    public String[] messages = new String[0];

    /**
     * With three messages starting at index 0, the messages appear at 650, 1500 and 2350 ms, and
     * the next screen is posted for 4100 ms; starting at index 2, only the last message shows, and
     * the next screen follows at 2400 ms.
     */
    public final Runnable typingRunnable = new Runnable() {
        @Override
        public final void run() {
            EvaporateTextView evaporateTextView = (EvaporateTextView) findCachedView(R.id.evaporateTextView);
            String message = messages[messageIndex];
            EvaporateController controller = evaporateTextView.evaporateText;
            // The text change is posted to the controller's host view rather than applied
            // directly.
            controller.hostView.post(new TextUpdateRunnable(controller, message));

            messageIndex++;

            if (messageIndex < messages.length) {
                handler.postDelayed(this, 850);
            } else {
                handler.postDelayed(new NextScreenRunnable(SplashActivity.this), 1750);
            }
        }
    };

    // Looks up a view by id and caches it for later calls.
    public final View findCachedView(int resId) {
        View view = (View) viewCache.get(resId);
        // Only non-null results are cached, so an id that finds no view is looked up again on the
        // next call.
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            }
        }
        return view;
    }

    /**
     * The body is empty and super is not called, so Back does nothing on this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        String[] messages = {
                getResources().getString(R.string.billing_info_1),
                getResources().getString(R.string.multi_converter),
                getResources().getString(R.string.app_name)
        };
        this.messages = messages;

        SharedPreferences userDataPrefs = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // The count is read before the increment at the end of onCreate, so the first launch sees
        // 0 and skips the block below.
        int openCount = userDataPrefs.getInt("openCount", 0);

        if (openCount > 0) {
            SharedPreferences billingPrefs = getSharedPreferences("billing", 0);
            String skuSubs = billingPrefs.getString("sku_SUBS", "");
            String skuInapp = billingPrefs.getString("sku_INAPP", "");

            // Each stored value defaults to an empty string when missing, so it matches only when
            // the saved value is exactly equal to the listed string.
            boolean hasPro = "premium_yearly_14.99".equals(skuSubs) || "premium_14.99".equals(skuInapp);

            if (!hasPro && !needsPurchase) {
                needsPurchase = true;
            }

            // Jump to the last message while the interval since the recorded time has not passed.
            InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();
            boolean timeCondition = System.currentTimeMillis() - interstitialAdManager.getRecordedTime("YOUR_PLACEMENT_ID") < interstitialAdManager.interval;
            if (timeCondition) {
                this.messageIndex = messages.length - 1;
            }
        }

        handler.postDelayed(this.typingRunnable, 650);
        handler.postDelayed(new StartTypingRunnable(this), 180);

        userDataPrefs.edit().putInt("openCount", openCount + 1).apply();
    }

    @Override
    public final void onDestroy() {
        // Drops the typing and next-screen runnables, so nothing fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Stores the time that the check in onCreate subtracts from the current time on the next
        // launch.
        InterstitialAdManager.getInstance().record("YOUR_PLACEMENT_ID");
    }
}
