/*
 * Binds the AudioMedia items in the public data list to plain text rows, one per item, and reports
 * a row tap with its item to the listener. data is read directly at bind and count time.
 */
package video.mp3.converter.ui.fragment;

import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioMedia;
import unnamed.AudioMetaAdapter;
import unnamed.MediaLoader;

/**
 * A files tab's list: one row a saved file (name, length, size); a tap goes to the listener.
 */
public final class AudiosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public final Listener listener;
    public final MediaLoader.LoadCallback loadCallback;
    public List<AudioMedia> data = new ArrayList<>();

    /** Told the file the user tapped. */
    public interface Listener {
        void onItemClicked(AudioMedia audio);
    }

    public AudiosAdapter(FragmentActivity activity, Listener listener, MediaLoader.LoadCallback loadCallback) {
        this.activity = activity;
        this.listener = listener;
        this.loadCallback = loadCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // textRow must yield a TextView, since onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(AudioMetaAdapter.textRow(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Duration is in ms and cut to whole seconds, so 125400 gives 125 and shows as 02:05; the
        // size is shown in a readable unit such as kB or MB.
        AudioMedia audio = data.get(position);
        ((TextView) holder.itemView).setText(audio.name + "\n" + DateUtils.formatElapsedTime(audio.duration / 1000)
                + "  " + Formatter.formatFileSize(activity, audio.size));
        // A new listener per bind captures this row's item, so a recycled row reports its current
        // item.
        holder.itemView.setOnClickListener(view -> listener.onItemClicked(audio));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
