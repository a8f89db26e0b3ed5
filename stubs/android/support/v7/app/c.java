package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's AppCompatActivity (obfuscated name c):
 * hands on to the platform Activity and its ActionBar.
 */
public class c extends Activity {

	/** setSupportActionBar */
	public void a(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/** getSupportActionBar */
	public a g() {
		return new a(getActionBar());
	}
}
