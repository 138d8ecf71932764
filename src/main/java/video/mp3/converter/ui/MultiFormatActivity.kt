/*
 * Converts a batch of audio items passed in the launching intent into one chosen format with
 * FFmpeg, then hands the successful outputs to a results screen. onCreate fills audioMetas from
 * the intent and shows two lists: the source items and the format choices. convert opens a
 * progress dialog, reads the selected format from the FormatAdapter and launches one main-thread
 * coroutine per source item. Each coroutine builds an ffmpeg command, runs it through exec,
 * publishes the output and bumps the shared completedCount. When that count reaches the item
 * count, convertedMetas is sent to MultiResultActivity and this screen finishes; dismissing the
 * dialog as canceled calls FFmpegKit.cancel().
 */
package video.mp3.converter.ui

import android.util.Log
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AudioMetaAdapter
import unnamed.BaseActivity
import unnamed.CommandBuilder
import unnamed.FileUtils
import unnamed.FormatAdapter
import unnamed.MimeUtils
import unnamed.NameUtils
import video.mp3.converter.ffmpeg.meta.AudioMeta
import video.mp3.converter.ui.fragment.ProgressFragment
import videotoaudio.mp3converter.videotomp3.mp3extractor.R

class MultiFormatActivity : BaseActivity(), FormatAdapter.Listener, ProgressFragment.DismissListener {

    companion object {

        const val DEFAULT_INDEX = 0

    }


    /**
     * Holds the session from the latest exec call; every coroutine overwrites it and then reads
     * its return code and failure details straight away.
     */
    private var session: FFmpegSession? = null
    private var progressFragment: ProgressFragment? = null
    /**
     * Counts finished items, failed ones included, so the batch can end when it equals
     * audioMetas.size; it is only changed inside coroutines launched on Dispatchers.Main.
     */
    private var completedCount = 0

    /**
     * Source items taken from the intent; if the extra is absent this stays empty.
     */
    private val audioMetas = ArrayList<AudioMeta>()
    /**
     * Gets only the outputs whose ffmpeg run succeeded, in the order they finished.
     */
    private val convertedMetas = ArrayList<AudioMeta>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_format)
        ImmersionBar.with(this).statusBarColor(R.color.toolbar_background).init()

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        val upArrow = findViewById<Toolbar>(R.id.toolbar).navigationIcon
        // Tints the up arrow with SRC_IN, so the icon keeps its shape but takes the given color.
        upArrow?.setColorFilter(-0x1, PorterDuff.Mode.SRC_IN)

        val intent: Intent = intent
        intent.getParcelableArrayListExtra<AudioMeta>("AudioMetaList")?.also { audioMetas.addAll(it) }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@MultiFormatActivity)
            adapter = AudioMetaAdapter(this@MultiFormatActivity, audioMetas)
        }

        val formatRecyclerView = findViewById<RecyclerView>(R.id.formatRecyclerView)
        formatRecyclerView.let {
            // A grid with a span count of 1 lays the formats out as a single column.
            it.layoutManager = GridLayoutManager(this, 1)
            val audioFormatAdapter = FormatAdapter(this, this)
            it.adapter = audioFormatAdapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts one conversion per source item and shows progress as "done/total", beginning at
     * "0/N".
     */
    fun convert(view: View) {
        progressFragment = ProgressFragment.show(this, this)
        progressFragment?.setProgress("0/${audioMetas.size}")

        val adapter = findViewById<RecyclerView>(R.id.formatRecyclerView).adapter
        // The adapter's selected index picks the format string; it is lowercased so it matches the
        // when branches below and can serve as the file extension.
        val selectedFormat = (adapter as FormatAdapter).formats[adapter.selected]


        val format = selectedFormat.lowercase()

        for (audioMeta in audioMetas) {
            lifecycleScope.launch(Dispatchers.Main) {
                val audioFile = AudioMeta().apply {
                    // The output name is the source name passed through NameUtils.removeExtension,
                    // followed by a dot and the format.
                    name = NameUtils.removeExtension(audioMeta.name) + "." + format
                    duration = audioMeta.duration
                    mimeType = MimeUtils.guessMimeTypeFromExtension(format)
                }


                val outputPath = FileUtils.getOutputPath(audioFile.name, "formatter", format)

                // Only on API level 29 exactly, the source path is replaced by what
                // copyMediaStoreToFile returns for the item's content uri, and that path is then
                // given to ffmpeg.
                if (Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
                    audioMeta.path = copyMediaStoreToFile(Uri.parse(audioMeta.uri))
                }

                audioFile.path = outputPath

                // Builds -i "<input>" -acodec <codec> "<output>"; the quotes keep paths with
                // spaces as one argument. For example, "wav" selects pcm_s16le and "mp3" selects
                // libmp3lame.
                val command = CommandBuilder().apply {
                    add("-i")
                    add("\"" + audioMeta.path + "\"")
                    add("-acodec")
                    when (format) {
                        "aac" -> {
                            add("aac")
                        }
                        "flac" -> {
                            add("flac")
                        }
                        "mp3" -> {
                            add("libmp3lame")
                        }
                        "ogg" -> {
                            add("libvorbis")
                        }
                        "wav" -> {
                            add("pcm_s16le")
                        }
                    }
                    installLogCallback()
                    add("\"$outputPath\"")
                }

                session = exec(command.build())


                // The return code is read from the session that exec just returned.
                if (ReturnCode.isSuccess(session?.returnCode)) {

                    // Below API 29 the output file is media-scanned and its file uri is used. From
                    // 29 on, it is copied into MediaStore under "formatter" and the uri returned
                    // by that copy is used.
                    val uri = if (Build.VERSION.SDK_INT < 29) {
                        FileUtils.scanFile(this@MultiFormatActivity, outputPath)
                        Uri.fromFile(File(outputPath))
                    } else {

                        val mimeType = MimeUtils.guessMimeTypeFromExtension(format)
                        copyFileToMediaStore(outputPath, "formatter", mimeType, audioFile.name)
                    }

                    completedCount++
                    progressFragment?.setProgress("${completedCount}/${audioMetas.size}")

                    audioFile.uri = uri.toString()
                    // The recorded size is the byte length of the output file on disk.
                    audioFile.size = File(outputPath).length()

                    convertedMetas.add(audioFile)

                    // Whichever coroutine finishes last opens the results screen, so with three
                    // items the third completion (3 == 3) triggers it.
                    if (completedCount == audioMetas.size) {
                        val intent = Intent(
                            this@MultiFormatActivity,
                            MultiResultActivity::class.java
                        )
                        intent.putParcelableArrayListExtra("AudioMetaList", convertedMetas)
                        startActivity(intent)
                        finish()
                    }

                } else {
                    // A failed file still counts towards completion
                    completedCount++
                    progressFragment?.setProgress("${completedCount}/${audioMetas.size}")

                    if (completedCount == audioMetas.size) {
                        val intent = Intent(
                            this@MultiFormatActivity,
                            MultiResultActivity::class.java
                        )
                        intent.putParcelableArrayListExtra("AudioMetaList", convertedMetas)
                        startActivity(intent)
                        finish()
                    }

                    // Logs the session state, return code and fail stack trace; the progress count
                    // has already been advanced above.
                    Log.e("MultiFormatActivity", String.format("Creating AUDIO failed with state %s and rc %s.%s", session?.state, session?.returnCode, session?.failStackTrace))

                }
            }
        }
    }


    /**
     * Nothing happens here; cancelling is handled in onDismiss.
     */
    override fun onCancel() {

    }

    override fun onFfmpegStatistics(event: Statistics) {
    }

    /**
     * Only a dismissal flagged as canceled stops work; FFmpegKit.cancel() with no session id
     * cancels all running sessions.
     */
    override fun onDismiss(canceled: Boolean) {
        if (canceled) {
            FFmpegKit.cancel()
        }
    }
}
