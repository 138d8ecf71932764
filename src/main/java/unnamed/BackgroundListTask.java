package unnamed;

import java.util.ArrayList;

/**
 * Runnable that passes its list to a fragment-library helper when run.
 */
public class BackgroundListTask implements Runnable {
  /** The list handed to the helper. */
  public final ArrayList mData;

  /**
   * Constructs a new {@code BackgroundListTask}.
   *
   * @param data The list to hand to the helper.
   */
  public BackgroundListTask(ArrayList data) {
    // The caller's list is stored by reference, so later changes to it are seen when run()
    // executes.
    mData = data;
  }

  @Override
  public void run() {
    androidx.fragment.app.x.n(mData, 4);
  }
}
