/*
 * Shows a bottom sheet where the user renames an audio file, picks one of three output qualities
 * and can compare two sample clips. Two players are built in onCreate from raw resources and
 * released in onDestroyView. Each player's listener swaps its row's play/pause icon and starts or
 * stops a 30 ms loop on the shared main-thread handler that moves a waveform cursor. Waveform data
 * loads in a lifecycle-scoped coroutine. Each quality button writes the edited name and quality
 * into the AudioModel from the arguments, dismisses, then notifies the SaveListener; the top
 * quality first checks the purchase state.
 */
package video.mp3.converter.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AudioWaveLoader
import unnamed.EncodedStrings
import unnamed.ProStatus

import videotoaudio.mp3converter.videotomp3.mp3extractor.R

import video.mp3.converter.ConverterApp
import video.mp3.converter.billing.BillingActivity
import video.mp3.converter.ffmpeg.meta.AudioModel
import video.mp3.converter.ui.fragment.AudioWaveData
import video.mp3.converter.ui.widget.AudioWaveView

class SaveDialog : BottomSheetDialogFragment() {

    /**
     * Single callback fired after a quality button has updated the model and dismissed the dialog;
     * there is at most one, set through setOnSaveListener, and with none set the save goes
     * unannounced.
     */
    interface SaveListener {
        fun onSave()
    }

    var quality: Int = 0

    /**
     * Main-looper handler shared by both progress loops, so every waveform update runs on the UI
     * thread; onDestroyView clears every pending message on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Both players are created in onCreate and released in onDestroyView, so they must not be
     * touched before the first or after the second.
     */
    private lateinit var noisePlayer: ExoPlayer
    private lateinit var enhancePlayer: ExoPlayer

    private var onSaveListener: SaveListener? = null

    /**
     * Suspends while AudioWaveLoader reads the raw resource on the IO dispatcher and resumes the
     * caller with the result, so the caller's dispatcher is not blocked during decoding.
     */
    private suspend fun loadWave(resId: Int): AudioWaveData {
        return withContext(Dispatchers.IO) {
            AudioWaveLoader.readWaveData(ConverterApp.context(), resId)
        }
    }

    /**
     * Toggles the enhanced sample: a playing clip is paused, an ended clip is rewound and
     * replayed, and any other state starts playback and pauses the noise sample so the two are not
     * heard together.
     */
    private fun onPauseEnhanceClick(view: View) {
        if (enhancePlayer.isPlaying) {
            enhancePlayer.setPlayWhenReady(false)
        } else if (enhancePlayer.playbackState == 4) {
            // restart a clip that has played to the end
            enhancePlayer.seekTo(0L)
            enhancePlayer.setPlayWhenReady(true)
        } else {
            enhancePlayer.setPlayWhenReady(true)
            if (noisePlayer.isPlaying) {
                noisePlayer.setPlayWhenReady(false)
            }
        }
    }

    /**
     * Mirror of onPauseEnhanceClick with the roles swapped; it is reached from the normal row and
     * from a tap on the noise waveform.
     */
    private fun onPauseNoiseClick(view: View) {
        if (noisePlayer.isPlaying) {
            noisePlayer.setPlayWhenReady(false)
        } else if (noisePlayer.playbackState == 4) {
            // restart a clip that has played to the end
            noisePlayer.seekTo(0L)
            noisePlayer.setPlayWhenReady(true)
        } else {
            noisePlayer.setPlayWhenReady(true)
            if (enhancePlayer.isPlaying) {
                enhancePlayer.setPlayWhenReady(false)
            }
        }
    }

    /**
     * Copies the edited name into the model without the .mp3 extension: empty text, or text that
     * is only ".mp3", leaves the model's name as it was. Example: "song.mp3" becomes "song", while
     * "clip.m4a" is stored whole, and the suffix is stripped once, so "a.mp3.mp3" becomes "a.mp3".
     * A null model makes this a no-op.
     */
    private fun saveName(audioModel: video.mp3.converter.ffmpeg.meta.AudioModel?) {
        requireView().findViewById<TextInputEditText>(R.id.nameEditText).text?.toString()?.let {
            if (it.isNotEmpty()) {
                var newName = it
                if (newName.endsWith(".mp3")) {
                    newName = newName.removeSuffix(".mp3")
                }
                if (newName.isNotEmpty()) {
                    audioModel?.setFileName(newName)
                }
            }
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = ConverterApp.context()

        // Noise sample player: loads the raw normal clip, is prepared without playing, and is set
        // quieter than the enhanced player, which keeps its default volume.
        noisePlayer = ExoPlayer.Builder(ctx).apply {
            setMediaSourceFactory(DefaultMediaSourceFactory(ctx))
        }.build().apply {
            playWhenReady = false
            addListener(object : Player.Listener {
                // A true flag shows the pause icon and starts the noise progress loop; false shows
                // the play icon and removes the pending loop step, leaving the cursor where it is.
                override fun onIsPlayingChanged(p0: Boolean) {
                    requireView().findViewById<ImageView>(R.id.controlNoiseView).apply {
                        setImageResource(if (p0) R.drawable.dialog_enhance_pause else R.drawable.dialog_enhance_play)
                    }
                    if (p0) {
                        handler.post(noiseProgressRunnable)
                    } else {
                        handler.removeCallbacks(noiseProgressRunnable)
                    }
                }

            })
            setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.normal)))
            prepare()
            volume = 0.7f
        }

        // Enhanced sample player, built the same way from the raw pro clip; its listener drives
        // the enhance row instead of the noise row.
        enhancePlayer = ExoPlayer.Builder(ctx).apply {
            setMediaSourceFactory(DefaultMediaSourceFactory(ctx))
        }.build().apply {
            playWhenReady = false
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(p0: Boolean) {
                    requireView().findViewById<ImageView>(R.id.controlEnhanceView).apply {
                        setImageResource(if (p0) R.drawable.dialog_enhance_pause else R.drawable.dialog_enhance_play)
                    }
                    if (p0) {
                        handler.post(enhanceProgressRunnable)
                    } else {
                        handler.removeCallbacks(enhanceProgressRunnable)
                    }
                }

            })
            setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.pro)))
            prepare()
        }
    }

    /**
     * The behavior is read from the dialog handed to the show listener and one setting on it is
     * changed, so the change is made once the sheet is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val bsd = dialogInterface as BottomSheetDialog
            var bottomSheet = BottomSheetBehavior<FrameLayout>()
            bottomSheet = bsd.behavior
            bottomSheet.isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_save, container, true)

    /**
     * Players are released and every pending handler step is removed, so no progress loop calls
     * requireView after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        noisePlayer.release()
        enhancePlayer.release()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The model comes from the arguments under the editor's key; when it is missing, later
        // uses go through null checks, so buttons still dismiss and notify.
        val audioModel = arguments?.getParcelable<AudioModel>(EncodedStrings.decode(-6076305208056L))

        // The waveforms load one after another in a coroutine tied to this fragment's lifecycle,
        // on the main dispatcher so setData runs on the UI thread; the enhance waveform appears
        // only after the noise waveform is decoded.
        lifecycleScope.launch(Dispatchers.Main) {
            val noiseData = loadWave(R.raw.ser_noise)
            requireView().findViewById<AudioWaveView>(R.id.waveNoiseView)
                .setData(noiseData)

            val enhanceData = loadWave(R.raw.ser_perfect)
            requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView)
                .setData(enhanceData)
        }

        requireView().findViewById<ConstraintLayout>(R.id.normalLayout).setOnClickListener {
            onPauseNoiseClick(it)
        }

        requireView().findViewById<ConstraintLayout>(R.id.proLayout).setOnClickListener {
            onPauseEnhanceClick(it)
        }

        // Dragging on the noise waveform seeks the noise player to the given time; a plain tap
        // clicks the normal row so it toggles playback exactly as the row does.
        requireView().findViewById<AudioWaveView>(R.id.waveNoiseView).setCallback(object :
            AudioWaveView.Callback {
            override fun onSeek(time: Long) {
                noisePlayer.seekTo(time)
            }

            override fun onTap() {
                requireView().findViewById<ConstraintLayout>(R.id.normalLayout).performClick()
            }
        })

        requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView).setCallback(object :
            AudioWaveView.Callback {
            override fun onSeek(time: Long) {
                enhancePlayer.seekTo(time)
            }

            override fun onTap() {
                requireView().findViewById<ConstraintLayout>(R.id.proLayout).performClick()
            }
        })

        // Prefilled with name and extension; saveName strips .mp3 again, so an untouched mp3 name
        // keeps its stored value.
        requireView().findViewById<TextInputEditText>(R.id.nameEditText)
            .setText("${audioModel?.fileName}.${audioModel?.format}")

        // Size estimates multiply the model's duration by 8, 16 and 40 and format the product as a
        // byte count; a duration of 1000 gives 8000, 16000 and 40000 bytes. A missing model gives
        // zero.
        requireView().findViewById<TextView>(R.id.lowSizeView).text =
            "~${Formatter.formatFileSize(activity, (audioModel?.duration ?: 0L) * 8)}"

        requireView().findViewById<TextView>(R.id.normalSizeView).text =
            "~${Formatter.formatFileSize(activity, (audioModel?.duration ?: 0L) * 16)}"

        requireView().findViewById<TextView>(R.id.highSizeView).text =
            "~${Formatter.formatFileSize(activity, (audioModel?.duration ?: 0L) * 40)}"

        // Each quality button writes name, then quality 0, 1 or 2, into the model, dismisses, and
        // only then calls the listener, so the model is complete before onSave runs.
        requireView().findViewById<MaterialButton>(R.id.lowButton)
            .setOnClickListener {
                saveName(audioModel)
                audioModel?.setQuality(0)
                dismiss()
                onSaveListener?.onSave()
            }

        requireView().findViewById<MaterialButton>(R.id.normalButton)
            .setOnClickListener {
                saveName(audioModel)
                audioModel?.setQuality(1)
                dismiss()
                onSaveListener?.onSave()
            }

        requireView().findViewById<MaterialButton>(R.id.highButton)
            .setOnClickListener {
                // The top quality is saved only when the purchase check passes; otherwise the
                // billing screen opens with the "UltraQuality" tag and the dialog stays open with
                // the model unchanged.
                if (ProStatus.isPro()) {
                    saveName(audioModel)
                    audioModel?.setQuality(2)
                    dismiss()
                    onSaveListener?.onSave()
                } else {
                    BillingActivity.start(context, "UltraQuality")
                }
            }
    }

    /**
     * Replaces any earlier listener; set it before a button is pressed or that save is not
     * announced.
     */
    fun setOnSaveListener(listener: SaveListener) {
        onSaveListener = listener
    }

    // ── Progress runnables ────────────────────────────────────────────────────

    private val noiseProgressRunnable = object : Runnable {
        // Moves the noise waveform cursor to the player's position and reschedules itself every 30
        // ms until the listener or onDestroyView removes it from the handler.
        override fun run() {
            requireView().findViewById<AudioWaveView>(R.id.waveNoiseView)
                .setPlayPosition(noisePlayer.currentPosition)
            handler.postDelayed(this, 30)
        }
    }

    private val enhanceProgressRunnable = object : Runnable {
        // Same 30 ms loop for the enhance waveform and player.
        override fun run() {
            requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView)
                .setPlayPosition(enhancePlayer.currentPosition)
            handler.postDelayed(this, 30)
        }
    }
}
