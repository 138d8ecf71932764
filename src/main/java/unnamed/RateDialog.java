/*
 * Rating prompt dialog. On API 23 and up it shows a star bar with a hand animation that sweeps the
 * stars from one to five, then waits for the user's rating. Ratings of three or more go to the
 * store page and lower ones to a feedback email. Below API 23 a simpler layout's rate button opens
 * the store directly. onCreate wires the views and starts the animations, onRatingChanged updates
 * the texts, and onClick handles close and rate and logs the choice to Analytics and EventLogger.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.Collections;
import java.util.HashMap;

import androidx.fragment.app.FragmentActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * One object plays every listener role, so each callback reads and writes the same view fields set
 * up in onCreate.
 */
public final class RateDialog extends Dialog implements android.view.View.OnClickListener, MaterialRatingBar.OnRatingChangeListener, android.view.View.OnTouchListener, ValueAnimator.AnimatorUpdateListener, android.animation.Animator.AnimatorListener {

    public TextView descriptionView;
    public TextView titleView;
    public TextView rateButton;
    public FragmentActivity host;
    public MaterialRatingBar ratingBar;
    /**
     * Whole-star rating last chosen by the user. It is 0 until one is picked, and onClick checks
     * it before anything is sent.
     */
    public int rating;
    /**
     * Drives the star demo and is created only on API 23 and up; while it runs, onRatingChanged
     * ignores the bar's changes.
     */
    public ValueAnimator animator;
    public View handView;

    public RateDialog(Context mAcitvity) {
        super(mAcitvity);
        // The context must be a FragmentActivity or this cast throws ClassCastException; it is
        // used for strings, preferences and starting activities.
        host = (FragmentActivity) mAcitvity;
    }

    @Override
    public final void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        // Ratings set by onAnimationUpdate arrive here too, so they are skipped while the demo
        // animation is running.
        if (!animator.isRunning()) {
            // Fractions are truncated, so 3.5 becomes 3.
            this.rating = (int) rating;
            // A rating of 0 restores the disabled button look and the initial prompt texts.
            if (this.rating < 1) {
                rateButton.setClickable(true);
                rateButton.setBackgroundResource(R.drawable.rate_btn_disable_bg);
                titleView.setText(R.string.rate_title);
                descriptionView.setText(R.string.rate_desc);
            } else {
                rateButton.setClickable(true);
                rateButton.setBackgroundResource(R.drawable.rate_btn_enable_bg);
                if (this.rating == 1) {
                    titleView.setText(R.string.hate_it);
                    descriptionView.setText(R.string.rate_feedback);
                } else if (this.rating == 2) {
                    titleView.setText(R.string.disliked_it);
                    descriptionView.setText(R.string.rate_feedback);
                } else if (this.rating == 3) {
                    titleView.setText(R.string.it_is_ok);
                    descriptionView.setText(R.string.rate_feedback);
                } else if (this.rating == 4) {
                    titleView.setText(R.string.liked_it);
                    descriptionView.setText(R.string.rate_feedback);
                } else if (this.rating == 5) {
                    titleView.setText(R.string.loved_it);
                    descriptionView.setText(R.string.rate_five_stars);
                }
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel and end both clear the demo stars and hide the hand, so the user starts from an
        // empty bar.
        ratingBar.setRating(0.0F);
        handView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ratingBar.setRating(0.0F);
        handView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Values fall into bands of two: up to 2 is one star, up to 4 two, up to 6 three, up to 8
        // four, and anything higher (up to the end value 10) five. For example, 7 shows four
        // stars.
        int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        if (value <= 2) {
            ratingBar.setRating(1.0F);
        } else if (value <= 4) {
            ratingBar.setRating(2.0F);
        } else if (value <= 6) {
            ratingBar.setRating(3.0F);
        } else if (value <= 8) {
            ratingBar.setRating(4.0F);
        } else {
            ratingBar.setRating(5.0F);
        }
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        int vId = view.getId();

        // Close records "Later" and dismisses without touching the rated flag.
        if (vId == R.id.iv_close) {
            stringHashMap.put("param", "Later");
            Analytics.trackEvent("RateDialog", stringHashMap);
            dismiss();
        } else if (vId == R.id.tv_rate) {
            // From API 23 on there is a rating bar, so a rating is required; with rating 0 a toast
            // asks for one and the dialog stays open.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (rating == 0) {
                    ToastUtil.show(host.getString(R.string.rate_first));
                } else {
                    stringHashMap = new HashMap<>();
                    // The rated flag goes into the user_data preferences before any intent starts,
                    // so it is set even if no app can open the link.
                    host.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
                    // Three stars or more go to the store page; one or two stars open a feedback
                    // email instead.
                    if (rating >= 3) {
                        stringHashMap.put("param", "Rate");
                        Analytics.trackEvent("RateDialog", stringHashMap);
                        EventLogger.logEvent("RateDialog", stringHashMap);
                        try {
                            Uri uri = android.net.Uri.parse("market://details?id=" + host.getPackageName());
                            Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                            // The first attempt targets the
                            // Play Store app; if that fails the same link is retried without a
                            // package so any handler can open it.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            goToMarket.setPackage("com.android.vending");
                            host.startActivity(goToMarket);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                Uri uri = android.net.Uri.parse("market://details?id=" + host.getPackageName());
                                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                host.startActivity(goToMarket);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        stringHashMap.put("param", "Feedback");
                        Analytics.trackEvent("RateDialog", stringHashMap);
                        EventLogger.logEvent("RateDialog", stringHashMap);
                        Intent i = new Intent("android.intent.action.SEND");
                        i.setType("plain/text");
                        i.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                        i.putExtra("android.intent.extra.SUBJECT", "MP3 Converter Feedback");
                        // Gmail is tried first; if starting it throws, a chooser with an empty
                        // title lets any app that accepts the intent send it.
                        try {
                            i.setPackage("com.google.android.gm");
                            host.startActivity(i);
                        } catch (Exception e3) {
                            try {
                                Intent chooser = Intent.createChooser(i, "");
                                host.startActivity(chooser);
                            } catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                        }
                    }
                    // Dismisses after either path, even when both intent attempts failed.
                    dismiss();
                }
            } else {
                // Below API 23 there is no rating bar: the button marks the user as rated and goes
                // straight to the store, and this branch does not dismiss the dialog.
                host.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
                try {
                    Uri uri = Uri.parse("market://details?id=" + host.getPackageName());
                    Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    goToMarket.setPackage("com.android.vending");
                    host.startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Uri uri = android.net.Uri.parse("market://details?id=" + host.getPackageName());
                        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        host.startActivity(goToMarket);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(1);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The layout is picked by API level; only on API 23 and up are the rating bar and hand
        // views looked up below.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            setContentView(R.layout.dialog_rate);
        } else {
            setContentView(R.layout.dialog_rate_21);
        }

        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        descriptionView = (TextView) findViewById(R.id.tv_desc);
        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_close).setOnClickListener(this);
        rateButton = (TextView) findViewById(R.id.tv_rate);
        rateButton.setOnClickListener(this);
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // The rate button starts unclickable, and onRatingChanged enables it once a rating
            // comes in.
            rateButton.setClickable(false);
            ratingBar = (MaterialRatingBar) findViewById(R.id.ratingBar);
            ratingBar.setOnRatingChangeListener((MaterialRatingBar.OnRatingChangeListener) this);
            ratingBar.setOnTouchListener(this);
            handView = findViewById(R.id.iv_hand);
            // The hand slides in from one parent width to the left; with one repeat it plays
            // twice, 1400 ms each time.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
            translateAnimation.setRepeatCount(1);
            translateAnimation.setRepeatMode(1);
            translateAnimation.setDuration(1400L);
            handView.startAnimation(translateAnimation);
            // This uses the same duration and repeat count as the hand but starts 120 ms later, so
            // the stars fill as the hand passes; onAnimationUpdate maps its values to stars.
            animator = ValueAnimator.ofInt(new int[]{10});
            animator.setRepeatCount(1);
            animator.setRepeatMode(1);
            animator.setDuration(1400L);
            animator.addUpdateListener(this);
            animator.setStartDelay(120L);
            animator.addListener((android.animation.Animator.AnimatorListener) this);
            animator.start();
        }
        // The show event is logged only when EventLogger reports that it is enabled.
        if (EventLogger.isEnabled()) {
            EventLogger.logEvent("RateDialogShow", Collections.emptyMap());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so the rating bar still handles it.
        return false;
    }
}
