/*
 * Shows a two-sample audio comparison dialog: one player loads the raw noise clip and the other
 * the raw perfect clip, each with its own waveform view, position label and play/pause icon.
 * onCreate builds both players and attaches listeners whose isPlaying callback swaps the icon and
 * starts or stops a self-reposting runnable on the shared main-thread handler. onViewCreated loads
 * both waveforms on the IO dispatcher, wires the layouts and waveform taps to the same toggle
 * logic, and sends the upgrade button to BillingActivity. onDestroyView calls a() on both players
 * and clears every pending handler message.
 */
package video.mp3.converter.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AudioWaveLoader

import videotoaudio.mp3converter.videotomp3.mp3extractor.R
import video.mp3.converter.ConverterApp
import video.mp3.converter.billing.BillingActivity
import video.mp3.converter.ui.fragment.AudioWaveData
import video.mp3.converter.ui.widget.AudioWaveView

class AudioEnhanceDialog : DialogFragment(), View.OnClickListener {
    private lateinit var noisePlayer: ExoPlayer
    private lateinit var enhancePlayer: ExoPlayer

    /**
     * Shared by both progress runnables; because it runs on the main looper, their view updates
     * happen on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    private val noiseProgressRunnable = NoiseProgressRunnable()

    private val enhanceProgressRunnable = EnhanceProgressRunnable()

    /**
     * Applied to the millisecond position as a date pattern, so 75000 ms shows as 01:15.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        noisePlayer = ExoPlayer.Builder(ConverterApp.context)
            .setRenderersFactory(DefaultRenderersFactory(ConverterApp.context))
            .build()
        noisePlayer.playWhenReady = false
        // The isPlaying flag drives both the icon and the progress loop: true posts the runnable,
        // which then reposts itself, and false removes it, so only the player's own state decides
        // whether the label keeps updating.
        noisePlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                requireView().findViewById<ImageView>(R.id.controlNoiseView)
                    .setImageResource(
                        if (isPlaying) R.drawable.dialog_enhance_pause
                        else R.drawable.dialog_enhance_play
                    )
                if (isPlaying) {
                    handler.post(noiseProgressRunnable)
                } else {
                    handler.removeCallbacks(noiseProgressRunnable)
                }
            }
        })
        // Both players are created, given their listener and loaded here, before any view exists,
        // so by the time a click reaches them the media is already set.
        noisePlayer.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.noise)))
        noisePlayer.prepare()

        enhancePlayer = ExoPlayer.Builder(ConverterApp.context)
            .setRenderersFactory(DefaultRenderersFactory(ConverterApp.context))
            .build()
        enhancePlayer.playWhenReady = false
        enhancePlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                requireView().findViewById<ImageView>(R.id.controlEnhanceView)
                    .setImageResource(
                        if (isPlaying) R.drawable.dialog_enhance_pause
                        else R.drawable.dialog_enhance_play
                    )
                if (isPlaying) {
                    handler.post(enhanceProgressRunnable)
                } else {
                    handler.removeCallbacks(enhanceProgressRunnable)
                }
            }
        })
        enhancePlayer.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.perfect)))
        enhancePlayer.prepare()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Drops the title bar and makes the window background transparent so only the inflated
        // layout is drawn; touches outside the dialog do not close it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_audio_enhance,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        noisePlayer.release()
        enhancePlayer.release()
        // Removing every callback stops both 30 ms loops, which would otherwise keep calling
        // requireView and throw once the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on Main, but each loadWave call suspends onto IO, so the noise waveform is read and
        // shown before the enhanced one is read.
        lifecycleScope.launch(Dispatchers.Main) {
            val waveData = loadWave(R.raw.ser_noise)
            requireView().findViewById<AudioWaveView>(R.id.waveNoiseView).setData(waveData)

            val waveEnhanceData = loadWave(R.raw.ser_perfect)
            requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView).setData(waveEnhanceData)
        }

        requireView().findViewById<ConstraintLayout>(R.id.noiseLayout)
            .setOnClickListener {
                // Toggle rule: if this player reports x() it gets t(false); if w() is 4 it is
                // moved to 0 first; either way it gets t(true) and the other player, if
                // it reports x(), gets t(false).
                if (noisePlayer.isPlaying) {
                    noisePlayer.playWhenReady = false
                } else {
                    // 4: playback has ended, restart from the beginning
                    if (noisePlayer.playbackState == Player.STATE_ENDED) {
                        noisePlayer.seekTo(0L)
                    }
                    noisePlayer.playWhenReady = true

                    if (enhancePlayer.isPlaying) {
                        enhancePlayer.playWhenReady = false
                    }
                }
            }
        requireView().findViewById<ConstraintLayout>(R.id.enhanceLayout)
            .setOnClickListener {
                if (enhancePlayer.isPlaying) {
                    enhancePlayer.playWhenReady = false
                } else {
                    // 4: playback has ended, restart from the beginning
                    if (enhancePlayer.playbackState == Player.STATE_ENDED) {
                        enhancePlayer.seekTo(0L)
                    }
                    enhancePlayer.playWhenReady = true

                    if (noisePlayer.isPlaying) {
                        noisePlayer.playWhenReady = false
                    }
                }
            }

        // Tapping the waveform replays a click on its layout so both share one toggle path; a seek
        // hands the position straight to p, the same call the toggle uses with 0L.
        requireView().findViewById<AudioWaveView>(R.id.waveNoiseView)
            .setCallback(object : AudioWaveView.Callback {
                override fun onTap() {
                    requireView().findViewById<ConstraintLayout>(R.id.noiseLayout).performClick()
                }

                override fun onSeek(pos: Long) {
                    noisePlayer.seekTo(pos)
                }
            })

        requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView)
            .setCallback(object : AudioWaveView.Callback {
                override fun onTap() {
                    requireView().findViewById<ConstraintLayout>(R.id.enhanceLayout).performClick()
                }

                override fun onSeek(pos: Long) {
                    enhancePlayer.seekTo(pos)
                }
            })

        requireView().findViewById<TextView>(R.id.enhanceButton)
            .setOnClickListener {
                // The "enhance" string is passed to BillingActivity.start, and the dialog is
                // dismissed right after starting it.
                BillingActivity.start(requireContext(), "enhance")
                dismiss()
            }
    }

    /**
     * Reads the waveform for a raw resource off the main thread and returns the result to the
     * suspended caller's dispatcher.
     */
    private suspend fun loadWave(waveRes: Int): AudioWaveData {
        return withContext(Dispatchers.IO) {
            AudioWaveLoader.readWaveData(ConverterApp.context, waveRes)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    /**
     * Reads U() from the noise player, pushes it to the waveform and the label, then reposts
     * itself every 30 ms until the listener or onDestroyView removes it.
     */
    inner class NoiseProgressRunnable : Runnable {
        override fun run() {
            val pos = noisePlayer.currentPosition
            requireView().findViewById<AudioWaveView>(R.id.waveNoiseView).setPlayPosition(pos)
            requireView().findViewById<TextView>(R.id.posNoiseTextView)
                .text = timeFormat.format(pos)
            handler.postDelayed(this, 30)
        }
    }

    /**
     * Same 30 ms loop as the noise runnable, but for the enhanced player, its waveform and its
     * position label.
     */
    inner class EnhanceProgressRunnable : Runnable {
        override fun run() {
            val pos = enhancePlayer.currentPosition
            requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView).setPlayPosition(pos)
            requireView().findViewById<TextView>(R.id.posEnhanceTextView)
                .text = timeFormat.format(pos)
            handler.postDelayed(this, 30)
        }
    }


    companion object {
        /** The noise row's click, for callers outside the sheet: the same toggle as a tap on it. */
        @JvmStatic
        fun onNoiseLayoutClick(dialog: AudioEnhanceDialog, view: View) {
            dialog.requireView().findViewById<ConstraintLayout>(R.id.noiseLayout).performClick()
        }
    }
}
