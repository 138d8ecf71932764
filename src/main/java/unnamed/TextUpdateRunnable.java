package unnamed;

/**
 * Shows the next splash message in the evaporate text view.
 */
public final class TextUpdateRunnable implements Runnable {
    public final EvaporateController controller;
    public final String text;

    public TextUpdateRunnable(EvaporateController controller, String text) {
        this.controller = controller;
        this.text = text;
    }

    @Override
    public void run() {
        controller.hostView.animateText(text);
    }
}
