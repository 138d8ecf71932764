/*
 * Backs a RecyclerView of videos with cells built in code, each a text view showing name and
 * length. A tap flips the video's selected flag, rebinds that cell for its new color and then
 * calls the listener; a long press opens a popup menu whose three rows share one
 * VideoItemMenuListener.
 */
package unnamed;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The video selector's grid: one cell a video (name and length); a tap toggles its selection and
 * tells the listener; a long press opens its menu (rename, delete, share).
 */
public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final SelectionListener listener;
    public List<AudioMedia> items = new ArrayList<>();

    /** Told the video the user tapped, after its selected flag has turned. */
    public interface SelectionListener {
        void onMediaSelected(AudioMedia video, int position);
    }

    public VideoAdapter(Activity activity, SelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public List<AudioMedia> getItems() {
        return items;
    }

    public void setItems(List<AudioMedia> items) {
        // A null list becomes an empty one, so getItemCount and binding never see null; the whole
        // grid then redraws.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        // Each cell is 96 dp tall, converted to pixels for this activity's screen density.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 96)));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioMedia video = items.get(position);
        TextView view = (TextView) holder.itemView;
        // Length is stored in milliseconds and shown as elapsed time; 125000 ms becomes 125 s,
        // shown as 02:05.
        view.setText(video.name + "\n" + DateUtils.formatElapsedTime(video.duration / 1000));
        view.setBackgroundColor(video.selected ? 0xFFFF9800 : 0xFF37474F);
        view.setOnClickListener(v -> {
            // The position is read at click time, since the cell may have moved since it was
            // bound.
            int at = holder.getAdapterPosition();
            video.selected = !video.selected;
            // Rebinding this cell repaints its background to match the flipped flag before the
            // listener hears of it.
            notifyItemChanged(at);
            listener.onMediaSelected(video, at);
        });
        view.setOnLongClickListener(v -> {
            View menu = LayoutInflater.from(activity).inflate(R.layout.popup_video_menu, null);
            PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            VideoItemMenuListener menuListener = new VideoItemMenuListener(this, video, activity, popup);
            for (int id : new int[]{R.id.tv_rename, R.id.tv_del, R.id.tv_share}) {
                menu.findViewById(id).setOnClickListener(menuListener);
            }
            popup.showAsDropDown(v);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
