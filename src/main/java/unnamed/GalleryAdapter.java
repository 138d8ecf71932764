/*
 * Feeds a list that reports Integer.MAX_VALUE rows, each a 120 dp square text cell naming one of
 * four premium features in turn.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The premium features, repeated without end so the billing gallery can scroll on by itself.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position modulo 4 picks the label; for example, position 9 shows index 1, audio_split.
     */
    private static final int[] FEATURES = {R.string.multi_converter, R.string.audio_split, R.string.volume_booster, R.string.noise_removal};

    public final Context context;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int size = DensityUtil.dpToPx(context, 120);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.color.colorPrimary);
        view.setTextColor(0xFFFFFFFF);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(FEATURES[position % FEATURES.length]);
    }

    @Override
    public int getItemCount() {
        // This count is what makes the list seem endless: rows cycle through FEATURES by position.
        return Integer.MAX_VALUE;
    }
}
