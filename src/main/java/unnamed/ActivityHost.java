package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's AppCompat base for its screens.
 */
public class ActivityHost extends AppCompatActivity {
}
