/*
 * Shows the result of an audio enhancement for the file whose Uri arrives in the "uri" argument,
 * with playback, a waveform and the option to keep or discard it. onCreate builds enhancePlayer
 * and loads the Uri, and its listener starts or stops ProgressRunnable as playback changes.
 * onViewCreated loads the waveform off the main thread and wires the play/pause layout, the wave
 * view's tap and seek callbacks, and the two buttons. ProgressRunnable reschedules itself on
 * handler every 30 ms until onDestroyView or a pause removes it. Discarding deletes the file on a
 * background executor and dismisses at once.
 */
package video.mp3.converter.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor
import unnamed.AppExecutors
import unnamed.AudioWaveformDecoder
import video.mp3.converter.ConverterApp
import video.mp3.converter.ui.fragment.AudioWaveData
import video.mp3.converter.ui.widget.AudioWaveView
import videotoaudio.mp3converter.videotomp3.mp3extractor.R

class EnhanceResultDialog : DialogFragment(), View.OnClickListener {

    private lateinit var enhancePlayer: ExoPlayer
    /**
     * Bound to the main looper, so ProgressRunnable and the playback listener touch views only on
     * the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    private val enhanceProgressRunnable = ProgressRunnable()
    /**
     * Turns a Long position into minutes and seconds for posEnhanceTextView; Locale.US keeps the
     * digits ASCII.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = ExoPlayer.Builder(ConverterApp.getInstance())
        builder.setRenderersFactory(DefaultRenderersFactory(ConverterApp.getInstance()))
        enhancePlayer = builder.build()
        enhancePlayer.playWhenReady = false
        // Swaps the play/pause icon and starts or stops the progress loop, so the loop runs only
        // while isPlaying is true.
        enhancePlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                view!!.findViewById<ImageView>(R.id.controlEnhanceView).setImageResource(if (isPlaying) R.drawable.dialog_enhance_pause else R.drawable.dialog_enhance_play)
                if (isPlaying) {
                    handler.post(enhanceProgressRunnable)
                } else {
                    handler.removeCallbacks(enhanceProgressRunnable)
                }
            }
        })

        // Without a "uri" argument nothing is handed to enhancePlayer, and the dialog shows no
        // playable audio.
        arguments?.getParcelable<Uri>("uri")?.let {
            val media = MediaItem.fromUri(it)
            enhancePlayer.setMediaItem(media)
            enhancePlayer.prepare()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_audio_enhance_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadWave switches to Dispatchers.IO and returns here on Main, so setData runs on the UI
        // thread; a failed load passes null.
        lifecycleScope.launch(Dispatchers.Main) {
            val model = loadWave()
            view.findViewById<AudioWaveView>(R.id.waveEnhanceView).setData(model)
        }

        view.findViewById<ConstraintLayout>(R.id.enhanceLayout).setOnClickListener {
            // When x() is true the tap calls t(false); otherwise it calls t(true).
            if (enhancePlayer.isPlaying) {
                enhancePlayer.playWhenReady = false
            } else {
                // When w() reports 4, p(0L) is called before t(true); in every other state only
                // t(true) is called.
                if (enhancePlayer.playbackState == Player.STATE_ENDED) {
                    enhancePlayer.seekTo(0L)
                    enhancePlayer.playWhenReady = true
                } else {
                    enhancePlayer.playWhenReady = true
                }
            }
        }

        // A tap on the waveform reuses the layout's toggle, and a drag hands its value straight to
        // enhancePlayer.p.
        view.findViewById<AudioWaveView>(R.id.waveEnhanceView).setCallback(object : AudioWaveView.Callback {
            override fun onTap() {
                view.findViewById<ConstraintLayout>(R.id.enhanceLayout).performClick()
            }

            override fun onSeek(size: Long) {
                enhancePlayer.seekTo(size)
            }
        })

        // Keeping the result only dismisses, leaving the enhanced file in place.
        view.findViewById<TextView>(R.id.enhanceButton).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.cancelTextView).setOnClickListener {
            // Creates the shared AppExecutors on first use; the second null check inside the lock
            // stops two threads from each building one.
            if (AppExecutors.instance == null) {
                synchronized(AppExecutors::class.java) {
                    if (AppExecutors.instance == null) {
                        AppExecutors.instance = AppExecutors()
                    }
                }
            }
            // Remove the enhanced file in the background
            (AppExecutors.instance.executor as Executor).execute {
                arguments?.getParcelable<Uri>("uri")?.let {
                    // From API 29 the Uri itself is deleted through the content resolver; below
                    // that the file at the Uri's path is removed and its MediaStore audio row is
                    // deleted by matching the _data column.
                    if (Build.VERSION.SDK_INT >= 29) {
                        try {
                            ConverterApp.getInstance().contentResolver.delete(it, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            val file = File(it.path!!)
                            file.delete()
                            val filePath = it.path
                            ConverterApp.getInstance().contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", arrayOf(filePath))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Runs right after the delete is queued, so the dialog closes without waiting for the
            // deletion to finish.
            dismiss()
        }
    }

    /**
     * Calls a() on enhancePlayer and drops any pending ProgressRunnable, so the 30 ms loop stops
     * before the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        enhancePlayer.release()
        handler.removeCallbacks(enhanceProgressRunnable)
    }

    /**
     * Decodes the "uri" audio on the IO dispatcher, turns its frame gains into a list with h9.j,
     * and returns null on any exception.
     */
    private suspend fun loadWave(): AudioWaveData? {
        return withContext(Dispatchers.IO) {
            try {
                val soundFile = AudioWaveformDecoder.decode(arguments?.getParcelable("uri"), null)
                val duration = soundFile.durationUs / 1000
                val list = soundFile.peaks.toList()
                AudioWaveData(duration, list)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {

        }
    }

    /**
     * Pushes the current position from U() to the waveform and the time label on each run.
     */
    inner class ProgressRunnable : Runnable {
        override fun run() {
            val position = enhancePlayer.currentPosition
            view!!.findViewById<AudioWaveView>(R.id.waveEnhanceView).setPlayPosition(position)
            view!!.findViewById<TextView>(R.id.posEnhanceTextView).text = timeFormat.format(position)
            // Reschedules itself, so the label updates about 33 times a second until
            // removeCallbacks is called.
            handler.postDelayed(enhanceProgressRunnable, 30)
        }
    }

}
