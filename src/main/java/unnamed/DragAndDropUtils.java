/*
 * Static helpers that finish a drag and drop. Each requests the platform's drag permissions for
 * the event, then hands the dragged ClipData to ViewContentCompat.receiveContent, built with the
 * API 31 builder on Android 12 and up and the legacy builder below that. The TextView variant
 * first moves the cursor to the drop point inside a batch edit. Both methods always return true.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Collection of utility methods for drag and drop functionality.
 */
public final class DragAndDropUtils {

    public static boolean acceptDropWithSelection(DragEvent event,
            TextView textView, Activity activity){

        activity.requestDragAndDropPermissions(event);

        // The character offset under the drop coordinates becomes the caret, so the inserted
        // content lands where the user released it.
        int dropOffset = textView.getOffsetForPosition(event.getX(), event.getY());
        textView.beginBatchEdit();

        try {
            Selection.setSelection((Spannable) textView.getText(), dropOffset);
            ClipData clipData = event.getClipData();
            // 3 marks the content as coming from drag and drop
            ViewContentCompat.receiveContent(textView, (Build.VERSION.SDK_INT >= 31
                    ? new ContentPayload.Api31Builder(clipData, 3)
                    : new ContentPayload.LegacyBuilder(clipData, 3)).build());
        } finally {
            // The finally block ends the batch edit even if receiveContent throws, so each
            // beginBatchEdit is matched.
            textView.endBatchEdit();
        }

        return true;

    }


    public static boolean acceptDrop(DragEvent event,
            View view, Activity activity) {

        activity.requestDragAndDropPermissions(event);

        ClipData clipData = event.getClipData();
        ViewContentCompat.receiveContent(view, (Build.VERSION.SDK_INT >= 31
                ? new ContentPayload.Api31Builder(clipData, 3)
                : new ContentPayload.LegacyBuilder(clipData, 3)).build());
        return true;
    }
}
