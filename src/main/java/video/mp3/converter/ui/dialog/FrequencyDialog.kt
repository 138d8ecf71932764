/*
 * Edits frequency (Hz) and bitrate (kb/s) as indices into the string arrays R.array.frequency and
 * R.array.Bitrate, shown in two NiceSpinner pickers inside a non-draggable bottom sheet.
 * onViewCreated starts from the default indices 2 and 3. It replaces them with the positions of
 * the values stored in the AudioModel argument or, failing that, the AudioMeta argument, selects
 * those positions in the spinners and only then attaches the selection listeners. Each listener
 * either stores a position in frequency or bitrate or, for positions reserved to paying users,
 * shows a premium hint and VipMultiConvertDialog. Set copies the chosen array strings into
 * whichever of model and meta exist.
 */
package video.mp3.converter.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.angmarch.views.NiceSpinner

import unnamed.BitrateDismissListener
import unnamed.FrequencyDismissListener
import unnamed.ProStatus
import unnamed.SpinnerItemListener
import unnamed.VipMultiConvertDialog

import video.mp3.converter.billing.BillingActivity
import video.mp3.converter.ffmpeg.meta.AudioMeta
import video.mp3.converter.ffmpeg.meta.AudioModel

import videotoaudio.mp3converter.videotomp3.mp3extractor.R

class FrequencyDialog : BottomSheetDialogFragment() {

    private var isPurchased = false
    /**
     * An index into R.array.frequency, not a value in Hz. Position 2 is the one labelled with the
     * defaults hint.
     */
    var frequency = 2
    /**
     * An index into R.array.Bitrate. Position 3 is the one labelled with the defaults hint.
     */
    var bitrate = 3

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            BottomSheetBehavior<View?>()
            val behavior: BottomSheetBehavior<*> = d.behavior
            behavior.isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_audio_frequency, container, true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The spinner listeners read this field on every selection, so a purchase applies once the
        // sheet resumes.
        isPurchased = ProStatus.isPro()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        val dialog = this
        (getDialog() as BottomSheetDialog).behavior.isDraggable = false
        // Each title gets a unit suffix, giving the frequency string followed by " (Hz)". The lint
        // suppression covers this concatenation.
        requireView().findViewById<TextView>(R.id.frequencyTitleView).text = resources.getString(R.string.frequency) + " (" + "Hz" + ")"
        requireView().findViewById<TextView>(R.id.bitrateTitleView).text = resources.getString(R.string.bitrate) + " (" + "kb/s" + ")"
        val model: AudioModel? = arguments?.getParcelable("AudioModel")
        val meta: AudioMeta? = arguments?.getParcelable("AudioMeta")
        requireView().findViewById<ImageView>(R.id.closeView).setOnClickListener { closeDialog(dialog, it) }
        requireView().findViewById<ImageView>(R.id.setView).setOnClickListener(View.OnClickListener {
            // Looks the indices up again at click time and writes the same strings to model and
            // meta, skipping whichever is null. With the defaults it stores the entries at
            // positions 2 and 3.
            model?.frequency = resources.getStringArray(R.array.frequency).get(frequency)
            model?.bitrate = resources.getStringArray(R.array.Bitrate).get(bitrate)
            meta?.frequency = resources.getStringArray(R.array.frequency).get(frequency)
            meta?.bitrate = resources.getStringArray(R.array.Bitrate).get(bitrate)
            dialog.dismiss()
        })
        // No code here changes proLayout's visibility, so it keeps whatever visibility the layout
        // gives it.
        requireView().findViewById<ConstraintLayout>(R.id.proLayout).setOnClickListener { openPurchase(dialog, it) }
        // The model wins over the meta. With neither present, or a stored value that is not in the
        // array, the defaults 2 and 3 stay.
        if (model != null) {
            frequency = resources.getStringArray(R.array.frequency).indexOf(model.frequency).takeIf { it >= 0 } ?: frequency
            bitrate = resources.getStringArray(R.array.Bitrate).indexOf(model.bitrate).takeIf { it >= 0 } ?: bitrate
        } else if (meta != null) {
            frequency = resources.getStringArray(R.array.frequency).indexOf(meta.frequency).takeIf { it >= 0 } ?: frequency
            bitrate = resources.getStringArray(R.array.Bitrate).indexOf(meta.bitrate).takeIf { it >= 0 } ?: bitrate
        }
        // The index is selected before the listener exists, so the opening index is not checked
        // against the purchase rules. A stored 0 or 1 therefore stays selected and is written back
        // by Set.
        requireView().findViewById<NiceSpinner>(R.id.frequencySpinner).selectedIndex = frequency
        // The defaults hint is set only when the opening index is 2. Any other start leaves the
        // hint as inflated.
        if (frequency == 2) {
            requireView().findViewById<TextView>(R.id.frequencyHintView).setText(resources.getString(R.string.defaults))
        }
        requireView().findViewById<NiceSpinner>(R.id.frequencySpinner).setOnSpinnerItemSelectedListener(object : SpinnerItemListener {
            override fun onItemSelected(position: Int) {
                // Without a purchase, positions 0 and 1 are reserved: the hint shows the premium
                // text in the accent colour and VipMultiConvertDialog opens. frequency keeps its
                // old index, so starting at 2 and picking 0 leaves 2 for Set. What happens on
                // dismiss is decided by FrequencyDismissListener, which receives this fragment.
                if (!isPurchased) {
                    if (position < 2) {
                        requireView().findViewById<TextView>(R.id.frequencyHintView).setText(resources.getString(R.string.premium))
                        requireView().findViewById<TextView>(R.id.frequencyHintView).setTextColor(resources.getColor(R.color.accent))
                        val vipMultiConvertDialog = VipMultiConvertDialog(activity)
                        vipMultiConvertDialog.show()
                        vipMultiConvertDialog.setOnDismissListener(FrequencyDismissListener(dialog))
                    } else {
                        // Position 2 restores the white colour along with the defaults text.
                        // Higher positions only clear the text, which also hides any leftover
                        // accent colour.
                        if (position == 2) {
                            requireView().findViewById<TextView>(R.id.frequencyHintView).setTextColor(resources.getColor(R.color.white))
                            requireView().findViewById<TextView>(R.id.frequencyHintView).setText(resources.getString(R.string.defaults))
                            frequency = position
                        } else {
                            requireView().findViewById<TextView>(R.id.frequencyHintView).setText("")
                            frequency = position
                        }
                    }
                } else {
                    // With a purchase, every position is accepted and the hint is left untouched.
                    frequency = position
                }
            }
        })
        // Like the frequency hint, this is set only for the opening default index. The order
        // relative to the selection does not matter, because no listener is attached yet.
        if (bitrate == 3) {
            requireView().findViewById<TextView>(R.id.bitrateHintView).setText(resources.getString(R.string.defaults))
        }
        requireView().findViewById<NiceSpinner>(R.id.bitrateSpinner).selectedIndex = bitrate
        requireView().findViewById<NiceSpinner>(R.id.bitrateSpinner).setOnSpinnerItemSelectedListener(object : SpinnerItemListener {
            override fun onItemSelected(position: Int) {
                if (!isPurchased) {
                    // Without a purchase, bitrate positions 0–2 and 5–6 are reserved, while 3, 4
                    // and 7 upward are free. Picking 6 opens VipMultiConvertDialog and leaves
                    // bitrate unchanged, while picking 7 stores 7.
                    if (position < 3 || (5 <= position && position < 7)) {
                        requireView().findViewById<TextView>(R.id.bitrateHintView).setText(resources.getString(R.string.premium))
                        requireView().findViewById<TextView>(R.id.bitrateHintView).setTextColor(resources.getColor(R.color.accent))
                        val vipMultiConvertDialog = VipMultiConvertDialog(activity)
                        vipMultiConvertDialog.show()
                        vipMultiConvertDialog.setOnDismissListener(BitrateDismissListener(dialog))
                    } else {
                        // Position 3 is the default, so it gets the white defaults hint. Other
                        // free positions clear the hint.
                        if (position == 3) {
                            requireView().findViewById<TextView>(R.id.bitrateHintView).setTextColor(resources.getColor(R.color.white))
                            requireView().findViewById<TextView>(R.id.bitrateHintView).setText(resources.getString(R.string.defaults))
                            bitrate = position
                        } else {
                            requireView().findViewById<TextView>(R.id.bitrateHintView).setText("")
                            bitrate = position
                        }
                    }
                } else {
                    // Purchased users may pick any position, including the reserved ones.
                    bitrate = position
                }
            }
        })
    }

    companion object {
        private fun openPurchase(frequencyDialog: FrequencyDialog, view: View) {
            // Opens BillingActivity with the tag "Frequency". Reserved positions unlock only after
            // onResume reloads isPurchased.
            BillingActivity.start(frequencyDialog.activity, "Frequency")
        }

        private fun closeDialog(dialog: FrequencyDialog, view: View) {
            dialog.dismiss()
        }
    }
}
