package unnamed;

/**
 * An iterator for a {@link ListView2} instance
 */
public final class ListViewIterator extends IndexedIteratorBase {
    public final ListView2 list;

    public ListViewIterator(ListView2 list, int index) {
        // Passes the list size, read once at construction, together with the start index.
        super(list.size(), index);
        this.list = list;
    }
}
