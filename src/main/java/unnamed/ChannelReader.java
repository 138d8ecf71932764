/*
 * Reads data from a DataSource at a given position into a ByteBuffer and reports through a
 * ReadCallback.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ChannelReader {

  void readInto(
      DataSource source,
      ByteBuffer destination,
      long position,
      ReadCallback callback) throws IOException;

  void close();

  String getSourceId();
}
