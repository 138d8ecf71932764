/*
 * Shows a bottom sheet with a seek bar that edits the fadeIn value of an AudioModel taken from the
 * fragment arguments. onViewCreated fills the bar and its label from the model, then wires the
 * Set, close and purchase buttons and the seek-bar listener. onResume reloads isPurchased from
 * ProStatus, and every handler reads that field only when it fires, so a purchase made in
 * BillingActivity counts once the sheet resumes. Without a purchase the limit of 5 is applied in
 * three places: the badge appears, the bar snaps back on release, and Set clamps the saved value.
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
import unnamed.StringDecoder

import video.mp3.converter.billing.BillingActivity
import video.mp3.converter.ffmpeg.meta.AudioModel

import videotoaudio.mp3converter.videotomp3.mp3extractor.R

/**
 * Bottom sheet for the fade-in length, in seconds, of the AudioModel passed under the editor's
 * argument. Without a purchase the saved value is capped at 5.
 */
class FadeInDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only in onResume and read by the handlers each time they run, never captured, so a
     * later change in purchase state reaches all of them.
     */
    private var isPurchased = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is read from the BottomSheetDialog once it is shown, and dragging is turned
        // off there so the sheet cannot be swiped away.
        dialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            BottomSheetBehavior<View?>()
            val behavior: BottomSheetBehavior<*> = d.behavior
            behavior.isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_audio_fade_in, container, true)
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
        val model: AudioModel? = arguments?.getParcelable(StringDecoder.decode(-6789269779192L))
        // The model argument is required; without it this line throws. The progress is set
        // before the listener below is attached, so the pro badge is not updated for the starting
        // value.
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).progress = model?.fadeIn!!
        requireView().findViewById<TextView>(R.id.fadeInTextView).text = (model?.fadeIn).toString() + "s"
        requireView().findViewById<ImageView>(R.id.closeView).setOnClickListener { closeDialog(dialog, it) }
        requireView().findViewById<ImageView>(R.id.setView).setOnClickListener(View.OnClickListener {
            // Reads the bar at click time. Without a purchase a value above 5 is clamped, so
            // progress 8 saves 5 and 3 saves 3. The result is written into the model object read
            // from the arguments, and then the sheet closes.
            var fadeIn = requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).progress
            if (!dialog.isPurchased) {
                if (fadeIn > 5) fadeIn = 5
            }
            model?.fadeIn = fadeIn
            dialog.dismiss()
        })
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs on every change, whether from the user or from code, so the snap-back in
                // onStopTrackingTouch also relabels the bar.
                requireView().findViewById<TextView>(R.id.fadeInTextView).text = "$progress" + "s"
                if (!isPurchased) {
                    // The badge and purchase row show from 5 upward, so they are already visible
                    // at the highest free value. INVISIBLE keeps their space in the layout.
                    if (progress >= 5) {
                        requireView().findViewById<ImageView>(R.id.proImageView).visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.proLayout).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.proImageView).visibility = View.INVISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.proLayout).visibility = View.INVISIBLE
                    }
                    // The flags request a pulse at the free limit even where the view or system
                    // settings would turn haptics off.
                    if (progress == 5) {
                        seekBar?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // On release, an unpurchased bar above 5 jumps back to 5, which calls
                // onProgressChanged again: the label reads "5s", the badge stays and one pulse
                // fires. For example, dragging to 9 and letting go leaves 5.
                if (!isPurchased) {
                    if (seekBar?.progress!! > 5) seekBar?.progress = 5
                }
            }
        })
        // A purchase made from this row takes effect only after onResume runs again and reloads
        // isPurchased.
        requireView().findViewById<ConstraintLayout>(R.id.proLayout).setOnClickListener { openPurchase(dialog, it) }
    }

    companion object {
        /**
         * Starts BillingActivity from the hosting activity with the tag "fadeIn".
         */
        private fun openPurchase(fadeInDialog: FadeInDialog, view: View) {
            BillingActivity.start(fadeInDialog.activity, "fadeIn")
        }

        private fun closeDialog(dialog: FadeInDialog, view: View) {
            dialog.dismiss()
        }
    }
}
