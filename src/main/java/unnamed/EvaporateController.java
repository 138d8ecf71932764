package unnamed;

import com.hanks.htextview.evaporate.EvaporateTextView;

/**
 * Drives the splash's evaporate text view: text updates are posted to hostView.
 */
public final class EvaporateController {
    public final EvaporateTextView hostView;

    public EvaporateController(EvaporateTextView hostView) {
        this.hostView = hostView;
    }
}
