package unnamed;

import com.hanks.htextview.evaporate.EvaporateTextView;

import video.mp3.converter.ui.SplashActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Clears the splash's text view so the typing of the messages starts on an empty line.
 */
public final class StartTypingRunnable implements Runnable {
    public final SplashActivity activity;

    public StartTypingRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EvaporateTextView view = (EvaporateTextView) activity.findCachedView(R.id.evaporateTextView);
        view.animateText("");
    }
}
