package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * The AppCompat base of the screens that set a Toolbar as their action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
