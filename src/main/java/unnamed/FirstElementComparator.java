package unnamed;

import java.util.Comparator;

/**
 * Compares the first element of each int array
 */
public final class FirstElementComparator implements Comparator<int[]> {
	@Override
	public final int compare(int[] pair1, int[] pair2) {
		// Only index 0 is compared, so each array needs at least one element.
		return Integer.compare(pair1[0], pair2[0]);
	}
}
