/*
 * Tracks audio focus for a player and derives its effective volume. updateFocus requests focus
 * when playback is wanted at an audible, unmuted volume, and abandons focus otherwise. Each change
 * is reported to the listener, including changes pushed by the system.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;

    public final FocusListener listener;
    public boolean hasAudioFocus;
    public boolean playWhenReady;
    public boolean muted;
    public float volume = 1.0f;

    public AudioFocusHelper(Context context, FocusListener player) {
        Object systemService = context.getSystemService("audio");
        audioManager = (AudioManager) systemService;
        listener = player;
    }

    /**
     * With volume 0.8, unmuted and holding focus, this returns 0.8. If muted or without focus, it
     * returns 0.
     */
    public final float getVolume() {
        float v = muted ? 0.0f : volume;
        return hasAudioFocus ? v : 0.0f;
    }

    public final void pause() {
        playWhenReady = false;
        updateFocus();
    }

    public final void updateFocus() {
        if (playWhenReady && !muted && volume > 0.0f) {
            if (!hasAudioFocus) {
                AudioManager manager = this.audioManager;
                if (manager != null) {
                    // A request result of 1 counts as granted. Without an AudioManager, focus
                    // stays false, yet the listener is still told.
                    hasAudioFocus = manager.requestAudioFocus(this, 3, 2) == 1;
                }
                listener.onFocusChanged();
            }
        } else if (hasAudioFocus) {
            AudioManager manager = this.audioManager;
            if (manager != null) {
                // Focus is kept only if abandoning it failed.
                hasAudioFocus = manager.abandonAudioFocus(this) == 0;
            }
            listener.onFocusChanged();
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Positive focus changes count as gains; zero or negative values count as losses.
        hasAudioFocus = focusChange > 0;
        listener.onFocusChanged();
    }
}
