package unnamed;

import android.os.AsyncTask;

/**
 * The app's background task: doInBackground off the main thread, onPostExecute back on it.
 */
public abstract class AsyncTask2 extends AsyncTask<Object, Object, Object> {
}
