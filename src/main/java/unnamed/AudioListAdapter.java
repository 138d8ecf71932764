package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.ui.MultiResultActivity;

/**
 * The batch result list: one row a saved file, as AudioMetaAdapter shows it; a tap plays it.
 */
public final class AudioListAdapter extends AudioMetaAdapter {
    public final MultiResultActivity activity;

    public AudioListAdapter(MultiResultActivity activity, List<AudioMeta> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new PlayItemClickListener(this, items.get(position)));
    }
}
