/*
 * Host contract for starting an Intent for a result and returning an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost2 {
    void startActivityForResult(Intent intent, int requestCode);

    Activity getLifecycleActivity();
}
