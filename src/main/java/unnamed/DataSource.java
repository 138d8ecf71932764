/*
 * Reads data from a URI described by a DataSpec: open starts the read and returns a long, reads
 * come through DataReader, and close ends it. A nested Factory creates instances, and callers can
 * add transfer listeners and query headers and the URI.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface DataSource extends DataReader {
    public interface Factory {
        DataSource createDataSource();
    }

    void addTransferListener(TransferListener transferListener);

    void close() throws IOException;

    Map<String, List<String>> getResponseHeaders();

    Uri getUri();

    long open(DataSpec dataSpec) throws IOException;
}
