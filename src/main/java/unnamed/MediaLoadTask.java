/*
 * Background task that returns one page of a folder's items, with pages counted from 1. It queries
 * the whole folder, copies out that page's slice, and passes it to the callback with the page
 * number and a flag for whether more may follow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of a folder's items (folder -1: all folders), newest first; more says whether a
 * further page may hold items.
 */
public final class MediaLoadTask extends AsyncTask2 {
    public final MediaLoader loader;
    public final long folderId;
    public final int pageSize;
    public final int page;
    public final MediaLoader.LoadCallback<AudioMedia> callback;

    public MediaLoadTask(MediaLoader loader, long folderId, int pageSize, int page, MediaLoader.LoadCallback<AudioMedia> callback) {
        this.loader = loader;
        this.folderId = folderId;
        this.pageSize = pageSize;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] args) {
        List<AudioMedia> all = loader.queryMedia(folderId);
        // Pages count from 1; for example, page 2 with size 30 starts at 30, and a page past the
        // end clamps to an empty slice.
        int from = Math.min(all.size(), (page - 1) * pageSize);
        // The slice is copied so that the page does not stay a view of the full query list.
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPostExecute(Object items) {
        List<AudioMedia> list = (List<AudioMedia>) items;
        // more is true only when the page is full, so an exactly full last page still reports
        // more, and the next page comes back empty.
        callback.onComplete(list, page, list.size() == pageSize);
    }
}
