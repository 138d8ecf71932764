/*
 * Turns the audio picker's picked items into AudioMeta records and opens the next screen for the
 * picker's route, then closes the picker. Each record gets an id, the item's path, uri, length,
 * type and name, a color and full volume. Route 3 goes to merge and route 5 to mix. On any other
 * route, one item opens the single-format screen and several open the batch screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import video.mp3.converter.ffmpeg.meta.AudioMeta;
import video.mp3.converter.selector.audio.AudioSelectorActivity;
import video.mp3.converter.ui.FormatActivity;
import video.mp3.converter.ui.MergeActivity;
import video.mp3.converter.ui.MixActivity;
import video.mp3.converter.ui.MultiFormatActivity;

/**
 * The audio picker's next button (kind 0) on its multi-pick routes: the picked audios go to merge
 * (route 3), mix (route 5) or the format converter (route 2: one audio, or several in batch).
 */
public final class FormatClickListener implements View.OnClickListener {
    public final AudioSelectorActivity selector;
    public final int kind;

    public FormatClickListener(AudioSelectorActivity selector, int kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // With nothing picked the tap is ignored and the picker stays open.
        if (selector.getSelectedMedia().isEmpty()) {
            return;
        }
        ArrayList<AudioMeta> metas = new ArrayList<>();
        // Ids start at the current time in ms and go up by one per item, so items in one batch
        // differ; for example, three items at time T get T, T+1 and T+2.
        long id = System.currentTimeMillis();
        for (AudioMedia media : selector.getSelectedMedia()) {
            AudioMeta meta = new AudioMeta();
            meta.setId(id++);
            meta.setPath(media.path);
            meta.setUri(media.uri);
            meta.setDuration(media.duration);
            meta.setMimeType(media.mimeType());
            meta.setName(media.name);
            meta.setColor(ColorPicker.pickColor());
            // Each item starts at full volume, 1.0.
            meta.setVolume(1.0f);
            metas.add(meta);
        }
        Intent intent;
        int route = selector.getRoute();
        if (route == 3) {
            intent = new Intent(selector, MergeActivity.class).putParcelableArrayListExtra(EncodedStrings.decode(-32949915579128L), metas);
        } else if (route == 5) {
            intent = new Intent(selector, MixActivity.class).putParcelableArrayListExtra(EncodedStrings.decode(-38164005876472L), metas);
        } else if (metas.size() == 1) {
            intent = new Intent(selector, FormatActivity.class).putExtra(StringDecoder.decode(-30134565252210L), metas.get(0));
        } else {
            intent = new Intent(selector, MultiFormatActivity.class).putParcelableArrayListExtra("AudioMetaList", metas);
        }
        selector.startActivity(intent);
        // The picker is finished right after the next screen starts, so going back skips it.
        selector.finish();
    }
}
