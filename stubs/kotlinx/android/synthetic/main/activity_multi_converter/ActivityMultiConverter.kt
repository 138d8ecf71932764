/*
 * Stand-in for what Kotlin Android Extensions (kotlinx.android.synthetic), which kotlin-maven-plugin
 * no longer runs, generated for layout activity_multi_converter: a property per view the screen
 * uses, looked up by its id.
 */
package kotlinx.android.synthetic.main.activity_multi_converter

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import videotoaudio.mp3converter.videotomp3.mp3extractor.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.addButton: View get() = findViewById(R.id.addButton)
