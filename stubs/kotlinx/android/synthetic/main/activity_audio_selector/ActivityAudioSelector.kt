/*
 * Stand-in for what Kotlin Android Extensions (kotlinx.android.synthetic), which kotlin-maven-plugin
 * no longer runs, generated for layout activity_audio_selector: a property per view the screen
 * uses, looked up by its id.
 */
package kotlinx.android.synthetic.main.activity_audio_selector

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import video.mp3.converter.ad.view.NativeRenderView
import video.mp3.converter.ui.widget.PreloadRecyclerView
import videotoaudio.mp3converter.videotomp3.mp3extractor.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.ivArrow: ImageView get() = findViewById(R.id.ivArrow)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.recyclerView: PreloadRecyclerView get() = findViewById(R.id.recyclerView)
val Activity.btnNext: View get() = findViewById(R.id.btnNext)
val Activity.adView: NativeRenderView get() = findViewById(R.id.adView)
