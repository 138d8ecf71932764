/*
 * Shows a bottom sheet with three text fields filled from the AudioModel in its arguments. On
 * close it copies the edited texts back into that same argument object and dismisses. The close
 * view's listener is a ClickHandler built with this dialog and 3.
 */
package video.mp3.converter.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.ClickHandler;
import video.mp3.converter.ffmpeg.meta.AudioModel;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Bottom sheet for the artist, album and genre tags of the AudioModel passed in the "AudioModel"
 * argument; closing it writes them to the model.
 */
public final class MetadataDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_metadata, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no model the fields stay empty, but the sheet still opens.
        AudioModel model = getArguments() != null ? getArguments().getParcelable("AudioModel") : null;
        if (model != null) {
            ((EditText) view.findViewById(R.id.artistEdit)).setText(model.getArtist());
            ((EditText) view.findViewById(R.id.albumEdit)).setText(model.getAlbum());
            ((EditText) view.findViewById(R.id.genreEdit)).setText(model.getGenre());
        }
        view.findViewById(R.id.closeView).setOnClickListener(new ClickHandler(this, 3));
    }

    /**
     * Static, so it is given the dialog explicitly. requireView throws if the view is gone, and
     * without a model in the arguments the texts are discarded and the sheet just closes.
     */
    public static void onCloseClicked(MetadataDialog dialog, View view) {
        AudioModel model = dialog.getArguments() != null ? dialog.getArguments().getParcelable("AudioModel") : null;
        View root = dialog.requireView();
        if (model != null) {
            model.setArtist(((EditText) root.findViewById(R.id.artistEdit)).getText().toString());
            model.setAlbum(((EditText) root.findViewById(R.id.albumEdit)).getText().toString());
            model.setGenre(((EditText) root.findViewById(R.id.genreEdit)).getText().toString());
        }
        // Dismissal comes after the writes, so the edits are in the model first.
        dialog.dismiss();
    }
}
