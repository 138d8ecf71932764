/*
 * Stand-in for HTextView's EvaporateTextView, which no registry serves: a plain TextView that shows
 * the text it is given, without the evaporate animation. evaporateText is the controller the
 * splash posts its text updates through.
 */
package com.hanks.htextview.evaporate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.EvaporateController;

public class EvaporateTextView extends AppCompatTextView {
    public final EvaporateController evaporateText = new EvaporateController(this);

    public EvaporateTextView(Context context) {
        super(context);
    }

    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        setText(text);
    }
}
