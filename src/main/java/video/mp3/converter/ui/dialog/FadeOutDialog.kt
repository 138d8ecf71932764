/*
 * Lets the user pick the fade-out length in seconds for an AudioModel passed under the
 * "AudioModel" argument key, in a bottom sheet that cannot be dragged. onViewCreated fills a seek
 * bar and its "Ns" label from the model and attaches the handlers. onResume reloads isPurchased
 * from ProStatus, and the handlers read that field each time they run. Without a purchase, values
 * above 5 are held back by a badge, a snap-back on release and a clamp on Set. With a purchase,
 * any value the seek bar reaches is saved unchanged.
 */
package video.mp3.converter.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import unnamed.ProStatus

import video.mp3.converter.billing.BillingActivity
import video.mp3.converter.ffmpeg.meta.AudioModel

import videotoaudio.mp3converter.videotomp3.mp3extractor.R

/**
 * Holds no state beyond the purchase flag. The edited value stays in the seek bar until Set copies
 * it into the model.
 */
class FadeOutDialog : BottomSheetDialogFragment() {

    private var isPurchased = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is taken from the shown BottomSheetDialog, and swiping the sheet away is
        // disabled there.
        dialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            BottomSheetBehavior<View?>()
            val behavior: BottomSheetBehavior<*> = d.behavior
            behavior.isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_audio_fade_out, container, true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        isPurchased = ProStatus.isPro()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        val dialog = this
        val model: AudioModel? = arguments?.getParcelable("AudioModel")
        // The !! throws a NullPointerException when the argument is absent. Progress is set before
        // the listener is attached, so an opening value of 5 or more shows no badge until the bar
        // moves.
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).progress = model?.fadeOut!!
        requireView().findViewById<TextView>(R.id.fadeOutTextView).text = (model?.fadeOut).toString() + "s"
        requireView().findViewById<ImageView>(R.id.closeView).setOnClickListener({closeDialog(dialog,it)})
        requireView().findViewById<ImageView>(R.id.setView).setOnClickListener(View.OnClickListener {
            // Read at click time and clamped for unpurchased users: progress 10 saves 5, while
            // progress 4 saves 4.
            var fadeOut = requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).progress
            if (!dialog.isPurchased) {
                if (fadeOut > 5) fadeOut = 5
            }
            model?.fadeOut = fadeOut
            dialog.dismiss()
        })
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                requireView().findViewById<TextView>(R.id.fadeOutTextView).text = "$progress" + "s"
                if (!isPurchased) {
                    // From 5 upward the badge and purchase row appear, including at 5 itself.
                    // Below 5 they turn INVISIBLE, which keeps their layout space.
                    if (progress >= 5) {
                        requireView().findViewById<ImageView>(R.id.proImageView).visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.proLayout).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.proImageView).visibility = View.INVISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.proLayout).visibility = View.INVISIBLE
                    }
                    // Pulses when the bar reaches the free limit, with flags that ask for feedback
                    // despite view or system settings.
                    if (progress == 5) {
                        seekBar?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Snapping an unpurchased bar back to 5 triggers onProgressChanged once more,
                // which updates the label and pulses. Releasing at 7 ends at 5.
                if (!isPurchased) {
                    if (seekBar?.progress!! > 5) seekBar?.progress = 5
                }
            }
        })
        // A purchase made through this row applies only once onResume reloads isPurchased.
        requireView().findViewById<ConstraintLayout>(R.id.proLayout).setOnClickListener { openPurchase(dialog, it) }
    }

    companion object {
        private fun openPurchase(fadeOutDialog: FadeOutDialog, view: View) {
            // Opens BillingActivity from the hosting activity with the tag "fadeOut".
            BillingActivity.start(fadeOutDialog.activity, "fadeOut")
        }

        private fun closeDialog(dialog: FadeOutDialog, view: View) {
            dialog.dismiss()
        }
    }
}
