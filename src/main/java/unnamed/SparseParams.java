/*
 * Extends ParamsBase with six boolean flags and two sparse per-key collections, all taken from a
 * CaptionTrackParams in the constructor. The field names differ from the source fields they are
 * read from, so check the constructor for the mapping. equals compares the base part, the flags
 * and both collections, while hashCode covers only the base part and the flags. The collections
 * are held by reference, not copied, so later changes to the source's collections show up here and
 * affect equals.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Set;

public final class SparseParams extends ParamsBase
{
    public final boolean fitCenter;
    public final boolean cropToFill;
    public final boolean allowAlpha;
    public final boolean forceRgb;
    public final boolean useCache;
    public final boolean dither;

    /**
     * Each value must be a Map whose keys are OverrideKey instances, since equals casts to those
     * types and would throw ClassCastException otherwise.
     */
    public final SparseArray paramsByKey;
    /**
     * Only the keys matter to equals; the booleans stored under them are never compared.
     */
    public final SparseBooleanArray enabledKeys;

    public static final int DEFAULT_FLAGS = 0;

    static
    {
        // Builds a default instance once when the class loads; the result is not kept.
        CaptionTrackParams defaults = new CaptionTrackParams();
        new SparseParams(defaults);
    }

    public SparseParams(CaptionTrackParams params)
    {
        super(params);
        fitCenter = params.selectUndeterminedTextLanguage;
        cropToFill = params.forceLowestBitrate;
        allowAlpha = params.allowVideoMixedMimeTypes;
        forceRgb = params.allowAudioMixedMimeTypes;
        useCache = params.allowMultipleAdaptiveSelections;
        dither = params.forceHighestSupportedBitrate;
        paramsByKey = params.rendererOverrides;
        enabledKeys = params.rendererDisabledFlags;
    }

    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj != null)
        {
            Class<?> objClass = obj.getClass();
            Class<?> thisClass = SparseParams.class;
            if (thisClass == objClass)
            {
                SparseParams sparseParams = (SparseParams) obj;
                // The cheap base and flag checks run before either collection is walked.
                if (super.equals(sparseParams) && fitCenter == sparseParams.fitCenter && cropToFill == sparseParams.cropToFill && allowAlpha == sparseParams.allowAlpha && forceRgb == sparseParams.forceRgb && useCache == sparseParams.useCache && dither == sparseParams.dither)
                {
                    SparseBooleanArray enabled = enabledKeys;
                    SparseBooleanArray otherEnabled = sparseParams.enabledKeys;
                    // Equal sizes plus every key of this array being present in the other means
                    // the key sets match; the values under those keys are not read.
                    int size = enabled.size();
                    if (otherEnabled.size() == size)
                    {
                        int i = 0;
                        while (true)
                        {
                            if (i >= size)
                            {
                                break;
                            }
                            if (otherEnabled.indexOfKey(enabled.keyAt(i)) < 0)
                            {
                                return false;
                            }
                            i++;
                        }
                        SparseArray overrides = paramsByKey;
                        SparseArray otherOverrides = sparseParams.paramsByKey;
                        int size2 = overrides.size();
                        if (otherOverrides.size() == size2)
                        {
                            for (int i2 = 0; i2 < size2; i2++)
                            {
                                // Entries are paired by key rather than by position, so the order
                                // in which keys were added does not matter.
                                int indexOfKey = otherOverrides.indexOfKey(overrides.keyAt(i2));
                                if (indexOfKey < 0)
                                {
                                    return false;
                                }
                                // Each inner entry needs its key present in the other map and
                                // values that TsConstants.areEqual accepts; {1: {k: a}} against
                                // {1: {k: b}} is unequal unless areEqual(a, b) holds.
                                Map map = (Map) overrides.valueAt(i2);
                                Map otherMap = (Map) otherOverrides.valueAt(indexOfKey);
                                int size3 = map.size();
                                if (otherMap.size() != size3)
                                {
                                    return false;
                                }
                                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
                                {
                                    OverrideKey key = (OverrideKey) entry.getKey();
                                    if (otherMap.containsKey(key))
                                    {
                                        Object value = entry.getValue();
                                        Object otherValue = otherMap.get(key);
                                        if (TsConstants.areEqual(value, otherValue))
                                        {
                                            continue;
                                        }
                                    }
                                    return false;
                                }
                            }
                            // Reached only after both collections matched entry by entry.
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Leaves out both collections, so equal objects still get equal hashes, because equals also
     * checks the base part and every flag. Each flag adds a fixed weight, with int overflow
     * wrapping: flipping dither changes the hash by 1, useCache by 961 and forceRgb by 29791.
     */
    public final int hashCode()
    {
        return ((((((super.hashCode() + 31) * 31 + (fitCenter ? 1 : 0)) * 31 * 31 + (cropToFill ? 1 : 0)) * 31 * 31 + (allowAlpha ? 1 : 0)) * 31 * 31 * 31 * 31 * 31 + (forceRgb ? 1 : 0)) * 31 + (useCache ? 1 : 0)) * 31 * 31 + (dither ? 1 : 0);
    }
}
