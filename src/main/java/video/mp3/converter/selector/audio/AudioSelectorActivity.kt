/*
 * Lets the user pick audio files from device folders, then acts on the pick according to the
 * integer route read from the launching intent. A pick can be collected into a multi-file
 * selection, returned to the caller as the activity result, or passed to a follow-up screen.
 * Folders load once in onCreate, and the first folder's media is then fetched page by page, with
 * onLoadMore asking for the next page while hasMore is set. The title view's tags carry the
 * current folder id, its count and its index in the popup between callbacks. Switching folders
 * saves the list, page and hasMore of the folder being left and restores them on return, or else
 * reloads it from page 1. Users without pro status also get a native ad and, if one is ready, an
 * interstitial.
 */
package video.mp3.converter.selector.audio

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.anythink.nativead.api.NativeAd
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_audio_selector.*
import unnamed.AdManager
import unnamed.AudioAdapter
import unnamed.AudioFolder
import unnamed.AudioListLoadCallback
import unnamed.AudioMedia
import unnamed.BaseActivity
import unnamed.ColorPicker
import unnamed.EncodedStrings
import unnamed.FolderPopup
import unnamed.FormatClickListener
import unnamed.InterstitialAdManager
import unnamed.LoadCompleteCallback
import unnamed.LoadFoldersTask
import unnamed.LoadMoreCallback
import unnamed.MediaLoadTask
import unnamed.MediaLoader
import unnamed.NativeAdListener
import unnamed.ProStatus
import unnamed.StringDecoder
import unnamed.VipDialog
import video.mp3.converter.ffmpeg.meta.AudioMeta
import video.mp3.converter.ui.AudioEditorActivity
import video.mp3.converter.ui.BoosterActivity
import video.mp3.converter.ui.FormatActivity
import video.mp3.converter.ui.SplitActivity
import video.mp3.converter.ui.noise.NoiseRemovalActivity
import video.mp3.converter.ui.widget.PreloadRecyclerView
import videotoaudio.mp3converter.videotomp3.mp3extractor.R

/**
 * Serves as its own listener for title and arrow clicks, list preloading, item taps and folder
 * choices; onCreate wires each of these callbacks to its view.
 */
class AudioSelectorActivity : BaseActivity(), View.OnClickListener, PreloadRecyclerView.OnPreloadListener,
    AudioAdapter.OnItemClickListener, FolderPopup.OnFolderSelectListener {

    companion object {
        const val NO_ROUTE = 0
    }

    @JvmField var adapter: AudioAdapter? = null
    var folderPopup: FolderPopup? = null
    /**
     * Defaults to 1 and is replaced in onCreate. Routes 2, 3 and 5 collect several picks, 1003 and
     * 1005 return the pick as a result, and the remaining routes open a screen for a single file.
     */
    var route = 1
    @JvmField var hasMore = true
    /**
     * One-based page of the current folder; set to 1 before each fresh load and raised by
     * onLoadMore before it requests.
     */
    var page = 1
    /**
     * Filled and emptied only by onItemClick in the multi-select routes.
     */
    val selectedMedia: ArrayList<AudioMedia> = ArrayList()
    @JvmField var unusedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_selector)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.toolbar_background)
        immersionBar.init()
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        val navigationIcon = toolbar.navigationIcon
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
        // Reads "route" first, then a second key, then 1. With neither extra present, route is 1,
        // so a tap opens the editor.
        route = intent.getIntExtra("route", intent.getIntExtra(EncodedStrings.decode(-39022999335672L), 1))
        folderPopup = FolderPopup(this)
        folderPopup!!.arrowView = ivArrow
        folderPopup!!.folderAdapter.listener = this
        tvTitle.setOnClickListener(this)
        ivArrow.setOnClickListener(this)
        tvTitle.setText(R.string.all)
        // Starting at -1L means the first popup choice counts as a folder change unless a folder's
        // id is -1.
        tvTitle.setTag(R.id.view_tag, -1L)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setReachBottomRow(2)
        recyclerView.setOnRecyclerViewPreloadListener(this)
        // Routes 3, 5 and 2 let the user pick several files
        adapter = AudioAdapter(
            this,
            route == 3 || route == 5 || route == 2,
            this
        )
        recyclerView.setAdapter(adapter)
        // Set on the shared loader before any of the tasks below use it.
        MediaLoader.getInstance(this).mediaType = 2
        // Runs once the folders are loaded and returns early if the activity is finishing. It then
        // stores the folders and starts page 1 of the folder at index 0, recording that folder's
        // count and index 0 in the title tags for onFolderSelected.
        LoadFoldersTask(MediaLoader.getInstance(this)) { data: MutableList<AudioFolder>?, loadedCount: Int, isEnd: Boolean ->
            if (isFinishing) {
                return@LoadFoldersTask
            }
            hasMore = isEnd
            if (data.isNullOrEmpty()) {
                return@LoadFoldersTask
            }
            folderPopup!!.setFolders(data)
            page = 1
            val folder = folderPopup!!.getFolder(0)
            if (folder != null) {
                tvTitle.setTag(R.id.view_count_tag, folder.count)
                tvTitle.setTag(R.id.view_index_tag, 0)
                val folderId = folder.id
                recyclerView.setEnabledLoadMore(true)
                // Forced to true for the first page fetch, replacing the value taken from isEnd
                // above.
                hasMore = true
                MediaLoader.getInstance(this).loadMedia(
                    folderId,
                    page,
                    AudioListLoadCallback(this)
                )
            }
        }.execute()
        // Only the multi-select routes get a Next button to move on with the collected files.
        if (route == 3 || route == 5 || route == 2) {
            btnNext.setVisibility(View.VISIBLE)
            btnNext.setOnClickListener(FormatClickListener(this, 0))
        }
        // At most one interstitial is shown: the first placement if it is ready, otherwise the
        // second.
        if(!ProStatus.isPro()){
            AdManager.getInstance().loadNativeAd("NATIVE_PLACEMENT_ID", object : NativeAdListener{
                override fun onAdLoaded(ad: NativeAd?) {
                    adView.setVisibility(View.VISIBLE)
                    adView.renderAd(ad)
                }

                override fun onAdFailed() {
                    adView.setVisibility(View.GONE)
                }
            })
            if(InterstitialAdManager.getInstance().isAdReady("INTERSTITIAL_PLACEMENT_ID_1")){
                InterstitialAdManager.getInstance().show(this, "INTERSTITIAL_PLACEMENT_ID_1")
            }else if(InterstitialAdManager.getInstance().isAdReady("INTERSTITIAL_PLACEMENT_ID_2")){
                InterstitialAdManager.getInstance().show(this, "INTERSTITIAL_PLACEMENT_ID_2")
            }
        }else{
            adView.setVisibility(View.GONE)
        }
    }

    /**
     * Releases every placement onCreate may have requested, including for pro users, for whom none
     * were requested.
     */
    override fun onDestroy() {
        super.onDestroy()
        InterstitialAdManager.getInstance().release("INTERSTITIAL_PLACEMENT_ID_1")
        InterstitialAdManager.getInstance().release("INTERSTITIAL_PLACEMENT_ID_2")
        AdManager.getInstance().destroyNativeAd("NATIVE_PLACEMENT_ID")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The title and the arrow share this handler, which toggles the folder popup. The popup opens
     * only once the folder list is non-empty.
     */
    override fun onClick(view: View) {
        if (folderPopup!!.isShowing) {
            folderPopup!!.dismiss()
        } else if (folderPopup!!.folderAdapter.getItems().size != 0) {
            folderPopup!!.showAsDropDown(toolbar)
        }
    }

    /**
     * In the multi-select routes, the shared list toggles each tap. In routes 1003 and 1005 the
     * pick goes back to the caller. Otherwise the pick opens a screen and this activity closes.
     */
    override fun onItemClick(media: AudioMedia, position: Int) {
        if (route == 3 || route == 5 || route == 2) {
            // Tapping an already selected file always deselects it, before any limit check runs.
            if (selectedMedia.contains(media)) {
                selectedMedia.remove(media)
                return
            }
            // Without pro status, mixing allows two files. With A and B selected, tapping C clears
            // C's selected flag, refreshes its row and shows the upgrade dialog, so C is never
            // added.
            if (route == 5 && selectedMedia.size >= 2) {
                if(!ProStatus.isPro()){
                    media.selected = false
                    adapter?.notifyItemChanged(position)
                    val vip = VipDialog(
                        this,
                        R.string.dialog_vip_mix
                    )
                    vip.show()
                    return
                }
            }

            // Without pro status, route 2 allows one file: a second distinct tap is undone the
            // same way, with a different message.
            if (route == 2 && selectedMedia.size > 0) {
                if(!ProStatus.isPro()){
                    media.selected = false
                    adapter?.notifyItemChanged(position)
                    val dialog = VipDialog(
                        this,
                        R.string.dialog_multi_format_desc
                    )
                    dialog.show()
                    return
                }
            }
            if (selectedMedia.contains(media)) {
                selectedMedia.remove(media)
            } else {
                selectedMedia.add(media)
            }
        } else if (route == 1003 || route == 1005) {
            // Opened to pick a track for another screen: hand it back as the result
            val audioMeta = AudioMeta()
            audioMeta.setId(System.currentTimeMillis())
            audioMeta.setPath(media.path)
            audioMeta.setUri(media.uri)
            audioMeta.setDuration(media.duration)
            audioMeta.setMimeType(media.mimeType())
            audioMeta.setName(media.name)
            audioMeta.setColor(ColorPicker.pickColor())
            audioMeta.setVolume(1.0f)
            // The activity's own launching intent is reused as the result, with the picked track
            // added under the key that its caller reads.
            intent.putExtra(StringDecoder.decode(if (route == 1003) -33946347991800L else -38730941559544L), audioMeta)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Built the same way as the returned track, but without color or volume.
            val audioMeta = AudioMeta()
            audioMeta.setId(System.currentTimeMillis())
            audioMeta.setPath(media.path)
            audioMeta.setUri(media.uri)
            audioMeta.setDuration(media.duration)
            audioMeta.setMimeType(media.mimeType())
            audioMeta.setName(media.name)
            if (route == 1) {
                val intent = Intent(this, AudioEditorActivity::class.java)
                intent.putExtra(StringDecoder.decode(-5792837366520L), audioMeta as Parcelable?)
                startActivity(intent)
            } else if (route == 2) {
                val intent = Intent(this, FormatActivity::class.java)
                intent.putExtra(StringDecoder.decode(-30134565252210L), audioMeta as Parcelable?)
                startActivity(intent)
            } else if (route == 6) {
                val intent = Intent(this, BoosterActivity::class.java)
                intent.putExtra(StringDecoder.decode(-15991237946482L), audioMeta as Parcelable?)
                startActivity(intent)
            } else if (route == 4) {
                val intent = Intent(this, SplitActivity::class.java)
                intent.putExtra(StringDecoder.decode(-64891587359480L), audioMeta as Parcelable?)
                startActivity(intent)
            } else if (route == 7) {
                val intent = Intent(this, NoiseRemovalActivity::class.java)
                intent.putExtra(StringDecoder.decode(-55255828966514L), audioMeta as Parcelable?)
                startActivity(intent)
            }
            // Closes the picker after any single pick, even when the route matches none of the
            // screens above.
            finish()
        }
    }

    /**
     * The title tag view_tag holds the previous folder id. If the same folder is chosen again,
     * only the title, the count tag and the popup dismissal change.
     */
    override fun onFolderSelected(
        position: Int,
        folderId: Long,
        title: String?,
        mediaList: MutableList<AudioMedia>?
    ) {
        tvTitle.setText(title)
        val lastFolderId = tvTitle.getTag(R.id.view_tag) as Long
        tvTitle.setTag(
            R.id.view_count_tag,
            if (folderPopup!!.getFolder(position) != null) folderPopup!!.getFolder(position).count else 0
        )
        if (lastFolderId != folderId) {
            var isFound = false
            // Remember the state of the folder being left so it can be restored later
            val lastFolder = folderPopup!!.getFolder(
                tvTitle.getTag(R.id.view_index_tag) as Int
            )
            lastFolder.mediaList = adapter!!.getItems()
            lastFolder.page = page
            lastFolder.hasMore = hasMore
            tvTitle.setTag(R.id.view_index_tag, position)
            val folder = folderPopup!!.getFolder(position)
            // A folder is restored only if it has a non-empty cached list; an empty or missing
            // list falls through to a reload from page 1.
            if (folder != null && folder.mediaList != null && folder.mediaList.size > 0) {
                adapter!!.setItems(folder.mediaList)
                page = folder.page
                hasMore = folder.hasMore
                recyclerView.scrollToPosition(0)
                isFound = true
            }
            if (!isFound) {
                page = 1
                MediaLoader.getInstance(this).loadMedia(
                    folderId,
                    page,
                    LoadCompleteCallback(this)
                )
            }
        }
        // Recorded after the comparison above, so the next selection compares against this folder.
        tvTitle.setTag(R.id.view_tag, folderId)
        folderPopup!!.dismiss()
    }

    /**
     * Raises page before requesting. For example, with page 1 shown, the next call asks the
     * current folder, whose id is read from the title tag, for page 2.
     */
    override fun onLoadMore() {
        if (adapter != null && hasMore) {
            page += 1
            val folderId = tvTitle.getTag(R.id.view_tag) as Long
            MediaLoadTask(
                MediaLoader.getInstance(this),
                folderId,
                30,
                page,
                LoadMoreCallback(this)
            ).execute()
        }
    }
}
