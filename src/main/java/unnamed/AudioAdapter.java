/*
 * Shows a list of audio entries in a RecyclerView, binding each entry's duration, name, size and
 * format into an inflated row. Clicks go through ItemSelectClickListener, which gets the adapter,
 * the entry and the holder. The checkbox appears, mirroring the entry's selected flag, only when
 * selectionEnabled is true. setItems replaces the list and redraws every row, treating null as an
 * empty list.
 */
package unnamed;

import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import video.mp3.converter.selector.audio.AudioSelectorActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class AudioAdapter extends RecyclerView.Adapter {

    public List<AudioMedia> items = new ArrayList<>();
    public OnItemClickListener listener;
    public AudioSelectorActivity activity;
    public boolean selectionEnabled;

    public AudioAdapter(AudioSelectorActivity activity, boolean selectionEnabled,
                        OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.selectionEnabled = selectionEnabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_audio_selector, parent, false);

        // Three columns with a 4dp gap on each side.
        if (itemWidth == 0) {
            // Example: on a 1080-pixel-wide screen where 4dp is 12 pixels, this gives (1080 - 24)
            // / 3 = 352 pixels. It is computed on the first row only and kept afterwards.
            itemWidth = (activity.getResources().getDisplayMetrics().widthPixels - DensityUtil.dpToPx(activity, 4.0F) * 2) / 3;
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioMedia item = items.get(position);
        ViewHolder vh = (ViewHolder) holder;
        // duration is in milliseconds, and dividing by 1000 gives the seconds formatElapsedTime
        // expects, so 125000 shows as 02:05.
        vh.durationView.setText(DateUtils.formatElapsedTime(item.duration / 1000L));
        vh.nameView.setText(item.name);
        vh.sizeView.setText(Formatter.formatFileSize(activity, item.size));
        vh.formatView.setText(MimeUtils.getDisplayName(item.getFormat()));

        // A new listener is made on every bind so that a click acts on the entry now shown in this
        // recycled row.
        vh.itemView.setOnClickListener(new ItemSelectClickListener(this, item, vh));

        if (selectionEnabled) {
            vh.checkBox.setVisibility(View.VISIBLE);
            vh.checkBox.setChecked(item.selected);
        } else {
            // GONE rather than INVISIBLE also frees the checkbox's space in the row.
            vh.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AudioMedia> items) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder never see null.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<AudioMedia> getItems() {
        return items != null ? items : new ArrayList<>();
    }

    public int getSize() {
        return items != null ? items.size() : 0;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView durationView;
        public TextView sizeView;
        public TextView formatView;
        public CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            ImageView imageView = view.findViewById(R.id.media_thumbnail);
            nameView = view.findViewById(R.id.nameTextView);
            durationView = view.findViewById(R.id.durationTextView);
            sizeView = view.findViewById(R.id.sizeTextView);
            formatView = view.findViewById(R.id.formatTextView);
            // The checkbox is found under the radioButton id in the item layout.
            checkBox = view.findViewById(R.id.radioButton);
        }
    }

    public static interface OnItemClickListener {

        void onItemClick(AudioMedia audioMedia, int position);
    }

    /**
     * Row width in pixels; it stays zero until the first onCreateViewHolder call sets it.
     */
    public int itemWidth;
}
