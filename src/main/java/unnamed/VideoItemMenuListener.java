/*
 * Handles taps on a media item's popup menu. Delete asks for confirmation, rename opens an edit
 * dialog, and share sends the file through the system chooser. Each branch builds its dialog or
 * intent from the captured adapter, item and context. The popup is dismissed after every tap,
 * including taps on ids that match no case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Objects;

import video.mp3.converter.ui.fragment.DismissDialogClickListener;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class VideoItemMenuListener implements View.OnClickListener {
    public final VideoAdapter host;
    public final AudioMedia item;
    public final Context context;
    public final PopupWindow popup;

    public VideoItemMenuListener(VideoAdapter host, AudioMedia item, Context context, PopupWindow popup) {
        this.host = host;
        this.item = item;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter host = this.host;
        AudioMedia audioMedia = this.item;
        Context context = this.context;
        PopupWindow popupWindow = this.popup;
        // Fails with NullPointerException on a null adapter before any dialog is shown.
        Objects.requireNonNull(host);
        switch (view.getId()) {
            case R.id.tv_del:
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(context);
                deleteBuilder.setMessage(R.string.delete_msg);
                // Cancel sits on the positive button and delete on the negative one, so
                // DeleteClickListener runs from the negative button.
                deleteBuilder.setPositiveButton(R.string.cancel, new DismissDialogClickListener()).setNegativeButton(R.string.delete, new DeleteClickListener(host, audioMedia, context)).create().show();
                break;
            case R.id.tv_rename:
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rename_file, null);
                AlertDialog.Builder renameBuilder = new AlertDialog.Builder(context);
                renameBuilder.setView(dialogView);
                EditText editText = (EditText) dialogView.findViewById(R.id.edit_text);
                // Prefills the field with the item's current name.
                editText.setText(audioMedia.name);
                renameBuilder.setPositiveButton(R.string.rename, new RenameClickListener(host, editText, audioMedia, context)).setNegativeButton(R.string.cancel, new DismissDialogClickListener());
                AlertDialog renameDialog = renameBuilder.create();
                // show() must run before getButton below, since AlertDialog creates its buttons
                // only when shown and getButton would otherwise return null.
                renameDialog.show();
                editText.addTextChangedListener(new RenameTextWatcher(renameDialog));
                // The positive button stays disabled until the name is edited.
                renameDialog.getButton(-1).setEnabled(false);
                break;
            case R.id.tv_share:
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT > 23) {
                        // Paths already starting with content are parsed as they are; others go
                        // through FileUriProvider with the package name plus .provider as the
                        // authority, e.g. package a.b gives a.b.provider.
                        Uri uri = audioMedia.path.startsWith("content") ? Uri.parse(audioMedia.path) : FileUriProvider.forAuthority(host.activity, context.getPackageName() + ".provider").getUriForFile(new File(audioMedia.path));
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + audioMedia.path));
                    }
                    intent.setType("video/*");
                    context.startActivity(Intent.createChooser(intent, "Share Video"));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
        popupWindow.dismiss();
    }
}
