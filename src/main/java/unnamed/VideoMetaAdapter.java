/*
 * Lists batch-conversion videos as one text row each, showing title and length.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import video.mp3.converter.ffmpeg.meta.VideoMeta;

/**
 * The videos a batch conversion works on: name and length of each.
 */
public final class VideoMetaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<VideoMeta> items;

    public VideoMetaAdapter(Context context, List<VideoMeta> items) {
        this.context = context;
        // The list is kept as passed in and must not be null, as getItemCount reads its size.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared row factory from AudioMetaAdapter builds the cell; binding casts it to
        // TextView.
        return new RecyclerView.ViewHolder(AudioMetaAdapter.textRow(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Length is in milliseconds and shown as elapsed time after two spaces; 61000 becomes
        // 01:01.
        VideoMeta meta = items.get(position);
        ((TextView) holder.itemView).setText(meta.title + "  " + DateUtils.formatElapsedTime(meta.duration / 1000));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
