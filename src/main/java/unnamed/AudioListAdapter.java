package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.MultiResultActivity;

/**
 * The batch result list: one row a saved file; a tap plays it.
 */
public final class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MultiResultActivity activity;
    public final List<AudioMeta> items;

    public AudioListAdapter(MultiResultActivity activity, List<AudioMeta> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        int padding = DensityUtil.dpToPx(activity, 12);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(0xFFFFFFFF);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioMeta meta = items.get(position);
        ((TextView) holder.itemView).setText(meta.getName());
        holder.itemView.setOnClickListener(new PlayItemClickListener(this, meta));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
