package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content uris for files under one FileProvider authority (the manifest's ".provider", whose
 * paths are res/xml/file_paths.xml).
 */
public final class FileUriProvider {
    public final Context context;
    public final String authority;

    private FileUriProvider(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    public static FileUriProvider forAuthority(Context context, String authority) {
        return new FileUriProvider(context, authority);
    }

    public Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
