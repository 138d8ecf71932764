package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;

import video.mp3.converter.ui.fragment.AudioWaveData;

/**
 * Reads a clip's waveform that ships with the app as a raw resource (a serialized AudioWaveData).
 */
public final class AudioWaveLoader {
    public static AudioWaveData readWaveData(Context context, int rawRes) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(context.getResources().openRawResource(rawRes))) {
            return (AudioWaveData) in.readObject();
        }
    }
}
