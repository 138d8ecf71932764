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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.SoundFile
import unnamed.ba
import unnamed.bu0
import unnamed.cr1
import unnamed.ew0
import unnamed.h51
import unnamed.hr1
import unnamed.j51
import unnamed.l51
import unnamed.mh1
import unnamed.vx1
import unnamed.yp1
import unnamed.zt0
import unnamed.zw

import video.mp3.converter.ConverterApp
import video.mp3.converter.ui.fragment.AudioWaveData
import video.mp3.converter.ui.widget.AudioWaveView
import videotoaudio.mp3converter.videotomp3.mp3extractor.R

class ManualNoiseResultDialog : DialogFragment(), View.OnClickListener {

    private lateinit var player: mh1
    /**
     * Main-looper handler, so the progress runnable updates views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    private val enhanceProgressRunnable = PlaybackProgressUpdater()
    /**
     * Set only through setCallback and not kept in saved state, so it is null after the fragment
     * is recreated.
     */
    private var callback: ExportCallback? = null

    /**
     * format() reads a number as epoch milliseconds and prints only minutes and seconds, so a
     * position past one hour wraps around.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.US)

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val builder = mh1.a(ConverterApp.getContext())
        builder.b(zw(ConverterApp.getContext()))
        player = builder.a()
        player.t(true)

        player.j(object : l51.d {
            override fun N(isLoading: Boolean) {

            }

            override fun a(crop: vx1) {

            }

            override fun B(state: Int) {

            }

            override fun v(state: Boolean) {

            }

            override fun b() {

            }

            override fun Q(value: bu0) {

            }

            override fun i0() {

            }

            override fun S(value: yp1, reason: Int) {

            }

            override fun k0(width: Int, height: Int) {

            }

            override fun s(metadata: ba) {

            }

            override fun e(mediaItem: Boolean) {

            }

            override fun c0(value: j51) {

            }

            override fun m(first: l51.e, second: l51.e, state: Int) {

            }

            override fun f() {

            }

            override fun d0(wrapper: l51.a) {

            }

            override fun q(list: MutableList<Any?>) {

            }

            override fun P(play: Boolean, state: Int) {

            }

            override fun R() {

            }

            override fun X(first: cr1, second: hr1) {
            }

            override fun c() {
            }

            override fun W() {
            }

            override fun y(speed: Float) {
            }

            override fun n0(isPlaying: Boolean) {
                requireView().findViewById<ImageView>(R.id.controlEnhanceView).setImageResource(
                    if (isPlaying)
                        R.drawable.dialog_enhance_pause
                    else R.drawable.dialog_enhance_play
                )
                // Each post starts the self-rescheduling progress loop, and removing the callbacks
                // is its only stop signal.
                if (isPlaying) {
                    handler.post(enhanceProgressRunnable)
                } else {
                    handler.removeCallbacks(enhanceProgressRunnable)
                }
            }

            override fun h0(item: zt0, r: Int) {

            }

            override fun g0(b: Boolean, r: Int) {

            }

            override fun i() {

            }

            override fun T(state: Int) {

            }

            override fun e0(video: ew0) {

            }

            override fun V(cues: MutableList<Any?>) {

            }

            override fun k(repeat: Int) {

            }

            override fun d() {

            }

            override fun l(value: l51.c) {

            }

            override fun O(value: h51) {

            }

        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets only the inflated layout's own background show.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Touches outside the dialog don't cancel it, so it closes through the buttons or a
            // back press.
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
        player.a()
        // Stops the progress loop, whose run() calls requireView() and would throw once the view
        // is gone.
        handler.removeCallbacks(enhanceProgressRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ConstraintLayout>(R.id.enhanceLayout).setOnClickListener {
            if (player.x()) {
                player.t(false)
            } else if (player.w() == 4) {
                // playback has ended: restart from the beginning
                player.p(0L)
                player.t(true)
            } else {
                player.t(true)
            }
        }
        requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView)
            .setCallback(object : AudioWaveView.Callback {
                override fun onSeek(progress: Long) {
                    player.p(progress)
                }

                // A tap on the waveform goes through the same play/pause toggle as a tap on the
                // surrounding layout.
                override fun onClick() {
                    requireView().findViewById<ConstraintLayout>(R.id.enhanceLayout)
                        .performClick()
                }
            })

        requireView().findViewById<MaterialButton>(R.id.otherButton).setOnClickListener {
            this@ManualNoiseResultDialog.dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.exportButton).setOnClickListener {
            // The callback runs before dismiss; if none was set, the button only closes the
            // dialog.
            callback?.onExport()
            this@ManualNoiseResultDialog.dismiss()
        }
    }

    fun setCallback(callback: ExportCallback) {
        this.callback = callback
    }

    /**
     * Returns null on any decoding failure, and that null is passed straight to setData.
     */
    private suspend fun loadWave(uri: Uri): AudioWaveData? {
        return withContext(Dispatchers.IO) {
            try {
                val soundFile = SoundFile.create(uri, null)
                val duration = soundFile.duration
                val frameGains = soundFile.frameGains
                // Copies the gains into a list for AudioWaveData.
                val wave = frameGains.toList()
                AudioWaveData(duration, wave)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Must run after onCreateView; before that, requireView() throws, the catch swallows it, and
     * the call has no effect.
     */
    fun setResult(uri: Uri) {
        try {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.otherButton).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.exportButton).visibility = View.VISIBLE
            player.E(zt0.b(uri))
            player.b()

            // Starts on Main so setData touches the view on the UI thread, while loadWave does the
            // decoding on IO.
            lifecycleScope.launch(Dispatchers.Main) {
                val data = loadWave(uri)
                requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView).setData(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class PlaybackProgressUpdater : Runnable {
        override fun run() {
            val progress = player.U()
            requireView().findViewById<AudioWaveView>(R.id.waveEnhanceView)
                .setPlayPosition(progress)
            requireView().findViewById<TextView>(R.id.posEnhanceTextView)
                .text = timeFormat.format(progress)

            // Reschedules itself every 30 ms, so the loop runs until something removes it from the
            // handler; only the player callback and onDestroyView do that.
            handler.postDelayed(enhanceProgressRunnable, 30)
        }
    }

    interface ExportCallback {
        fun onExport()
    }

}
