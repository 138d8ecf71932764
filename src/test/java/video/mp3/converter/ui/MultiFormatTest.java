/*
 * Makes two one-second tones in a temporary folder, hands them to the batch format screen under
 * AudioMetaList, picks the fifth format and converts. Each saved result is looked up in the media
 * store and probed with the ffprobe binary on the host, so that tool must be on the PATH. The
 * result screen then lists the same saved list, first under the list key and then under the
 * splitter's key.
 */
package video.mp3.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

import video.mp3.converter.TestMedia;
import video.mp3.converter.ffmpeg.meta.AudioMeta;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/** The batch format screen, started with the list the audio selector hands it. */
@RunWith(RobolectricTestRunner.class)
public class MultiFormatTest {
    /**
     * Each test gets its own folder for the tone files, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fills name, path, file URI and a 1000 ms duration that matches the one-second tone.
     */
    private AudioMeta tone(String name) throws Exception {
        File file = TestMedia.tone(new File(folder.getRoot(), name), 1);
        AudioMeta meta = new AudioMeta();
        meta.setName(name);
        meta.setPath(file.getAbsolutePath());
        meta.setUri(Uri.fromFile(file).toString());
        meta.setDuration(1000);
        return meta;
    }

    private static String formatOf(String path) throws Exception {
        // With csv=p=0 only the format_name value is printed, with no key or header; -v error
        // keeps log lines out of stdout.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "csv=p=0", path).start();
        try (Scanner scanner = new Scanner(probe.getInputStream())) {
            // Only the first line is read; if ffprobe prints nothing, nextLine throws and the test
            // fails.
            return scanner.nextLine().trim();
        }
    }

    @Test
    public void twoTonesBecomeRealWavFilesInTheMediaStoreAndTheResultListShowsThem() throws Exception {
        // Registered before the activity saves, so its inserts and the later queries reach the
        // same store.
        TestMedia.registerMediaStore();
        ArrayList<AudioMeta> metas = new ArrayList<>();
        metas.add(tone("one.mp3"));
        metas.add(tone("two.mp3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiFormatActivity.class)
                .putParcelableArrayListExtra("AudioMetaList", metas);
        MultiFormatActivity activity = Robolectric.buildActivity(MultiFormatActivity.class, intent).setup().visible().get();

        RecyclerView formats = activity.findViewById(R.id.formatRecyclerView);
        // Position 4 is the format that yields WAV, as checked below; visible() above has already
        // laid the list out.
        formats.findViewHolderForAdapterPosition(4).itemView.performClick();
        activity.findViewById(R.id.convertButton).performClick();
        // peek keeps the intent queued for the get below.
        TestMedia.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiResultActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<AudioMeta> saved = next.getParcelableArrayListExtra("AudioMetaList");
        assertEquals(2, saved.size());
        for (AudioMeta meta : saved) {
            try (Cursor cursor = activity.getContentResolver().query(Uri.parse(meta.getUri()), null, null, null, null)) {
                cursor.moveToFirst();
                // Each output sits under Music/mp3Converter/formatter, and the file at its DATA
                // path is a real WAV container.
                assertEquals("Music/mp3Converter/formatter", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
                assertEquals("wav", formatOf(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))));
            }
        }

        MultiResultActivity result = Robolectric.buildActivity(MultiResultActivity.class, next).setup().visible().get();
        // The header shows the first saved file's name.
        assertEquals(saved.get(0).getName(), ((TextView) result.findViewById(R.id.fileNameTextView)).getText().toString());
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The splitter hands its two parts over under its own key; they are listed the same way.
        Intent split = new Intent(activity, MultiResultActivity.class).putParcelableArrayListExtra(unnamed.StringDecoder.decode(-63727651222264L), saved);
        MultiResultActivity parts = Robolectric.buildActivity(MultiResultActivity.class, split).setup().visible().get();
        assertEquals(2, ((RecyclerView) parts.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
