/*
 * Video trimming timeline placed in a cut screen's container. The clip path comes in through the
 * arguments set by addFragment. From it, onCreateView builds a frame extractor and a TrimView in
 * seek mode sized to the clip's duration. The TrimView asks for thumbnails through its
 * FetchFrameListener; each request first registers an empty FrameInfo for that time, then has the
 * extractor fill in the bitmap asynchronously and redraws the view when it arrives. The extractor
 * is created with the view and torn down in onDestroyView.
 */
package video.mp3.converter.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.DensityUtil;
import unnamed.FrameInfo;
import unnamed.VideoFrameExtractor;

import video.mp3.converter.ConverterApp;
import video.mp3.converter.ui.widget.trim.TrimView;

import videotoaudio.mp3converter.videotomp3.mp3extractor.R;

public class VideoCutterFragment extends Fragment {

    private VideoFrameExtractor mRetriever;
    private TrimView trimView;

    /**
     * The arguments are replaced by a fresh bundle holding only "path", which onCreateView
     * requires. Any exception is printed and swallowed, so a failed add leaves no timeline and the
     * caller is not told.
     */
    public static void addFragment(FragmentManager manager, Fragment fragment, String clipPath) {
        try {
            Bundle args = new Bundle();
            args.putString("path", clipPath);
            fragment.setArguments(args);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.cutContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only IllegalStateException is caught, such as a commit after the state is saved; any other
     * exception reaches the caller.
     */
    public static void exitFragment(FragmentManager manager, Fragment fragment) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_video_cut, container, false);
        trimView = root.findViewById(R.id.trimView);
        // Works only when addFragment supplied the arguments; without them getArguments() is null.
        String path = getArguments().getString("path");
        // The 42dp size is converted to pixels for the device density, and the application context
        // is passed rather than the activity.
        mRetriever = new VideoFrameExtractor(ConverterApp.getInstance(), path, DensityUtil.dpToPx(ConverterApp.getInstance(), 42.0F));

        // The extractor's scaled width and the clip duration together let the TrimView lay out its
        // timeline.
        int width = mRetriever.getScaledWidth();
        trimView.setSeekMode(true);
        trimView.loadTimeline(mRetriever.durationMs, width);
        // Seek ranges are ignored; this fragment only displays the timeline.
        trimView.setOnBarSeekListener(new NoOpSeekListener());
        trimView.setNotifyFetchFrameListener(new TrimView.FetchFrameListener() {
            @Override
            public void onFetchRange(long selection, long times, long step) {
                // Visits every time from selection to times inclusive, in step increments:
                // selection 0, times 3000 and step 1000 ask for 0, 1000, 2000 and 3000. step must
                // be positive for the loop to end.
                while (selection <= times) {
                    final long selectTime = selection;
                    FrameInfo frame = trimView.getFrame(selectTime);
                    if (frame == null) {
                        // The placeholder is registered before the request, so a later fetch for
                        // the same time finds it and doesn't request that frame again.
                        frame = new FrameInfo();
                        frame.time = selectTime;
                        trimView.addFrame(frame);
                        final FrameInfo finalFrame = frame;
                        mRetriever.requestFrameFirst(selectTime, new VideoFrameExtractor.FrameCallback() {
                            @Override
                            public void onFrame(Object result) {
                                Bitmap bitmap = (Bitmap) result;
                                // A null result leaves the placeholder blank and skips the redraw,
                                // and because the placeholder stays, that time is not requested
                                // again.
                                if (bitmap != null) {
                                    finalFrame.bitmap = bitmap;
                                    trimView.invalidate();
                                }
                            }
                        }, (int) selectTime);
                    }
                    selection += step;
                }
            }

            @Override
            public void onFetchFrame(long selectTime) {
                // Single-time form of the range loop: it requests a frame only when no FrameInfo
                // exists for that time yet.
                FrameInfo frame = trimView.getFrame(selectTime);
                if (frame == null) {
                    frame = new FrameInfo();
                    frame.time = selectTime;
                    trimView.addFrame(frame);
                    final FrameInfo finalFrame = frame;
                    mRetriever.requestFrame(selectTime, new VideoFrameExtractor.FrameCallback() {
                        @Override
                        public void onFrame(Object result) {
                            Bitmap bitmap = (Bitmap) result;
                            if (bitmap != null) {
                                finalFrame.bitmap = bitmap;
                                trimView.invalidate();
                            }
                        }
                    }, (int) selectTime);
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The extractor made with the view goes with it, as the trim screens let theirs go at
        // destroy: its retriever is released and its frame threads stopped.
        try {
            // A release failure is only printed, so both executors below are still shut down;
            // shutdownNow drops queued frame requests instead of waiting for them.
            mRetriever.retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        mRetriever.lifoExecutor.shutdownNow();
        mRetriever.executor.shutdownNow();
    }
}
