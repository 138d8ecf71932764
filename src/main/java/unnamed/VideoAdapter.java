package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The video selector's grid: one cell a video (name and length); a tap toggles its selection and
 * tells the listener.
 */
public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final SelectionListener listener;
    public List<AudioMedia> items = new ArrayList<>();

    /** Told the video the user tapped, after its selected flag has turned. */
    public interface SelectionListener {
        void onMediaSelected(AudioMedia video, int position);
    }

    public VideoAdapter(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public List<AudioMedia> getItems() {
        return items;
    }

    public void setItems(List<AudioMedia> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 96)));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioMedia video = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(video.name + "\n" + DateUtils.formatElapsedTime(video.duration / 1000));
        view.setBackgroundColor(video.selected ? 0xFFFF9800 : 0xFF37474F);
        view.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            video.selected = !video.selected;
            notifyItemChanged(at);
            listener.onMediaSelected(video, at);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
