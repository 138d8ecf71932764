/*
 * Click handler for one AudioAdapter row. It flips the row's AudioMedia selection, tells the
 * adapter's listener with the row's current position and redraws that row. In selection mode, a
 * new selection is refused with a toast once the number already selected reaches the size of
 * ColorPicker.COLORS, while deselecting is always allowed.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final AudioAdapter adapterHolder;

    public final AudioMedia item;

    public final AudioAdapter.ViewHolder viewHolder;

    public ItemSelectClickListener(AudioAdapter adapterHolder, AudioMedia itemHolder , AudioAdapter.ViewHolder viewHolder) {

        this.adapterHolder = adapterHolder;
        this.item = itemHolder;
        this.viewHolder = viewHolder;
    }





    @Override
    public final void onClick(View it) {

        boolean selectionEnabled = adapterHolder.selectionEnabled;

        // In selection mode an already-selected item is deselected without any limit check.
        if (selectionEnabled) {
            boolean selected = item.selected;
            if (selected) {
                selected = item.selected;
                selected = true ^ selected;
                item.selected = selected;
                adapterHolder.listener.onItemClick(this.item , viewHolder.getAdapterPosition());
                adapterHolder.notifyItemChanged(viewHolder.getAdapterPosition());
            }
            else{
               // With 5 colors and 5 items selected, a sixth is refused and the toast shows 5;
               // with 4 selected, the click selects it.
               int selectedCount = adapterHolder.activity.getSelectedMedia().size();
                int[] colors = ColorPicker.COLORS;
                // the selection is limited to the number of available colors
                if (selectedCount >= colors.length) {
                    Resources resources = adapterHolder.activity.getResources();
                    ToastUtil.show(String.format(resources.getString(R.string.toast_merge_select), Integer.valueOf(colors.length)));
                    return;
                } else {

                    item.selected = !(item.selected);
                    this.adapterHolder.listener.onItemClick(this.item , viewHolder.getAdapterPosition());
                    adapterHolder.notifyItemChanged(viewHolder.getAdapterPosition());
                }
            }

        }
        else{

            // Outside selection mode every click flips the flag with no limit.
            item.selected = !(item.selected);
            adapterHolder.listener.onItemClick(this.item , viewHolder.getAdapterPosition());
            adapterHolder.notifyItemChanged(viewHolder.getAdapterPosition());
        }


    }
}
