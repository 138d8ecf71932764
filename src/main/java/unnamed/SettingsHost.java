package unnamed;

/**
 * What ClickListener switches on with any click.
 */
public interface SettingsHost {
    void setEnabled(boolean enabled);
}
