package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

/**
 * The delete button of a video's delete dialog: the media store drops the video and its file,
 * and the grid drops its cell (and the selection the video, if it was picked).
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final VideoAdapter host;
    public final AudioMedia item;
    public final Context context;

    public DeleteClickListener(VideoAdapter host, AudioMedia item, Context context) {
        this.host = host;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        context.getContentResolver().delete(Uri.parse(item.uri), null, null);
        int position = host.items.indexOf(item);
        if (item.selected) {
            host.listener.onMediaSelected(item, position);
        }
        host.items.remove(position);
        host.notifyItemRemoved(position);
    }
}
