package android.support.v7.app;

import android.app.ActionBar;

/**
 * Stand-in for the support library's ActionBar (obfuscated name a): hands on to the platform ActionBar.
 */
public class a {

	private final ActionBar actionBar;

	a(ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	/** setDisplayHomeAsUpEnabled */
	public void a(boolean showHomeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	/** setTitle */
	public void a(CharSequence title) {
		actionBar.setTitle(title);
	}
}
