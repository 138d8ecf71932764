package video.mp3.converter.ui;

import unnamed.gy1;
import unnamed.rx1;

/**
 * No-op listener; every callback deliberately does nothing.
 */
public final class PlaybackEventListener implements rx1 {

        @Override
        public final void a(gy1 eventTime) {
        }

        @Override
        public final void d() {

        }

        @Override
        public final void i() {

        }

        @Override
        public final void k0(int width, int height) {

        }
    }
