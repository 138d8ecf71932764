/*
 * One click listener shared by several screens, with the int type given at construction picking
 * the action. The target's runtime class must match that type, or the cast in onClick fails.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import video.mp3.converter.selector.audio.AudioSelectorActivity;
import video.mp3.converter.soundfile.view.AudioWaveEditorView;
import video.mp3.converter.ui.AudioEditorActivity;
import video.mp3.converter.ui.MixActivity;
import video.mp3.converter.ui.dialog.MetadataDialog;
import video.mp3.converter.ui.noise.AIFragment;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class ClickHandler implements View.OnClickListener {

  public final int type;
  public final Object target;

  public ClickHandler(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        StateToggle toggle = (StateToggle) this.target;
        Intrinsics.checkNotNull(toggle, "");
        int state = toggle.state;
        // Only states 3 and 1 advance the toggle, and any other state ignores the click.
        if (state == 3) {
          toggle.advance();
          return;
        } else if (state == 1) {
          toggle.advance();
          return;
        } else {
          return;
        }
      case 1:
        int flags = AudioEditorActivity.NO_FLAGS;
        // After the non-null check, the cached wave view zooms out one step.
        Intrinsics.checkNotNull((AudioEditorActivity) this.target, EncodedStrings.decode(-6578816381688L));
        ((AudioWaveEditorView) ((AudioEditorActivity) this.target).findViewCached(R.id.waveView)).decreaseZoom();
        return;
      case 2:
        int index = MixActivity.NO_INDEX;
        Intrinsics.checkNotNull((MixActivity) this.target, EncodedStrings.decode(-38992934564600L));
        // With two or more items already added and no pro status, the VIP dialog is shown instead
        // of the selector. For example, a size of 2 while not pro shows the dialog, and a size of
        // 1 opens the selector.
        if (((((MixActivity) this.target).audioList.size() >= 2) && (!ProStatus.isPro()))) {
          new VipDialog((MixActivity) this.target, R.string.dialog_vip_mix).show();
        } else {
          Intent intent = new Intent((MixActivity) this.target, AudioSelectorActivity.class);
          // The extra carries 1005, and the activity is started with request code 1000, so its
          // result comes back to MixActivity under that code.
          intent.putExtra(EncodedStrings.decode(-39022999335672L), 1005);
          ((MixActivity) this.target).startActivityForResult(intent, 1000);
        }
        return;
      case 3:
        MetadataDialog.onCloseClicked((MetadataDialog) this.target, view);
        return;
      // Every type other than 0 to 3 lands here, so the target must then be an AIFragment.
      default:
        AIFragment.onEnhanceButtonClick((AIFragment) this.target, view);
        return;
    }
  }
}
