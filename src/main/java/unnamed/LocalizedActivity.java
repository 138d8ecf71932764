package unnamed;

/**
 * Base of the screens that follow the language setting; BaseActivity wraps their context in the
 * chosen locale.
 */
public class LocalizedActivity extends ActivityHost {
}
