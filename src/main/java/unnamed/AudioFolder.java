package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the selectors' folder list: its bucket id (-1 for all files), name and item count,
 * and the items, page and hasMore the selector keeps for it while another folder is shown.
 */
public final class AudioFolder {
    public final long id;
    public final String name;
    public int count;
    public List<AudioMedia> mediaList = new ArrayList<>();
    public int page = 1;
    public boolean hasMore = true;

    public AudioFolder(long id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }
}
