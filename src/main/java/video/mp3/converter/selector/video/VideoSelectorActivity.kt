/*
 * Lets the user pick videos from device folders in a paged three-column grid, then either hands
 * them back to the caller or opens a converter screen. Folders come from LoadFoldersTask, and the
 * first folder's first page is loaded when it finishes. The folder popup switches folders, and
 * each AudioFolder keeps its own loaded items, page and hasMore so that returning to a folder
 * needs no reload. The title TextView's tags hold the current folder id, media count and folder
 * index. Non-pro users may select only one video and are shown ads.
 */
package video.mp3.converter.selector.video

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.anythink.nativead.api.NativeAd
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdManager
import unnamed.AudioFolder
import unnamed.AudioMedia
import unnamed.BaseActivity
import unnamed.DensityUtil
import unnamed.FirstPageCallback
import unnamed.FolderPopup
import unnamed.FolderPopup.OnFolderSelectListener
import unnamed.InterstitialAdManager
import unnamed.LoadFoldersTask
import unnamed.MediaLoadTask
import unnamed.MediaLoader
import unnamed.MediaLoader.LoadCallback
import unnamed.NativeAdListener
import unnamed.NextPageCallback
import unnamed.ProStatus
import unnamed.SpacingDecoration
import unnamed.ToastUtil
import unnamed.VideoAdapter
import unnamed.VipDialog
import video.mp3.converter.ad.view.NativeRenderView
import video.mp3.converter.ui.ConverterActivity
import video.mp3.converter.ui.MultiConverterActivity
import video.mp3.converter.ffmpeg.meta.VideoMeta
import video.mp3.converter.ui.widget.PreloadRecyclerView
import video.mp3.converter.ui.widget.PreloadRecyclerView.OnPreloadListener
import videotoaudio.mp3converter.videotomp3.mp3extractor.R

class VideoSelectorActivity : BaseActivity(), OnFolderSelectListener, View.OnClickListener, OnPreloadListener, VideoAdapter.SelectionListener {
    /**
     * Created in onCreate; most methods dereference it with !!, so they must not run before
     * onCreate.
     */
    var folderPopup: FolderPopup? = null
    var mediaAdapter: VideoAdapter? = null
    /**
     * Whether the current folder has further pages; onLoadMore requests nothing while it is false,
     * and its value is saved on the folder when the user switches away.
     */
    var hasMore = true
    /**
     * One-based page number of the current folder. It is incremented before each further request,
     * so the first onLoadMore after page 1 asks for page 2.
     */
    var currentPage = 1
    /**
     * Read from the "route" extra. The value 1 returns the selection to the caller; any other
     * value, including the default 0, opens a converter.
     */
    var route = 0
    var pendingIndex = 0

    /**
     * Kept in selection order, which becomes the order of the VideoMeta list and of its ids in
     * next.
     */
    val selectedVideos = ArrayList<AudioMedia>()

    /**
     * Toggles membership: a video already in the list is removed, otherwise it is added, unless a
     * non-pro user already has one selected.
     */
    override fun onMediaSelected(video: AudioMedia, position: Int) {
        if (selectedVideos.contains(video)) {
            selectedVideos.remove(video)
        } else {
            // Selecting more than one video requires the pro version
            if (selectedVideos.size > 0 && !ProStatus.isPro()) {
                // Clears the flag and redraws the row so the grid does not show as checked a video
                // that was never added to selectedVideos.
                video.selected = false
                if (mediaAdapter != null) {
                    mediaAdapter!!.notifyItemChanged(position)
                }
                VipDialog(this).show()
                return
            }
            selectedVideos.add(video)
        }
    }

    /**
     * Needs at least one selection, then follows one of three paths: the route 1 result, a single
     * video to ConverterActivity, or several videos to MultiConverterActivity.
     */
    fun next(view: View) {
        if (selectedVideos.size == 0) {
            ToastUtil.show(R.string.toast_select_least_one)
            return
        }

        if (route == 1) {
            val result = ArrayList<VideoMeta>()
            // Ids start at the current time and rise by one per item, so videos in one batch get
            // distinct ids; three selections at time T get T, T+1 and T+2.
            var baseId = System.currentTimeMillis()
            for (audio in selectedVideos) {
                val metadata = VideoMeta()
                metadata.id = baseId++
                metadata.title = audio.name
                metadata.path = audio.path
                metadata.size = audio.size
                metadata.duration = audio.duration
                metadata.dateAdded = audio.dateAdded
                metadata.folderName = audio.bucketName
                result.add(metadata)
            }
            // Puts the list into the intent that started this activity, so the caller finds it
            // under "VideoMetaList" in the returned result.
            intent.putParcelableArrayListExtra("VideoMetaList", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }

        if (selectedVideos.size == 1) {
            val audio = selectedVideos[0]
            val metadata = VideoMeta()
            metadata.id = System.currentTimeMillis()

            val intent = Intent(this, ConverterActivity::class.java)
            metadata.title = audio.name
            metadata.path = audio.path
            metadata.size = audio.size
            metadata.duration = audio.duration
            metadata.dateAdded = audio.dateAdded
            metadata.folderName = audio.bucketName

            intent.putExtra("VideoMeta", metadata)
            startActivity(intent)
            // Finishing removes the selector, so pressing back from the converter does not return
            // here.
            finish()
        } else {
            val result = ArrayList<VideoMeta>()
            var baseId = System.currentTimeMillis()
            for (audio in selectedVideos) {
                val metadata = VideoMeta()
                metadata.id = baseId++
                metadata.title = audio.name
                metadata.path = audio.path
                metadata.size = audio.size
                metadata.duration = audio.duration
                metadata.dateAdded = audio.dateAdded
                metadata.folderName = audio.bucketName
                result.add(metadata)
            }

            val intent = Intent(this, MultiConverterActivity::class.java)
            intent.putParcelableArrayListExtra("VideoMetaList", result)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Toggles the folder popup. It only opens once folders have been loaded, so taps before then
     * do nothing.
     */
    override fun onClick(v: View) {
        if (folderPopup!!.isShowing) {
            folderPopup!!.dismiss()
        } else {
            if (folderPopup!!.folderAdapter.items.isNotEmpty()) {
                folderPopup!!.showAsDropDown(findViewById(R.id.toolbar))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_selector)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.toolbar_background)
            init()
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = getSupportActionBar()!!
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)

        val navigationIcon = findViewById<Toolbar>(R.id.toolbar).getNavigationIcon()
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        }
        // Must be read before next can run, because next branches on it.
        route = getIntent().getIntExtra("route", ZERO)
        folderPopup = FolderPopup(this)
        folderPopup!!.arrowView = findViewById<ImageView>(R.id.ivArrow)
        // Choosing a folder in the popup calls onFolderSelected on this activity.
        folderPopup!!.folderAdapter.listener = this

        findViewById<TextView>(R.id.tvTitle).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivArrow).setOnClickListener(this)

        // The title view keeps the current folder id, its media count and its index as tags
        findViewById<TextView>(R.id.tvTitle).setText(R.string.all)
        // onFolderSelected and onLoadMore cast this tag to Long, so it must always hold a Long.
        // onLoadMore also uses it as the folder id for further pages.
        findViewById<TextView>(R.id.tvTitle).setTag(R.id.view_tag, -1L)

        findViewById<PreloadRecyclerView>(R.id.recyclerView).setLayoutManager(GridLayoutManager(this, 3))
        val i = DensityUtil.dpToPx(this, 4f)
        findViewById<PreloadRecyclerView>(R.id.recyclerView).addItemDecoration(SpacingDecoration(i))
        findViewById<PreloadRecyclerView>(R.id.recyclerView).setReachBottomRow(2)
        findViewById<PreloadRecyclerView>(R.id.recyclerView).setOnRecyclerViewPreloadListener(this)
        mediaAdapter = VideoAdapter(this, this)
        findViewById<PreloadRecyclerView>(R.id.recyclerView).setAdapter(mediaAdapter)

        // Set on the shared loader instance before the tasks below use it.
        MediaLoader.getInstance(this).mediaType = 3
        LoadFoldersTask(MediaLoader.getInstance(this),
            object : LoadCallback<AudioFolder?> {
                override fun onComplete(audioFolders: MutableList<AudioFolder?>?, code: Int, more: Boolean) {
                    // The callback can arrive after the user has left; returning early avoids
                    // touching views of a finishing activity.
                    if (isFinishing()) {
                        return
                    }
                    // Later overwritten with true once a first folder exists, just before its
                    // first page is requested.
                    this@VideoSelectorActivity.hasMore = more

                    if (audioFolders != null) {
                        folderPopup!!.setFolders(audioFolders)
                        currentPage = 1
                        val folder = folderPopup!!.getFolder(0)
                        if (folder != null) {
                            findViewById<TextView>(R.id.tvTitle).setTag(R.id.view_count_tag, folder.count)
                            // Stored as an Int because onFolderSelected reads it back with as Int
                            // to find the folder being left.
                            findViewById<TextView>(R.id.tvTitle).setTag(R.id.view_index_tag, ZERO)
                            val id = folder.id
                            findViewById<PreloadRecyclerView>(R.id.recyclerView).setEnabledLoadMore(true)
                            hasMore = true
                            MediaLoader.getInstance(this@VideoSelectorActivity)
                                .loadMedia(id, currentPage, FirstPageCallback(this@VideoSelectorActivity))
                        }
                    }
                }

            }).execute()

        // Ads run only for non-pro users. The native ad view appears when an ad loads and is
        // hidden on failure. At most one interstitial is shown, the first of the two placements
        // that is ready.
        if (!ProStatus.isPro()) {
            AdManager.getInstance().loadNativeAd("native_placement_id", object : NativeAdListener {
                override fun onAdLoaded(nativeAd: NativeAd?) {
                    findViewById<NativeRenderView>(R.id.adView).setVisibility(View.VISIBLE)
                    findViewById<NativeRenderView>(R.id.adView).renderAd(nativeAd)
                }

                override fun onAdFailed() {
                    findViewById<NativeRenderView>(R.id.adView).setVisibility(View.GONE)
                }
            })

            if (InterstitialAdManager.getInstance().isAdReady("interstitial_placement_id_1")) {
                InterstitialAdManager.getInstance().show(this, "interstitial_placement_id_1")
            } else if (InterstitialAdManager.getInstance().isAdReady("interstitial_placement_id_2")) {
                InterstitialAdManager.getInstance().show(this, "interstitial_placement_id_2")
            }

        } else {
            findViewById<NativeRenderView>(R.id.adView).setVisibility(View.GONE)
        }
    }

    /**
     * Releases the same native and interstitial placements that onCreate may have used.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdManager.getInstance().destroyNativeAd("native_placement_id")
        InterstitialAdManager.getInstance().release("interstitial_placement_id_1")
        InterstitialAdManager.getInstance().release("interstitial_placement_id_2")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFolderSelected(folderIndex: Int, folderId: Long, folderName: String, folderMedias: List<AudioMedia>) {
        findViewById<TextView>(R.id.tvTitle).setText(folderName)

        val lastId = findViewById<TextView>(R.id.tvTitle).getTag(R.id.view_tag) as Long
        val currentId = folderId

        // The count tag is refreshed even when the same folder is picked again; it falls back to
        // ZERO if no folder exists at that index.
        findViewById<TextView>(R.id.tvTitle).setTag(R.id.view_count_tag,
            if (folderPopup!!.getFolder(folderIndex) != null) folderPopup!!.getFolder(folderIndex)!!.count else ZERO)

        // Work happens only on a real switch. The folder being left, found through the index tag,
        // stores the adapter's items, currentPage and hasMore. The new folder's cache is then
        // restored, or its page 1 is loaded. For example, leave folder A at page 3 and come back:
        // A's items, page 3 and hasMore return without a reload, and the list scrolls to the top.
        if (lastId != currentId) {
            // Remember the loaded items and paging state of the folder being left
            val lastIndex = findViewById<TextView>(R.id.tvTitle).getTag(R.id.view_index_tag) as Int
            // The !! requires the index tag to point at an existing folder, which holds once
            // folders have been loaded.
            val folder = folderPopup!!.getFolder(lastIndex)!!
            folder.mediaList = mediaAdapter!!.getItems()
            folder.page = currentPage
            folder.hasMore = hasMore
            findViewById<TextView>(R.id.tvTitle).setTag(R.id.view_index_tag, folderIndex)

            val childFolder = folderPopup!!.getFolder(folderIndex)
            var needLoadAtOnce = true
            if (childFolder != null) {
                val medias = childFolder.mediaList
                if (medias != null && medias.size > 0) {
                    mediaAdapter!!.setItems(medias)
                    currentPage = childFolder.page
                    hasMore = childFolder.hasMore
                    findViewById<PreloadRecyclerView>(R.id.recyclerView).scrollToPosition(0)
                    needLoadAtOnce = false
                }
            }

            // Without cached items the new folder starts again from page 1.
            if (needLoadAtOnce) {
                currentPage = 1
                MediaLoader.getInstance(this).loadMedia(currentId, currentPage, FirstPageCallback(this))
            }
        }

        // Updated only after the comparison above, so that comparison sees the previous folder's
        // id.
        findViewById<TextView>(R.id.tvTitle).setTag(R.id.view_tag, folderId)
        folderPopup!!.dismiss()
    }

    /**
     * Called by PreloadRecyclerView when scrolling nears the bottom. It requests the next page of
     * 30 items for the folder id in the title tag, and NextPageCallback receives the results.
     */
    override fun onLoadMore() {
        if (mediaAdapter != null && hasMore) {
            currentPage++
            val id = findViewById<TextView>(R.id.tvTitle).getTag(R.id.view_tag) as Long
            MediaLoadTask(
                MediaLoader.getInstance(this),
                id,
                30,
                currentPage,
                NextPageCallback(this@VideoSelectorActivity)).execute()
        }
    }

    companion object {
        /**
         * An Int, which is what the index and count tags and the route default need.
         */
        const val ZERO = 0
    }
}
