/*
 * Stand-in for NiceSpinner (org.angmarch.views), which no registry serves: a text view that shows
 * the chosen entry of its android:entries list and, on a tap, offers the list in a popup. A pick
 * sets the selection and tells the listener its position.
 */
package org.angmarch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import unnamed.SpinnerItemListener;

public class NiceSpinner extends AppCompatTextView {
    private CharSequence[] entries = new CharSequence[0];
    private int selectedIndex;
    private SpinnerItemListener listener;
    private final ListPopupWindow popup;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] given = values.getTextArray(0);
        values.recycle();
        if (given != null) {
            entries = given;
        }
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, entries));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            setSelectedIndex(position);
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
        setOnClickListener(view -> popup.show());
        setSelectedIndex(0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        setText(index >= 0 && index < entries.length ? entries[index] : "");
    }

    public void setOnSpinnerItemSelectedListener(SpinnerItemListener listener) {
        this.listener = listener;
    }

    /** The popup's list, as a pick goes through it. */
    public ListPopupWindow getPopup() {
        return popup;
    }
}
