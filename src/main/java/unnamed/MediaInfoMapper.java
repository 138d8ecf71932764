/*
 * Turns an ad request's size configuration and the device's display metrics into an AdSizeSignals
 * value. apply picks a name and a fluid flag from the configured sizes and reads density, screen
 * size and a device description. It encodes each non-fluid size as a width and height, deriving
 * missing ones by dividing pixels by density, and joins the sizes with "|" before passing
 * everything on with the request extras.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class MediaInfoMapper implements ResultFunction {
    public final AdSizeSignalSource source;

    public MediaInfoMapper(AdSizeSignalSource source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        AdSizeSignalSource source = this.source;
        SignalRequest request = (SignalRequest) obj;
        AdSizeSpec adSize = source.requestConfig.adSize;
        AdSizeSpec[] sizes = adSize.sizes;
        String name;
        boolean fluid;
        if (sizes != null) {
            name = null;
            fluid = false;
            boolean foundName = false;
            boolean foundFluid = false;
            // The name comes from the first non-fluid size, and fluid is true if any size is
            // fluid; the loop stops once both are settled. For example, [fluid, 300x250, 320x50]
            // takes the 300x250 size's name and sets fluid to true.
            for (AdSizeSpec size : sizes) {
                boolean isFluid = size.fluid;
                if (!isFluid && !foundName) {
                    name = size.name;
                    foundName = true;
                }
                if (isFluid) {
                    if (!foundFluid) {
                        foundFluid = true;
                        fluid = true;
                    }
                }
                if (foundName && foundFluid) {
                    break;
                }
            }
        } else {
            name = adSize.name;
            fluid = adSize.fluid;
        }
        Resources resources = source.context.getResources();
        DisplayMetrics displayMetrics;
        int heightPixels;
        String deviceInfo;
        int widthPixels;
        float density;
        // Without resources or metrics, density and screen size stay 0 and the device description
        // stays null, which also prevents the pixel conversion below.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null) {
            density = displayMetrics.density;
            widthPixels = displayMetrics.widthPixels;
            heightPixels = displayMetrics.heightPixels;
            deviceInfo = ((DeviceInfo) source.deviceInfoSupplier.get()).describe();
        } else {
            deviceInfo = null;
            density = 0.0f;
            widthPixels = 0;
            heightPixels = 0;
        }
        StringBuilder builder = new StringBuilder();
        AdSizeSpec[] formatSizes = adSize.sizes;
        if (formatSizes != null) {
            boolean hasFluid = false;
            for (AdSizeSpec size : formatSizes) {
                if (size.fluid) {
                    hasFluid = true;
                } else {
                    if (builder.length() != 0) {
                        builder.append("|");
                    }
                    // Unset dimensions (-1 width, -2 height) are derived from the pixel size.
                    int width = size.widthDp;
                    // A width of -1 is derived as widthPx / density, truncated: 720 px at density
                    // 2.0 gives 360. With density 0 the width stays -1.
                    if (width == -1) {
                        if (density != 0.0f) {
                            width = (int) (size.widthPx / density);
                        } else {
                            width = -1;
                        }
                    }
                    builder.append(width);
                    builder.append("");
                    int height = size.heightDp;
                    // Heights of -2 follow the same rule: 100 px at density 2.5 becomes 40, and
                    // with density 0 the height stays -2.
                    if (height == -2) {
                        if (density != 0.0f) {
                            height = (int) (size.heightPx / density);
                        } else {
                            height = -2;
                        }
                    }
                    builder.append(height);
                }
            }
            // When a fluid size exists, a leading "|" separator is inserted before the listed
            // sizes, but only if any were written.
            if (hasFluid) {
                if (builder.length() != 0) {
                    builder.insert(0, "|");
                }
                builder.insert(0, "");
            }
        }
        String sizeList = builder.toString();
        return new AdSizeSignals(adSize, name, fluid, sizeList, density, widthPixels, heightPixels, deviceInfo, source.requestConfig.extras);
    }
}
