/*
 * Supplies media extractors, always a fresh one-element array holding a new SingleExtractor
 * whatever URI or headers are given. Also turns creative type codes 1 to 3 into display names and
 * upper-case keys, and builds an ad config object from an SDK lookup.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * An ExtractorsFactory that creates a single default extractor; also holds helpers for ad
 * creative type names.
 */
public final class AdExtractorsFactory implements ExtractorsFactory {


    public static final AdExtractorsFactory instance = new AdExtractorsFactory();

    /**
     * Codes 1 to 3 give "htmlDisplay", "nativeDisplay" and "video"; any other code reaches throw
     * null, which raises a NullPointerException.
     */
    public static String getCreativeTypeName(int creativeType) {
        if (creativeType == 1) {
            return "htmlDisplay";
        }
        if (creativeType == 2) {
            return "nativeDisplay";
        }
        if (creativeType != 3) {
            throw null;
        }
        return "video";
    }

    public static com.anythink.expressad.foundation.g.d.b getAdConfig() {
        return com.anythink.expressad.foundation.g.d.b.a(com.anythink.core.common.b.m.a().e());
    }

    /**
     * Unlike getCreativeTypeName, an unknown code here does not throw but returns the literal
     * string "null".
     */
    public static String getCreativeTypeKey(int creativeType) {
        switch (creativeType) {
            case 1:
                return "HTML_DISPLAY";
            case 2:
                return "NATIVE_DISPLAY";
            case 3:
                return "VIDEO";
            default:
                return "null";
        }
    }

    /**
     * Each call builds a new array and a new extractor, so callers never share instances.
     */
    public Extractor[] createDefaultExtractors() {
        return new Extractor[]{
                new SingleExtractor()
        };
    }

    /**
     * The URI and headers do not affect the result; every call delegates to
     * createDefaultExtractors.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map headers) {
        int flags = ExtractorDefaults.FLAGS;
        return createDefaultExtractors();
    }
}
