/*
 * Renames a video on disk, then brings the media store row and the adapter's item in line with the
 * new file. The disk rename comes first, and only on success are the store and the item updated,
 * so a failed rename leaves all three unchanged.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The rename button of a video's rename dialog: the file takes the typed name (its extension
 * kept), the media store and the grid's cell follow.
 */
public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final VideoAdapter host;
    public final EditText editText;
    public final AudioMedia item;
    public final Context context;

    public RenameClickListener(VideoAdapter host, EditText editText, AudioMedia item, Context context) {
        this.host = host;
        this.editText = editText;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File from = new File(item.filePath);
        String name = editText.getText().toString().trim();
        int dot = from.getName().lastIndexOf('.');
        // The extension keeps its dot: for clip.mp4 it is .mp4, and a name with no dot gives an
        // empty extension.
        String extension = dot < 0 ? "" : from.getName().substring(dot);
        // A typed name already ending in the extension is used as is: for clip.mp4, typing
        // trip.mp4 or trip both give trip.mp4.
        File to = new File(from.getParentFile(), name.endsWith(extension) ? name : name + extension);
        // An empty name, an existing target or a failed rename stops here with a toast before
        // anything else changes; the exists check keeps another file from being replaced.
        if (name.isEmpty() || to.exists() || !from.renameTo(to)) {
            Toast.makeText(context, R.string.rename_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, to.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, to.getName());
        context.getContentResolver().update(Uri.parse(item.uri), values, null, null);
        // path follows the new file only when it pointed at the same file as filePath; otherwise
        // it keeps its own value.
        if (item.path.equals(item.filePath)) {
            item.path = to.getPath();
        }
        item.filePath = to.getPath();
        item.name = to.getName();
        // The cell is refreshed at the item's position in the adapter's list.
        host.notifyItemChanged(host.items.indexOf(item));
    }
}
