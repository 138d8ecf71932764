/*
 * A dropdown popup that lists media folders in a RecyclerView of plain text rows. setFolders
 * replaces the list. showAsDropDown turns the arrow view to 180 degrees, and any dismissal turns
 * it back to 0. A row click reads the holder's position at click time and hands that folder's
 * position, id, name and kept items to the adapter's listener. arrowView and the listener start as
 * null here and are public fields for the owning screen to set; while they are null, the arrow
 * steps and the click hand-off are skipped.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The selectors' folder list, dropped down under the toolbar; its arrow turns while it is open, and
 * a picked folder goes to the adapter's listener.
 */
public final class FolderPopup extends PopupWindow {
    public final FolderAdapter folderAdapter;
    public View arrowView;

    /** Told the folder the user picked: its position, bucket id, name and the items kept for it. */
    public interface OnFolderSelectListener {
        void onFolderSelected(int position, long folderId, String title, List<AudioMedia> mediaList);
    }

    public FolderPopup(Activity activity) {
        super(activity);
        folderAdapter = new FolderAdapter(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(folderAdapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable set, outside touches can dismiss the popup, including on
        // older platform versions.
        setBackgroundDrawable(new ColorDrawable(0xFF212121));
        setOutsideTouchable(true);
        // Focus lets the back key dismiss the popup; that dismissal also resets the arrow.
        setFocusable(true);
        setOnDismissListener(() -> {
            if (arrowView != null) {
                arrowView.setRotation(0);
            }
        });
    }

    public void setFolders(List<AudioFolder> folders) {
        // The caller's list is kept as given, without a copy, so later changes to it show only
        // after another notify.
        folderAdapter.items = folders;
        folderAdapter.notifyDataSetChanged();
    }

    public AudioFolder getFolder(int position) {
        // A position outside the list, including -1, gives null and does not throw.
        return position >= 0 && position < folderAdapter.items.size() ? folderAdapter.items.get(position) : null;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (arrowView != null) {
            arrowView.setRotation(180);
        }
    }

    /** The folders, one row each: name and item count. */
    public static final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Activity activity;
        public List<AudioFolder> items = new ArrayList<>();
        public OnFolderSelectListener listener;

        public FolderAdapter(Activity activity) {
            this.activity = activity;
        }

        public List<AudioFolder> getItems() {
            return items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(AudioMetaAdapter.textRow(activity)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AudioFolder folder = items.get(position);
            ((TextView) holder.itemView).setText(folder.name + " (" + folder.count + ")");
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // The position is read when the click comes rather than at bind time, so it
                    // still matches the row after items are inserted or removed.
                    int at = holder.getAdapterPosition();
                    AudioFolder picked = items.get(at);
                    listener.onFolderSelected(at, picked.id, picked.name, picked.mediaList);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
