package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the design library's Snackbar (obfuscated members): its text is shown to the user
 * by a long Toast, which has no action button.
 */
public class Snackbar {

	private final View view;
	private final CharSequence text;

	private Snackbar(View view, CharSequence text) {
		this.view = view;
		this.text = text;
	}

	/** make */
	public static Snackbar a(View view, CharSequence text, int duration) {
		return new Snackbar(view, text);
	}

	/** setDuration */
	public Snackbar a(int duration) {
		return this;
	}

	/** setAction */
	public Snackbar a(CharSequence actionText, View.OnClickListener listener) {
		return this;
	}

	/** show */
	public void a() {
		Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG).show();
	}
}
