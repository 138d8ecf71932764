/*
 * Lists the audio files in one tool's output folder, as a single page of the files screen.
 * onCreate maps the "pos" argument to a folder name. onResume and reload each start a
 * MediaQueryTask for that folder, and the results arrive in onComplete, which replaces the
 * adapter's list. Tapping an item opens ResultActivity with that file's path.
 */
package video.mp3.converter.ui.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioMedia;
import unnamed.MediaQueryTask;
import unnamed.MediaLoader;
import video.mp3.converter.ui.ResultActivity;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public final class AudiosFragment extends Fragment implements AudiosAdapter.Listener, MediaLoader.LoadCallback {
    /**
     * Folder name passed to each query; empty when the position matches no tool.
     */
    private String dir;
    private AudiosAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position;
        Bundle arguments = this.getArguments();
        // Without arguments the position is -1; with arguments but no "pos" key, getInt returns 0,
        // which selects "converter".
        if (arguments != null) {
            Integer pos = arguments.getInt("pos");
            position = pos;
        } else {
            position = -1;
        }
        // Each tab position lists the output folder of one tool
        String folder;
        if(position == 0) {
            folder = "converter";
        } else if(position == 1) {
            folder = "cutter";
        } else if(position == 2) {
            folder = "merger";
        } else if(position == 3) {
            folder = "formatter";
        } else if(position == 4) {
            folder = "mixer";
        } else if(position == 5) {
            folder = "booster";
        } else if(position == 6) {
            folder = "splitter";
        } else if(position == 7) {
            folder = "noiseRemoval";
        } else {
            // Any other position, including the -1 default, gives an empty folder name.
            folder = "";
        }

        this.dir = folder;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_audios, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView)this.getView().findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this.getActivity()));
        FragmentActivity activity = this.getActivity();
        this.mAdapter = new AudiosAdapter(activity, this, this);
        ((RecyclerView)this.getView().findViewById(R.id.recyclerView)).setAdapter(this.mAdapter);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onComplete(@Nullable List audios, int status, boolean endLoadMore) {
        AudiosAdapter adapter = this.mAdapter;
        // mAdapter stays null until onViewCreated, so results that arrive before then are dropped.
        if (adapter != null) {
            // A null result becomes an empty list, which clears the page; the whole list is
            // swapped and redrawn.
            adapter.data = audios == null ? new ArrayList<>() : audios;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClicked(@Nullable AudioMedia audio) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // A null item passes a null path on to ResultActivity.
            String path = audio != null ? audio.path : null;
            ResultActivity.start(activity, path, null, 12);
        }

    }

    @Override
    public void onResume() {
        // Queries again on every resume, so files written while the page was away show up.
        super.onResume();
        MediaLoader loader = MediaLoader.getInstance(this.getActivity());
        // mediaType is set on the loader before the task is built; reload sets the same value.
        loader.mediaType = 2;
        loader = MediaLoader.getInstance(this.getActivity());
        String dir = this.dir;
        new MediaQueryTask(loader, dir, this).execute(new Void[0]);
    }

    /**
     * Runs the same query as onResume, but uses getContext instead of getActivity.
     */
    public final void reload() {
        MediaLoader loader = MediaLoader.getInstance(this.getContext());
        loader.mediaType = 2;
        loader = MediaLoader.getInstance(this.getContext());
        String dir = this.dir;
        new MediaQueryTask(loader, dir, this).execute(new Void[0]);
    }

}
