package unnamed;

/**
 * Told the position the user picked in a NiceSpinner.
 */
public interface SpinnerItemListener {
    void onItemSelected(int position);
}
