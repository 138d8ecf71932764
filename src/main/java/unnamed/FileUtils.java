package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

import video.mp3.converter.ConverterApp;

/**
 * Where the tools write their outputs before they go into the media store, and the media scan of
 * a written file.
 */
public final class FileUtils {
    /**
     * A new file under the app's files folder, in the tool's folder dir, named name with the
     * extension ext; a name already taken gets the current time before its extension.
     */
    public static String getOutputPath(String name, String dir, String ext) {
        Context context = ConverterApp.getContext();
        File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File folder = new File(base, dir);
        folder.mkdirs();
        String stem = NameUtils.removeExtension(name);
        File file = new File(folder, stem + "." + ext);
        if (file.exists()) {
            file = new File(folder, stem + "_" + System.currentTimeMillis() + "." + ext);
        }
        return file.getAbsolutePath();
    }

    /** Has the device's media scanner add the file to the media store. */
    /** The noise remover's output path: its folder, the name and the extension. */
    public static String buildOutputName(String name, String ext) {
        return getOutputPath(name, "noiseRemoval", ext);
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
