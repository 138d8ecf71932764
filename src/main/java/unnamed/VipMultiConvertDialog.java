/*
 * Dialog with a description and two buttons that outside touches and back presses can't close. The
 * premium button dismisses it and opens BillingActivity with the tag "frequency"; the close button
 * only dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import video.mp3.converter.billing.BillingActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class VipMultiConvertDialog extends Dialog implements View.OnClickListener {
    public Context context;

    /**
     * String resource for the description, read once in onCreate, so set it before the dialog is
     * shown; a value of 0 or less leaves the layout's own text.
     */
    public int descriptionResId = R.string.billing_info_1;

    public VipMultiConvertDialog(Context context2) {
        super(context2);
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.closeView) {
            if (id == R.id.premiumButton) {
                dismiss();
                BillingActivity.start(this.context, "frequency");
            }
        } else {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView;
        // the transparent background lets the layout's own shape show.
        window.requestFeature(1);
        window.setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_vip_multi_convert);
        TextView textView = (TextView) findViewById(R.id.tv_desc);
        int i = this.descriptionResId;
        if (i > 0) {
            textView.setText(i);
        }
        findViewById(R.id.premiumButton).setOnClickListener(this);
        findViewById(R.id.closeView).setOnClickListener(this);
        // Back presses and outside touches don't close the dialog, so only the two buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
