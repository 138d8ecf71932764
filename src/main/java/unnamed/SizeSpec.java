/*
 * An immutable width, height and fluid-height value. fromJson reads a JSON array of objects into a
 * list of SizeSpec, one per object and in array order.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SizeSpec {

  public final int width;
  public final int height;
  public final boolean isFluidHeight;

  public SizeSpec(int width, int height, boolean isFluidHeight) {
    this.width = width;
    this.height = height;
    this.isFluidHeight = isFluidHeight;
  }

  /**
   * Consumes the whole array from the reader. JsonReader throws IllegalStateException when the
   * tokens do not match the expected shape, and NumberFormatException when a width or height is
   * not an int.
   */
  public static List fromJson(JsonReader reader) throws IllegalStateException, IOException, NumberFormatException{
    final List sizeSpecs = new ArrayList();
    reader.beginArray();
    while (reader.hasNext()) {
      // Missing keys keep the defaults 0, 0 and false. An object with only "width": 320 therefore
      // gives 320 by 0, not fluid.
      int width = 0;
      int height = 0;
      boolean isFluidHeight = false;
      reader.beginObject();
      while (reader.hasNext()) {
        final String name = reader.nextName();
        // If a key appears twice, the later value wins, since each read overwrites the local
        // variable.
        if ("width".equals(name)) {
          width = reader.nextInt();
        } else if ("height".equals(name)) {
          height = reader.nextInt();
        } else if ("is_fluid_height".equals(name)) {
          isFluidHeight = reader.nextBoolean();
        } else {
          // Unknown keys are skipped whole, including nested values, so extra fields do not break
          // parsing.
          reader.skipValue();
        }
      }
      reader.endObject();
      sizeSpecs.add(new SizeSpec(width, height, isFluidHeight));
    }
    reader.endArray();
    return sizeSpecs;
  }
}
