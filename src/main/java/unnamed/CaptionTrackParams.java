/*
 * Holds track-selection builder state with per-renderer override maps, disabled-renderer flags and
 * six boolean options, all defaulting to true. The context constructor also seeds text preferences
 * from the system captioning settings and the viewport from the display size. The copy constructor
 * takes every value from an existing TrackParams.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.accessibility.CaptioningManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CaptionTrackParams extends TrackSelectionParamsBuilder {
    public final SparseArray rendererOverrides;
    public final SparseBooleanArray rendererDisabledFlags;
    public boolean selectUndeterminedTextLanguage;
    public boolean forceLowestBitrate;
    public boolean allowVideoMixedMimeTypes;
    public boolean allowAudioMixedMimeTypes;
    public boolean allowMultipleAdaptiveSelections;
    public boolean forceHighestSupportedBitrate;

    @Deprecated
    public CaptionTrackParams() {
        this.rendererOverrides = new SparseArray();
        this.rendererDisabledFlags = new SparseBooleanArray();
        selectUndeterminedTextLanguage = true;
        forceLowestBitrate = true;
        allowVideoMixedMimeTypes = true;
        allowAudioMixedMimeTypes = true;
        allowMultipleAdaptiveSelections = true;
        forceHighestSupportedBitrate = true;
    }

    public CaptionTrackParams(Context context) {
        int sdkInt = PlatformInfo.sdkInt;
        // The captioning service is consulted only on SDK 23 and later or when the current thread
        // has a Looper; otherwise text preferences are left untouched here.
        if (sdkInt >= 23 || Looper.myLooper() != null) {
            CaptioningManager captioningManager = (CaptioningManager) context.getSystemService("captioning");
            if (captioningManager != null && captioningManager.isEnabled()) {
                // Role flags and languages are set only when captioning is enabled, so default
                // text selection applies otherwise.
                this.preferredTextRoleFlags = 1088;
                Locale locale = captioningManager.getLocale();
                if (locale != null) {
                    // From SDK 21 the language tag form is used, such as "en-US"; older releases
                    // use Locale.toString, such as "en_US".
                    this.preferredTextLanguages = ValueList.of(sdkInt >= 21 ? locale.toLanguageTag() : locale.toString());
                }
            }
        }
        Point displaySize = PlatformInfo.getDisplaySize(context);
        int width = displaySize.x;
        int height = displaySize.y;
        // The viewport takes the display size, for example 1080 by 2340, and viewport filtering is
        // turned on.
        this.viewportWidth = width;
        this.viewportHeight = height;
        this.viewportEnabled = true;
        this.rendererOverrides = new SparseArray();
        this.rendererDisabledFlags = new SparseBooleanArray();
        selectUndeterminedTextLanguage = true;
        forceLowestBitrate = true;
        allowVideoMixedMimeTypes = true;
        allowAudioMixedMimeTypes = true;
        allowMultipleAdaptiveSelections = true;
        forceHighestSupportedBitrate = true;
    }

    public CaptionTrackParams(TrackParams params) {
        super(params);
        selectUndeterminedTextLanguage = params.selectUndeterminedTextLanguage;
        forceLowestBitrate = params.forceLowestBitrate;
        allowVideoMixedMimeTypes = params.allowVideoMixedMimeTypes;
        allowAudioMixedMimeTypes = params.allowAudioMixedMimeTypes;
        allowMultipleAdaptiveSelections = params.allowMultipleAdaptiveSelections;
        forceHighestSupportedBitrate = params.forceHighestSupportedBitrate;
        SparseArray overrides = params.rendererOverrides;
        // Each renderer's override map is copied into a new HashMap, so adding or removing entries
        // here does not reach the source params. The disabled flags are cloned for the same
        // reason.
        SparseArray overridesCopy = new SparseArray();
        for (int i = 0; i < overrides.size(); i++) {
            overridesCopy.put(overrides.keyAt(i), new HashMap((Map) overrides.valueAt(i)));
        }
        this.rendererOverrides = overridesCopy;
        this.rendererDisabledFlags = params.rendererDisabledFlags.clone();
    }
}
