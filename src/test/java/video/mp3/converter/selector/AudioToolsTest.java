/*
 * Each test opens the audio selector with a route number, picks rows and follows the started
 * intent into a tool: 1 leads to the editor, 2 format, 3 merge, 4 split, 5 mix and 6 booster.
 * Before each test three one-second tones, a, b and c, are saved under "cutter"; the rows come as
 * c, b, a. Tools that read samples need decodeForExtractor on the picked uri before they are
 * built. Each tool's run is checked by failsOnHiddenFlags, which polls the field that holds its
 * session.
 */
package video.mp3.converter.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import unnamed.BaseActivity;
import unnamed.ProStatus;
import unnamed.StringDecoder;
import unnamed.VipDialog;
import video.mp3.converter.TestMedia;
import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.selector.audio.AudioSelectorActivity;
import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.BoosterActivity;
import video.mp3.converter.ui.FormatActivity;
import video.mp3.converter.ui.MainActivity;
import video.mp3.converter.ui.MergeActivity;
import video.mp3.converter.ui.MixActivity;
import video.mp3.converter.ui.SplitActivity;
import video.mp3.converter.ui.dialog.AudioTrimDialog;
import video.mp3.converter.ui.dialog.FadeInDialog;
import video.mp3.converter.ui.dialog.MetadataDialog;
import video.mp3.converter.ui.dialog.SaveDialog;
import video.mp3.converter.ui.widget.MixView;
import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

/**
 * Audios in the media store, picked in the audio selector, reach each audio tool; each tool runs
 * its command, whose hidden flags reach ffmpeg as tokens, so each takes its failure branch.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void threeTonesInTheStore() throws Exception {
        TestMedia.registerMediaStore();
        BaseActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3"}) {
            File tone = TestMedia.tone(folder.newFile(name), 1);
            TestMedia.await(c -> activity.copyFileToMediaStore(tone.getAbsolutePath(), "cutter", "audio/mpeg", name, c));
        }
    }

    private static AudioSelectorActivity selector(int route) throws Exception {
        return selector(new Intent(RuntimeEnvironment.getApplication(), AudioSelectorActivity.class).putExtra("route", route));
    }

    private static AudioSelectorActivity selector(Intent intent) throws Exception {
        AudioSelectorActivity selector = Robolectric.buildActivity(AudioSelectorActivity.class, intent).setup().visible().get();
        RecyclerView list = selector.findViewById(R.id.recyclerView);
        // The media query runs asynchronously, so the list is ready only once all three rows are
        // in the adapter.
        TestMedia.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Laying the list out at 480x1600 gives each of the three rows a view holder, which pick
        // needs. findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return selector;
    }

    private static void pick(AudioSelectorActivity selector, int position) {
        ((RecyclerView) selector.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks that the intent targets the expected tool before building it, so a wrong route
        // fails here with a clear message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The tool's command ran and failed: the screen stays, without a result or progress overlay. */
    private static void failsOnHiddenFlags(Activity tool, Supplier<FFmpegSession> session) throws Exception {
        // The session field fills once the command has run, and the polling runs the main looper
        // while it waits.
        TestMedia.waitFor(() -> session.get() != null);
        assertFalse(ReturnCode.isSuccess(session.get().getReturnCode()));
        // Runs the posted failure handling before the overlay, finishing and navigation checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((androidx.fragment.app.FragmentActivity) tool).getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof video.mp3.converter.ui.fragment.ProgressFragment));
        assertFalse(tool.isFinishing());
        // peek leaves the intent in place; null means the tool started no further screen.
        assertEquals(null, shadowOf(tool).peekNextStartedActivity());
    }

    /**
     * Gives the arguments the session ran, so a test can look for single tokens in them.
     */
    private static List<String> command(FFmpegSession session) {
        return Arrays.asList(session.getArguments());
    }

    @Test
    public void cutPicksOneAudioAndTheEditorSavesThroughItsCutCommand() throws Exception {
        AudioSelectorActivity selector = selector(1);
        pick(selector, 0);
        Intent edit = shadowOf(selector).getNextStartedActivity();
        // The extra key comes from StringDecoder; the AudioMeta read back carries the uri of the
        // picked row.
        AudioMeta picked = edit.getParcelableExtra(StringDecoder.decode(-5792837366520L));
        // Primes the extractor with c.mp3's samples before the editor is built, so the waveform
        // the editor loads from that uri has the tone in it.
        TestMedia.decodeForExtractor(new File(folder.getRoot(), "c.mp3"), android.net.Uri.parse(picked.getUri()));
        AudioEditorActivity editor = open(edit, AudioEditorActivity.class);
        assertEquals("c.mp3", editor.audioMeta.getName());
        // The waveform loads: the tone's second of samples, drawn by the wave view, and a player.
        TestMedia.waitFor(() -> editor.player != null);
        // durationUs divided by 1000 gives milliseconds, which must be within 50 of the tone's
        // 1000.
        assertEquals(1000, editor.controller.durationUs / 1000, 50);
        assertTrue(editor.controller.peaks.length > 0);
        // Picking one audio on the cut route both starts the editor and finishes the selector.
        assertTrue(selector.isFinishing());

        // The tags sheet writes the artist into the model that the cut command reads.
        editor.findViewById(R.id.metaView).performClick();
        // Lets the fragment transaction commit so the sheet can be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MetadataDialog tags = (MetadataDialog) editor.getSupportFragmentManager().findFragmentByTag("MetadataDialog");
        ((android.widget.EditText) tags.requireView().findViewById(R.id.artistEdit)).setText("Artist");
        tags.requireView().findViewById(R.id.closeView).performClick();
        assertEquals("Artist", editor.audioModel.getArtist());

        // The fade-in and save sheets work on the editor's model: a set fade-in, a typed name and
        // the default sample rate reach the cut command.
        editor.findViewById(R.id.fadeInView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FadeInDialog fadeIn = (FadeInDialog) editor.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(-6883759059704L));
        ((android.widget.SeekBar) fadeIn.requireView().findViewById(R.id.seekBar)).setProgress(3);
        fadeIn.requireView().findViewById(R.id.setView).performClick();

        // showSaveDialog is called directly with a throwaway view; the sheet shows up later, hence
        // the wait.
        editor.showSaveDialog(new View(editor));
        TestMedia.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(-6170794488568L)) != null);
        SaveDialog save = (SaveDialog) editor.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(-6170794488568L));
        android.widget.EditText name = save.requireView().findViewById(R.id.nameEditText);
        assertTrue(name.getText().toString().startsWith("c.mp3"));
        assertFalse(((android.widget.TextView) save.requireView().findViewById(R.id.normalSizeView)).getText().toString().startsWith("~0"));
        name.setText("mycut");
        save.requireView().findViewById(R.id.normalButton).performClick();
        failsOnHiddenFlags(editor, () -> editor.exportState);
        List<String> command = command(editor.exportState);
        assertTrue(command.contains("44100"));
        // The typed name "mycut" must appear as a path segment in the output argument.
        assertTrue(command.stream().anyMatch(a -> a.contains("/mycut.")));
        assertTrue(command.stream().anyMatch(a -> a.contains(StringDecoder.decode(-767725630200L) + "3")));
    }

    @Test
    public void formatSplitAndBoosterEachRunTheirCommandOnThePickedAudio() throws Exception {
        AudioSelectorActivity formatPicker = selector(2);
        // Trace: row 0 (c) is picked and then picked again, which clears it, and row 1 (b) is
        // picked. Row 2 (a) is refused with the premium dialog, so one item, b, is left.
        pick(formatPicker, 0);
        pick(formatPicker, 0);
        pick(formatPicker, 1);
        pick(formatPicker, 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertEquals(1, formatPicker.getSelectedMedia().size());
        formatPicker.findViewById(R.id.btnNext).performClick();
        FormatActivity format = open(shadowOf(formatPicker).getNextStartedActivity(), FormatActivity.class);
        assertEquals("b.mp3", format.audioMeta.getName());
        // convert is the button handler, called directly with a throwaway view.
        format.convert(new View(format));
        failsOnHiddenFlags(format, () -> format.result);

        AudioSelectorActivity splitPicker = selector(4);
        pick(splitPicker, 0);
        Intent splitIntent = shadowOf(splitPicker).getNextStartedActivity();
        AudioMeta splitAudio = splitIntent.getParcelableExtra(StringDecoder.decode(-64891587359480L));
        TestMedia.decodeForExtractor(new File(folder.getRoot(), "c.mp3"), android.net.Uri.parse(splitAudio.getUri()));
        SplitActivity split = open(splitIntent, SplitActivity.class);
        // The split point starts in the middle of the waveform.
        TestMedia.waitFor(() -> split.player != null);
        video.mp3.converter.soundfile.view.SplitView splitView = split.findViewById(R.id.waveView);
        // The selection end sits at 500 ms, half of the 1000 ms tone, within 25 ms.
        assertEquals(500, splitView.getSelectionEnd(), 25);
        // A drag of the playback line that the parent cancels lets playback move the line again.
        splitView.setPlayback(0);
        // With playback at 0 the line is drawn at horizontalPadding, so this down event lands on
        // it. The cancel that follows ends the drag without an up event.
        splitView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, splitView.horizontalPadding, 10, 0));
        splitView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_CANCEL, splitView.horizontalPadding, 10, 0));
        splitView.setPlayback(300);
        // playbackPosition must follow setPlayback again after the cancelled drag.
        assertEquals(300, splitView.playbackPosition);
        split.findViewById(R.id.saveButton).performClick();
        failsOnHiddenFlags(split, () -> split.splitSession);

        AudioSelectorActivity boostPicker = selector(6);
        pick(boostPicker, 0);
        BoosterActivity booster = open(shadowOf(boostPicker).getNextStartedActivity(), BoosterActivity.class);
        ((android.widget.SeekBar) booster.findViewById(R.id.volumeSeekBar)).setProgress(150);
        // Seek bar progress 150 maps to volume 1.5, that is, progress divided by 100.
        assertEquals(1.5f, booster.audioMeta.getVolume(), 0.001f);
        booster.boost(new View(booster));
        failsOnHiddenFlags(booster, () -> booster.conversionResult);
    }

    @Test
    public void mergeAndMixTakeSeveralAudiosAndMixAllowsTwoWithoutPremium() throws Exception {
        AudioSelectorActivity mergePicker = selector(3);
        pick(mergePicker, 0);
        pick(mergePicker, 1);
        pick(mergePicker, 2);
        mergePicker.findViewById(R.id.btnNext).performClick();
        MergeActivity merge = open(shadowOf(mergePicker).getNextStartedActivity(), MergeActivity.class);
        assertEquals(3, merge.audioList.size());
        assertEquals(3, merge.adapter.getItemCount());
        // A second merge screen holds only the first audio. It is copied into a new ArrayList
        // because the extra takes an ArrayList.
        MergeActivity single = Robolectric.buildActivity(MergeActivity.class, new Intent(merge, MergeActivity.class)
                .putParcelableArrayListExtra(StringDecoder.decode(-32949915579128L), new ArrayList<>(merge.audioList.subList(0, 1)))).setup().get();
        single.merge(new View(single));
        // With a single audio, merge shows the "at least two" toast instead of running.
        assertEquals(single.getString(R.string.toast_merge_two_least), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        merge.merge(new View(merge));
        failsOnHiddenFlags(merge, () -> merge.conversionResult);

        AudioSelectorActivity mixPicker = selector(5);
        pick(mixPicker, 0);
        pick(mixPicker, 1);
        pick(mixPicker, 2);
        // The third pick is refused with the premium dialog, leaving two tracks.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertEquals(2, mixPicker.getSelectedMedia().size());
        mixPicker.findViewById(R.id.btnNext).performClick();
        MixActivity mix = open(shadowOf(mixPicker).getNextStartedActivity(), MixActivity.class);
        ArrayList<AudioMeta> tracks = mix.audioList;
        assertEquals(2, tracks.size());
        assertEquals(2, mix.players.size());
        MixView mixView = mix.findViewById(R.id.mixView);
        // Measuring, laying out and drawing the view sets the geometry fields the tap position
        // below is built from.
        mixView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mixView.layout(0, 0, 480, 800);
        mixView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        // Just below the gap above the second track.
        float y = mixView.topMargin + mixView.smallPadding * 2 + mixView.trackHeight + mixView.itemGap + 2;
        // A down and an up at the same point, 2 pixels past the side padding, form a tap.
        mixView.gestureDetector.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, mixView.sidePadding + 2, y, 0));
        mixView.gestureDetector.onTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, mixView.sidePadding + 2, y, 0));
        // One second of looper time lets the detector's delayed tap callbacks run before the
        // selection is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(tracks.get(1), mix.selectedMeta);

        // Trimming the chosen track runs its own command.
        mix.findViewById(R.id.trimView).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // onTrimSeek(200, 800) sets the kept range directly instead of dragging handles.
        AudioTrimDialog trim = (AudioTrimDialog) mix.getSupportFragmentManager().findFragmentByTag("AudioTrimDialog");
        trim.onTrimSeek(200, 800);
        trim.requireView().findViewById(R.id.setView).performClick();
        failsOnHiddenFlags(mix, () -> mix.ffmpegResult);
        // Its output keeps the track's own extension.
        assertTrue(command(mix.ffmpegResult).stream().anyMatch(a -> a.endsWith(".mp3" + StringDecoder.decode(-36995774771960L))));

        // Clearing the field makes the next wait see the mix session rather than the trim session
        // left from before.
        mix.ffmpegResult = null;
        mix.mix(new View(mix));
        failsOnHiddenFlags(mix, () -> mix.ffmpegResult);

        // A trimmed track of the same count keeps the timeline drawn; a track too short for its
        // name still leaves the playhead drawn; a drag the parent cancels lets playback move it.
        tracks.get(0).setDuration(5);
        // updateDuration recomputes the timeline from the shortened track, and the new measure and
        // layout derive pixelsPerMs again.
        mixView.updateDuration();
        mixView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mixView.layout(0, 0, 480, 800);
        assertTrue(mixView.pixelsPerMs > 0);
        List<Float> playheads = new ArrayList<>();
        // This canvas draws nothing and records the x of every line drawn with the playhead paint.
        // Exactly one such line means the playhead was drawn once.
        mixView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                if (paint == mixView.playheadPaint) {
                    playheads.add(startX);
                }
            }
        });
        assertEquals(1, playheads.size());
        // The playhead's x is the side padding plus the position times pixels per millisecond, so
        // the down event below starts on it.
        float playX = mixView.sidePadding + mixView.playPosition * mixView.pixelsPerMs;
        mixView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, playX, y, 0));
        mixView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_CANCEL, playX, y, 0));
        mixView.setPlayPosition(300);
        assertEquals(300, mixView.playPosition);

        // With premium, "add" picks a third track in the selector and hands it back to the mixer.
        ProStatus.setLifetimePurchased("premium_14.99");
        mix.findViewById(R.id.addView).performClick();
        Intent add = shadowOf(mix).getNextStartedActivity();
        // The selector is built from the mixer's own intent.
        AudioSelectorActivity addPicker = selector(add);
        pick(addPicker, 2);
        // In this mode a pick finishes the selector at once with a result.
        assertTrue(addPicker.isFinishing());
        // receiveResult hands the selector's result intent to the mixer as an activity result.
        shadowOf(mix).receiveResult(add, Activity.RESULT_OK, shadowOf(addPicker).getResultIntent());
        assertEquals(3, mix.audioList.size());
        // Row 2 is a.mp3, which is now the mixer's third track.
        assertEquals("a.mp3", mix.audioList.get(2).getName());
    }
}
