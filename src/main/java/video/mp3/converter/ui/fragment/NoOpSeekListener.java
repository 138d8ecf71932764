/*
 * BarSeekListener that ignores every reported seek range.
 */
package video.mp3.converter.ui.fragment;

import unnamed.BarSeekListener;

public final class NoOpSeekListener implements BarSeekListener {
    @Override
    public final void onBarSeek(long start, long end) {
    }
}
