/*
 * Returns a new SimpleSource around a new ListItem.Builder for every call; the index argument is
 * ignored.
 */
package unnamed;

import java.util.List;

public final class ListSourceFactory implements SourceFactory<List<ListItem>>{
        @Override
        public final Source<List<ListItem>> createSource(int index) {
            return new SimpleSource<>(
                    new ListItem.Builder()
            );
        }
    }
