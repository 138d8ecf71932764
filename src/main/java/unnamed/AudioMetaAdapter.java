package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import video.mp3.converter.ffmpeg.meta.AudioMeta;

/**
 * The audio files a batch screen works on: name and length of each.
 */
public class AudioMetaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<AudioMeta> items;

    public AudioMetaAdapter(Context context, List<AudioMeta> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(textRow(context)) {
        };
    }

    /** A list row of white text, padded, as wide as the list: the app's plain lists use it. */
    public static TextView textRow(Context context) {
        TextView view = new TextView(context);
        int padding = DensityUtil.dpToPx(context, 12);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(0xFFFFFFFF);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioMeta meta = items.get(position);
        ((TextView) holder.itemView).setText(meta.getName() + "  " + DateUtils.formatElapsedTime(meta.getDuration() / 1000));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
