/*
 * Loads per-partner data stored as JSON files found through StorageLocator: a flat string map of
 * keys, a map of internal keys, and a single user id. Both readers follow the same path. They
 * resolve the file, treat a missing or zero-length file as empty, read its text, parse it, and
 * close the stream in every case. Any failure deletes the file, so a corrupt file is reported as
 * empty once and is gone for later reads.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads keys, internal keys and the user id from JSON files; unreadable or empty files are deleted.
 */
public final class FileStore {

    private static final String KEYS_FILE = "keys";
    private static final String INTERNAL_KEYS_FILE = "internal-keys";
    private static final String USER_DATA_FILE = "user-data";

    static {
        Charset.forName("UTF-8");
    }

    public final StorageLocator storage;

    public FileStore(StorageLocator storage) {
        this.storage = storage;
    }

    /**
     * The flag chooses between the internal-keys and keys files of the same partner; the result is
     * never null, only possibly empty.
     */
    public Map<String, String> readKeys(String partnerId, boolean internal) {
        final File file;
        if (internal) {
            file = this.storage.getFile(partnerId, INTERNAL_KEYS_FILE);
        } else {
            file = this.storage.getFile(partnerId, KEYS_FILE);
        }
        if (!file.exists() || file.length() == 0) {
            deleteFileQuietly(file);
            return Collections.emptyMap();
        }
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            String json = IoUtils.readText(input);
            return parseJsonMap(json);
        } catch (Exception ex) {
            deleteFileQuietly(file);
            return Collections.emptyMap();
        } finally {
            IoUtils.closeQuietly(input);
        }
    }

    public String readUserId(String partnerId) {
        final File file;
        file = this.storage.getFile(partnerId, USER_DATA_FILE);
        String userId = null;
        if (!file.exists() || file.length() == 0) {
            deleteFileQuietly(file);
            return null;
        }
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            String text = IoUtils.readText(input);
            JSONObject json = new JSONObject(text);
            // A missing or JSON-null userId leaves the result null without deleting the file.
            if (!json.isNull("userId")) {
                userId = json.optString("userId", null);
            }
        } catch (Exception ex) {
            deleteFileQuietly(file);
        } finally {
            IoUtils.closeQuietly(input);
        }
        return userId;
    }

    public static void deleteFileQuietly(File file) {
        if (file.exists() && file.delete()) {
            file.getAbsolutePath();
        }
    }

    /**
     * Each top-level key keeps its value's string form and JSON null becomes a Java null, so
     * {"a":1,"b":null} gives a="1" and b=null.
     */
    public static Map<String, String> parseJsonMap(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, String> result = new HashMap<String, String>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = null;
            if (!object.isNull(key)) {
                value = object.optString(key, null);
            }
            result.put(key, value);
        }
        return result;
    }
}
