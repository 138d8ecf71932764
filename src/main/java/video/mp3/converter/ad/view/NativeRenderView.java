package video.mp3.converter.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.anythink.nativead.api.NativeAd;

/**
 * The frame a screen shows its native ad in; it stays empty while no ad is loaded.
 */
public class NativeRenderView extends FrameLayout {
    public NativeAd nativeAd;

    public NativeRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void renderAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
