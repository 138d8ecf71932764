package unnamed;

import java.util.List;

/**
 * One media store query's rows, and whether the cursor had any.
 */
public final class QueryResult {
    public final boolean hasItems;
    public final List<AudioMedia> items;

    public QueryResult(boolean hasItems, List<AudioMedia> items) {
        this.hasItems = hasItems;
        this.items = items;
    }
}
