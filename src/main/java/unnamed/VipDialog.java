/*
 * Shows a full-screen-style premium prompt that cannot be cancelled by back or outside touch, with
 * an optional custom description. The close view only dismisses the dialog. The premium button
 * dismisses it and, when the context is an Activity, opens BillingActivity with a tag chosen from
 * messageRes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import video.mp3.converter.billing.BillingActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class VipDialog extends Dialog implements View.OnClickListener {
    public Context context;
    /**
     * Stays 0 with the one-argument constructor, which keeps the layout's default text and selects
     * the "multiConvert" tag.
     */
    public int messageRes;

    public VipDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VipDialog(Context context, int messageRes) {
        super(context);
        this.context = context;
        this.messageRes = messageRes;
    }

    @Override
    public final void onClick(View view) {
        // A positive messageRes matching neither known string dismisses the dialog without opening
        // BillingActivity.
        int id = view.getId();
        if (id != R.id.closeView) {
            if (id == R.id.premiumButton) {
                dismiss();
                Context context = this.context;
                if (context instanceof Activity) {
                    if (messageRes > 0) {
                        if (messageRes == R.string.dialog_vip_mix) {
                            BillingActivity.start(context, "multiMix");
                        } else if (messageRes == R.string.dialog_multi_format_desc) {
                            BillingActivity.start(context, "multiFormat");
                        }
                    } else {
                        BillingActivity.start(context, "multiConvert");
                    }
                }
            }
        } else {
            dismiss();
        }
    }


    /**
     * Window setup happens before setContentView; the listeners are attached only after the layout
     * is inflated.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        window.requestFeature(1);
        window.setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_vip_multi_convert);
        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        int i = messageRes;
        // The description is replaced only for a positive resource id.
        if (i > 0) {
            tv_desc.setText(i);
        }
        findViewById(R.id.premiumButton).setOnClickListener(this);
        findViewById(R.id.closeView).setOnClickListener(this);
        // With both off, the premium button and the close view are the only ways to dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
