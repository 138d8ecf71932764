/*
 * Shows the five fixed audio format names as 48 dp rows built in code, and keeps one chosen row as
 * an index into formats, starting at 2 ("MP3"). A tap moves the choice and rebinds only the old
 * and the new row, so anyone reading selected sees the tap at once.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * The output formats to choose from; a tap selects one, and selected is its index in formats.
 */
public final class FormatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String[] formats = {"AAC", "FLAC", "MP3", "OGG", "WAV"};
    public final Context context;
    public final Listener listener;
    /**
     * Must stay between 0 and formats.length - 1, since onBindViewHolder compares each position
     * with it.
     */
    public int selected = 2;

    /** The format screens' callback. */
    public interface Listener {
        void onCancel();
    }

    public FormatAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 48)));
        view.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(formats[position]);
        // The chosen row gets black text on the accent color and the others white text on the
        // primary color; setSelected also lets state-based drawables follow the choice.
        view.setSelected(position == selected);
        view.setTextColor(position == selected ? 0xFF000000 : 0xFFFFFFFF);
        view.setBackgroundResource(position == selected ? R.color.colorAccent : R.color.colorPrimary);
        view.setOnClickListener(v -> {
            int previous = selected;
            // The holder's position is read when the tap happens, because the position captured at
            // bind time can be out of date once the holder is reused.
            selected = holder.getAdapterPosition();
            // Both rows are rebound, the old one to drop its highlight and the new one to show it;
            // tapping the row already chosen just rebinds it twice.
            notifyItemChanged(previous);
            notifyItemChanged(selected);
        });
    }

    @Override
    public int getItemCount() {
        return formats.length;
    }
}
