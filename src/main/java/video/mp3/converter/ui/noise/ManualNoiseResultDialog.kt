/*
 * Shows a dialog with a progress bar until setResult supplies an audio URI. Once the URI arrives,
 * the dialog plays that audio with ExoPlayer and draws its decoded waveform so the user can seek
 * in it. The player is built in onCreate and released in onDestroyView. A player listener starts
 * and stops a self-reposting runnable on the main handler, and that runnable moves the waveform
 * cursor and the mm:ss label. setResult and the listener use requireView, so they need the view to
 * exist.
 */
package video.mp3.converter.ui.noise

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AudioWaveformDecoder

import video.mp3.converter.ConverterApp
import video.mp3.converter.ui.fragment.AudioWaveData
import video.mp3.converter.ui.widget.AudioWaveView
import videotoaudio.mp3converter.videotomp3.mp3extractor.R

class ManualNoiseResultDialog : DialogFragment(), View.OnClickListener {

    private lateinit var player: ExoPlayer
    val handler = Handler(Looper.getMainLooper())
    private val enhanceProgressRunnable = PlaybackProgressUpdater()
    private var callback: ExportCallback? = null

    /**
     * Formatting in UTC turns a millisecond position into elapsed time with no local offset, so
     * 75000 becomes "01:15". The pattern has no hour field, so 3660000 shows as "01:00".
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val builder = ExoPlayer.Builder(ConverterApp.getContext())
        builder.setRenderersFactory(DefaultRenderersFactory(ConverterApp.getContext()))
        player = builder.build()
        // With playWhenReady set here, playback begins by itself once setResult prepares a media
        // item.
        player.playWhenReady = true

        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                requireView().findViewById<ImageView>(R.id.controlEnhanceView).setImageResource(
                    if (isPlaying)
                        R.drawable.dialog_enhance_pause
                    else R.drawable.dialog_enhance_play
                )
                // The updater is only queued while audio plays, so the label and cursor stop
                // polling on pause, end or buffering.
                if (isPlaying) {
                    handler.post(enhanceProgressRunnable)
                } else {
                    handler.removeCallbacks(enhanceProgressRunnable)
                }
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Only touches outside the dialog are blocked from closing it; the Other and Export
            // buttons dismiss it explicitly.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_mannul_noise_result,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player.release()
        // The handler is the main-looper handler, so removing the runnable here stops a loop that
        // would otherwise keep reposting after the view is gone.
        handler.removeCallbacks(enhanceProgressRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ConstraintLayout>(R.id.enhanceLayout).setOnClickListener {
            // There are three cases: playing pauses, a finished track rewinds to 0 and plays, and
            // anything else (paused, idle, buffering) just resumes.
            if (player.isPlaying) {
                player.playWhenReady = false
            } else if (player.playbackState == Player.STATE_ENDED) {
                // playback has ended: restart from the beginning
                player.seekTo(0L)
                player.playWhenReady = true
            } else {
                player.playWhenReady = true
            }
        }
        requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView)
            .setCallback(object : AudioWaveView.Callback {
                override fun onSeek(progress: Long) {
                    player.seekTo(progress)
                }

                // A tap on the waveform reuses the layout's click handler, so both toggle playback
                // the same way.
                override fun onTap() {
                    requireView().findViewById<ConstraintLayout>(R.id.enhanceLayout)
                        .performClick()
                }
            })

        requireView().findViewById<MaterialButton>(R.id.otherButton).setOnClickListener {
            this@ManualNoiseResultDialog.dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.exportButton).setOnClickListener {
            // The callback runs before dismissal; with no callback set, the button only closes the
            // dialog.
            callback?.onExport()
            this@ManualNoiseResultDialog.dismiss()
        }
    }

    fun setCallback(callback: ExportCallback) {
        this.callback = callback
    }

    /**
     * Decoding runs on the IO dispatcher. Duration is converted from microseconds to milliseconds,
     * so 3500000 becomes 3500, and the peaks are copied into a list. Any exception is printed and
     * yields null, which is then handed straight to the waveform view.
     */
    private suspend fun loadWave(uri: Uri): AudioWaveData? {
        return withContext(Dispatchers.IO) {
            try {
                val soundFile = AudioWaveformDecoder.decode(uri, null)
                val duration = soundFile.durationUs / 1000
                val frameGains = soundFile.peaks
                val wave = frameGains.toList()
                AudioWaveData(duration, wave)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Called once processing has produced a file. It swaps the progress bar for the buttons,
     * prepares the player, and starts the waveform decode in lifecycleScope, so playback can begin
     * before the waveform appears. Failures such as having no view yet are printed rather than
     * thrown.
     */
    fun setResult(uri: Uri) {
        try {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.otherButton).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.exportButton).visibility = View.VISIBLE
            player.setMediaItem(MediaItem.fromUri(uri))
            player.prepare()

            lifecycleScope.launch(Dispatchers.Main) {
                val data = loadWave(uri)
                requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView).setData(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the player position and pushes it to both the waveform and the time label on each run.
     */
    inner class PlaybackProgressUpdater : Runnable {
        override fun run() {
            val progress = player.currentPosition
            requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView)
                .setPlayPosition(progress)
            requireView().findViewById<TextView>(R.id.posEnhanceTextView)
                .text = timeFormat.format(progress)

            // Reposting itself every 30 ms keeps the loop running until removeCallbacks cancels
            // it.
            handler.postDelayed(enhanceProgressRunnable, 30)
        }
    }

    interface ExportCallback {
        fun onExport()
    }

}
