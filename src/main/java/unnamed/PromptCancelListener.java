/*
 * Cancels the held JavaScript prompt result when its dialog is cancelled, so the page's prompt
 * call finishes instead of waiting.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class PromptCancelListener implements DialogInterface.OnCancelListener {
    public final JsPromptResult result;

    public PromptCancelListener(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
