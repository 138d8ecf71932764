/*
 * Background task that builds the folder chooser's list. It queries every item of the loader's
 * type and groups the items by bucket id, counting each bucket. It then puts an "all" entry with
 * id -1 and the total count in front and hands the list to the callback on the main thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import video.mp3.converter.ConverterApp;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Lists the folders holding the loader's media type: first all of them together (id -1), then
 * one per media store bucket, newest first.
 */
public final class LoadFoldersTask extends AsyncTask2 {
    public final MediaLoader loader;
    public final MediaLoader.LoadCallback<AudioFolder> callback;

    public LoadFoldersTask(MediaLoader loader, MediaLoader.LoadCallback<AudioFolder> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] args) {
        List<AudioMedia> all = loader.queryMedia(-1);
        // A LinkedHashMap keeps buckets in first-seen order; since queryMedia returns newest
        // first, each folder's place follows its newest item.
        Map<Long, AudioFolder> buckets = new LinkedHashMap<>();
        for (AudioMedia media : all) {
            AudioFolder folder = buckets.get(media.bucketId);
            if (folder == null) {
                folder = new AudioFolder(media.bucketId, media.bucketName, 0);
                buckets.put(media.bucketId, folder);
            }
            // For example, three items in bucket 7 and one in bucket 9 give counts 3 and 1, and
            // "all" gets 4.
            folder.count++;
        }
        List<AudioFolder> folders = new ArrayList<>();
        folders.add(new AudioFolder(-1, ConverterApp.getContext().getString(R.string.all), all.size()));
        folders.addAll(buckets.values());
        return folders;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPostExecute(Object folders) {
        List<AudioFolder> list = (List<AudioFolder>) folders;
        // The code argument carries the list size, and more is passed as true.
        callback.onComplete(list, list.size(), true);
    }
}
