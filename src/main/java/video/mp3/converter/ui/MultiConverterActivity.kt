/*
 * Batch-converts a list of videos to MP3 audio with FFmpeg and then hands the results to a results
 * screen. The list arrives through the launching intent and can grow or change later through
 * activity results. On convert, each video gets its own main-thread coroutine, which builds an
 * ffmpeg command from that video's audio settings, runs it, and publishes the output file. A
 * counter shared by all the coroutines counts both finished and failed jobs. Once the counter
 * reaches the list size, only the successful outputs are passed on to MultiResultActivity and this
 * screen closes.
 */
package video.mp3.converter.ui

import android.util.Log
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.microsoft.appcenter.analytics.Analytics
import kotlinx.android.synthetic.main.activity_multi_converter.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import unnamed.AddClickListener
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics
import unnamed.BaseActivity
import unnamed.EventLogger
import unnamed.CommandBuilder
import unnamed.FileUtils
import unnamed.VideoMetaAdapter
import video.mp3.converter.ffmpeg.meta.AudioMeta
import video.mp3.converter.ffmpeg.meta.AudioModel
import video.mp3.converter.ffmpeg.meta.VideoMeta
import video.mp3.converter.ui.fragment.ProgressFragment
import videotoaudio.mp3converter.videotomp3.mp3extractor.R

class MultiConverterActivity : BaseActivity(), ProgressFragment.DismissListener {

    /**
     * The adapter is given this same list instance, so any change to it must be followed by a
     * notify call on the adapter.
     */
    private val videoMetas: ArrayList<VideoMeta> = ArrayList()
    /**
     * Only videos whose ffmpeg run succeeded end up here, so this list can be shorter than
     * videoMetas.
     */
    private val audioMetas: ArrayList<AudioMeta> = ArrayList()

    private var progressFragment: ProgressFragment? = null
    /**
     * Each conversion coroutine overwrites this with the session it just launched.
     */
    private var process: FFmpegSession? = null

    /**
     * Counts jobs that ended, whether or not they succeeded, so the results screen opens even if
     * some conversions failed.
     */
    private var completedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_converter)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.toolbar_background)
        immersionBar.init()
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        toolbar.navigationIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // The list may be absent from the intent, in which case the screen starts empty.
        intent.getParcelableArrayListExtra<VideoMeta>("VideoMetaList")?.let(videoMetas::addAll)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = VideoMetaAdapter(this, videoMetas)
        addButton.setOnClickListener(AddClickListener(this, 1))
    }

    @Suppress("UNUSED_PARAMETER")
    fun convert(view: View) {
        // The dialog lets the user cancel, which reaches onDismiss and cancels FFmpeg work.
        progressFragment = ProgressFragment.show(this, this)
        progressFragment?.setProgress("0/${videoMetas.size}")
        videoMetas.forEachIndexed { _, videoMeta ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Videos with no audio settings of their own get MP3 at "128 CBR", named from the
                // title up to its first dot: "clip.final.mp4" becomes "clip.mp3".
                val model = videoMeta.audioModel ?: run {
                    val fileName = try {
                        "${videoMeta.title.split(".")[0]}.mp3"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "${System.currentTimeMillis()}.mp3"
                    }
                    AudioModel(fileName, "MP3", "128 CBR")
                }
                val dstPath =
                    FileUtils.getOutputPath(model.fileName, "converter", model.format)
                // On Android 10 only, a video that has no file path is first copied from its
                // content URI to a file so ffmpeg gets a real path. Storing the path means the
                // copy happens once per video.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    if (videoMeta.filePath == null) {
                        val source = Uri.parse(videoMeta.uri)
                        val path = copyMediaStoreToFile(source)
                        videoMeta.filePath = path
                    }
                }
                val audioMeta = AudioMeta()
                audioMeta.name = model.fileName
                probeFormat(videoMeta.filePath, audioMeta)
                model.toString()
                val command = CommandBuilder()
                command.add("-hide_banner")
                command.add("-i")
                // The input is quoted so that spaces in the path do not split it into several
                // arguments; the output path at the end is quoted the same way.
                command.add("\"${videoMeta.filePath}\"")
                command.add("-vn")
                command.add("-acodec")
                command.add("libmp3lame")
                // Filters are joined with commas in a fixed order. For example, volume 1.5 with a
                // 3 second fade-in gives "volume=1.5,afade=in:st=0.0:d=3".
                if (model.volume != 1F || model.fadeIn > 0 || model.fadeOut > 0) {
                    command.add("-af")
                    val filters = StringBuilder()
                    if (model.volume != 1F) {
                        val volume = "volume=${model.volume}"
                        filters.append(volume)
                    }
                    if (model.fadeIn > 0) {
                        filters.apply {
                            if (isNotEmpty()) {
                                append(",")
                            }
                            val fadeIn = "afade=in:st=0.0:d=${model.fadeIn}"
                            append(fadeIn)
                        }
                    }
                    if (model.fadeOut > 0) {
                        filters.apply {
                            if (isNotEmpty()) {
                                append(",")
                            }
                            // The fade-out is placed so that it ends at the end of the track. The
                            // probed duration is in milliseconds, so 200000 ms with a 5 second
                            // fade gives st=195.0. This depends on probeFormat having filled the
                            // duration first.
                            val startTime = audioMeta.duration / 1000F - model.fadeOut
                            val fadeOut = "afade=out:st=$startTime:d=${model.fadeOut}"
                            append(fadeOut)
                        }
                    }
                    command.add(filters.toString())
                }
                // Quality 2 forces 320 kbit/s and quality 0 forces VBR quality 8. Any other value
                // falls back to the model's bitrate string: "128 CBR" becomes "-b:a 128k", while
                // "190 VBR" maps to -qscale:a 2. An unlisted VBR value falls back to quality 4.
                when (model.quality) {
                    2 -> {
                        command.add("-b:a")
                        command.add("320k")
                    }
                    0 -> {
                        command.add("-qscale:a")
                        command.add("8")
                    }
                    else -> {
                        val bitrate = model.bitrate
                        if (bitrate.contains("CBR")) {
                            command.add("-b:a")
                            val kilobit = bitrate.replace(" CBR", "") + "k"
                            command.add(kilobit)
                        } else {
                            command.add("-qscale:a")
                            when (bitrate.replace(" VBR", "")) {
                                "245" -> command.add("0")
                                "190" -> command.add("2")
                                "165" -> command.add("4")
                                "135" -> command.add("6")
                                "85" -> command.add("8")
                                else -> command.add("4")
                            }
                        }
                    }
                }
                val params = HashMap<String, String>()
                // Only qualities 0 to 2 get a label. Any other value logs the event with an empty
                // map.
                when (model.quality) {
                    2 -> params["quality"] = "ultra"
                    1 -> params["quality"] = "high"
                    0 -> params["quality"] = "normal"
                }
                // Blank tags are skipped, so the output file gets no empty artist, album or genre
                // entries.
                model.artist?.let { artist ->
                    if (artist.isNotBlank()) {
                        command.add("-metadata")
                        command.add("artist=\"${model.artist}\"")
                    }
                }
                model.album?.let { album ->
                    if (album.isNotBlank()) {
                        command.add("-metadata")
                        command.add("album=\"${model.album}\"")
                    }
                }
                model.genre?.let { genre ->
                    if (genre.isNotBlank()) {
                        command.add("-metadata")
                        command.add("genre=\"${model.genre}\"")
                    }
                }
                EventLogger.logEvent("ConvertQuality", params)
                Analytics.trackEvent("ConvertQuality", params)
                installLogCallback()
                command.add("\"$dstPath\"")
                val cmd = command.build()
                process = exec(cmd)
                // A failed or cancelled run still advances the counter and may trigger the
                // hand-off to the results screen. It does this before logging, and no AudioMeta is
                // added for that video.
                if (!ReturnCode.isSuccess(this@MultiConverterActivity.process?.returnCode)) {
                    completedCount++
                    progressFragment?.setProgress("$completedCount/${videoMetas.size}")
                    if (completedCount == videoMetas.size) {
                        val intent = Intent(this@MultiConverterActivity, MultiResultActivity::class.java)
                        intent.putParcelableArrayListExtra("AudioMetaList", audioMetas)
                        startActivity(intent)
                        finish()
                    }
                    Log.e("MultiConverterActivity", String.format(
                        "Creating AUDIO failed with state %s and rc %s.%s",
                        this@MultiConverterActivity.process?.state,
                        this@MultiConverterActivity.process?.returnCode,
                        this@MultiConverterActivity.process?.output
                    ))
                    return@launch
                }
                // Below Android 10 the output file is media-scanned and referenced by a file URI.
                // On Android 10 and above it is copied into the shared "converter" folder as
                // audio/mpeg, and the URI of that copy is used instead.
                val audioUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    FileUtils.scanFile(this@MultiConverterActivity, dstPath)
                    val dstFile = File(dstPath)
                    Uri.fromFile(dstFile)
                } else {
                    val dstFile = dstPath!!
                    val folder = "converter"
                    val mimeType = "audio/mpeg"
                    val displayName = model.fileName
                    copyFileToMediaStore(dstFile, folder, mimeType, displayName)
                }
                completedCount++
                progressFragment?.setProgress("$completedCount/${videoMetas.size}")
                audioMeta.uri = audioUri.toString()
                // The size is read from the local output path, not from the MediaStore copy.
                audioMeta.size = File(dstPath).length()
                audioMetas.add(audioMeta)
                // Whichever coroutine finishes last starts the results screen and closes this one.
                // This check must stay after audioMetas.add, or the last result would be missing
                // from the list.
                if (completedCount == videoMetas.size) {
                    val intent = Intent(this@MultiConverterActivity, MultiResultActivity::class.java)
                    intent.putParcelableArrayListExtra("AudioMetaList", audioMetas)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun onFfmpegStatistics(statistics: Statistics) {
    }

    override fun onDismiss(confirmed: Boolean) {
        if (confirmed) {
            // FFmpegKit.cancel() with no session id cancels every running session, not just the
            // latest one.
            FFmpegKit.cancel()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow simply closes the screen. It does not cancel any conversion that
        // is still running.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1000 appends newly picked videos, and request 2000 replaces an edited video that
        // has the same id.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableArrayListExtra<VideoMeta>("VideoMetaList")?.let {
                videoMetas.addAll(it)
                // The inserted range starts at the old size: with 3 existing and 2 new items, the
                // size is 5 and the range starts at index 3 with count 2.
                recyclerView.adapter?.notifyItemRangeInserted(
                    videoMetas.size - it.size,
                    it.size
                )
                recyclerView.adapter?.notifyItemRangeChanged(
                    videoMetas.size - it.size,
                    it.size
                )
            }
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            val meta = data?.getParcelableExtra<VideoMeta>("VideoMeta")
            meta?.let {
                // Every entry with a matching id is replaced and redrawn, so duplicate ids would
                // all take the edited value.
                videoMetas.forEachIndexed { index, videoMeta ->
                    if (videoMeta.id == it.id) {
                        videoMetas[index] = it
                        recyclerView.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
