/*
 * Displays one text of the book: onCreate loads asset text/<id>.txt, renders it through
 * MyStringBuilder in a TextView inside a ScrollView sized by the saved preference, then scrolls to
 * the requested offset; onPause records the id and current offset through LastLocation so the same
 * place can be reopened later.
 */
package heb.apps.orchottzaddikim;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import heb.apps.orchottzaddikim.settings.SettingsActivity;

/**
 * Shows the text of the extra "id" (0 the introduction, n the shaar Shaar.getShaar(n-1)),
 * scrolled to the extra "scrollY". Leaving it stores the place with LastLocation.
 */
public class ShowTextActivity extends Activity {
	private int id;
	private ScrollView sv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A missing id gives 0, the introduction.
		this.id = getIntent().getIntExtra("id", 0);
		final int scrollY = getIntent().getIntExtra("scrollY", 0);
		// An id above 28 makes Shaar.getShaar throw here.
		setTitle(id == 0 ? getString(R.string.button_forward) : Shaar.getShaar(id - 1));

		TextView tv = new TextView(this);
		tv.setText(MyStringBuilder.getRichText(AssetFile.readAssetFile(this, "text/" + id + ".txt")));
		// The preference is kept as a string and parsed as sp; with nothing saved the
		// text_size_default resource is used.
		tv.setTextSize(Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(this)
				.getString(SettingsActivity.KEY_TEXT_SIZE, getString(R.string.text_size_default))));
		this.sv = new ScrollView(this);
		sv.addView(tv);
		setContentView(sv);
		// Scroll once the text has been laid out.
		sv.post(new Runnable() {
			public void run() {
				sv.scrollTo(0, scrollY);
			}
		});
	}

	@Override
	protected void onPause() {
		// Saved on every pause, not only when finishing, so the place is kept even if the activity
		// is never resumed.
		TextId txtId = new TextId();
		txtId.setId(id);
		txtId.setScrollY(sv.getScrollY());
		new LastLocation(this).set(txtId);
		super.onPause();
	}
}
