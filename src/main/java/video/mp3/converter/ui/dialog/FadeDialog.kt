/*
 * Bottom sheet for editing the fade-in and fade-out seconds of the AudioModel passed in the
 * "AudioModel" argument. Both seek bars start from the model's values and show their progress as
 * "Ns". Without a purchase a bar may be dragged past 5, but it snaps back to 5 on release, and the
 * set button caps both values at 5 before writing them to the model. isPurchased is read again in
 * onResume, so returning from BillingActivity through proLayout applies a new purchase.
 */
package video.mp3.converter.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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

class FadeDialog : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet behavior exists only once the dialog is shown, so it is adjusted in the
        // show listener.
        dialog.setOnShowListener { dialog2: DialogInterface ->
            val bottomSheetDialog = dialog2 as BottomSheetDialog
            var behavior = BottomSheetBehavior<FrameLayout>()
            behavior = bottomSheetDialog.behavior
            behavior.isDraggable = false
        }
        return dialog
    }

    /**
     * Read in onResume, so it stays false until the fragment first resumes.
     */
    private var isPurchased = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_audio_fade, container, true)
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

        // Both fade bars read from this model, and the set button writes the chosen values back
        // into it.
        val model = arguments?.getParcelable<AudioModel>("AudioModel")

        view.findViewById<ImageView>(R.id.closeView).setOnClickListener {
            dismiss()
        }

        // Values are capped again here because setting progress in code does not run
        // onStopTrackingTouch.
        view.findViewById<ImageView>(R.id.setView).setOnClickListener {
            // Without a purchase the fades are capped at 5 seconds
            val fadeIn = view.findViewById<AppCompatSeekBar>(R.id.fadeInSeekBar).progress
            // For example, without a purchase a fadeIn of 8 is stored as 5, while 3 is stored as
            // 3.
            model?.fadeIn = if (isPurchased || fadeIn <= 5) {
                fadeIn
            } else {
                5
            }
            val fadeOut = view.findViewById<AppCompatSeekBar>(R.id.fadeOutSeekBar).progress
            model?.fadeOut = if (isPurchased || fadeOut <= 5) {
                fadeOut
            } else {
                5
            }
            dismiss()
        }

        // Progress is set before the listener is attached, so the label is written here by hand.
        view.findViewById<AppCompatSeekBar>(R.id.fadeInSeekBar).progress = model?.fadeIn!!
        view.findViewById<TextView>(R.id.fadeInTextView).text = "${model?.fadeIn}" + "s"
        view.findViewById<AppCompatSeekBar>(R.id.fadeInSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                view.findViewById<TextView>(R.id.fadeInTextView).text = "" + progress + "s"
                // A haptic tick marks the free limit when the bar reaches exactly 5 without a
                // purchase.
                if (!isPurchased && progress == 5) {
                    seekBar?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // On release without a purchase, any value above 5 snaps back to 5, which also
                // updates the label through onProgressChanged.
                if (!isPurchased && seekBar?.progress!! > 5) {
                    seekBar?.progress = 5
                }
            }
        })

        view.findViewById<AppCompatSeekBar>(R.id.fadeOutSeekBar).progress = model?.fadeOut!!
        view.findViewById<TextView>(R.id.fadeOutTextView).text = "${model?.fadeOut}" + "s"
        view.findViewById<AppCompatSeekBar>(R.id.fadeOutSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                view.findViewById<TextView>(R.id.fadeOutTextView).text = "" + progress + "s"
                if (!isPurchased && progress == 5) {
                    seekBar?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (!isPurchased && seekBar?.progress!! > 5) {
                    seekBar?.progress = 5
                }
            }
        })

        // Opens BillingActivity with "fade" as its source tag.
        view.findViewById<ConstraintLayout>(R.id.proLayout).setOnClickListener {
            BillingActivity.start(activity, "fade")
        }
    }

}
