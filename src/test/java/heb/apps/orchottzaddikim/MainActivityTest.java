/*
 * Drives MainActivity under Robolectric through its flows: the first-launch help dialog and its
 * contact button, the introduction and book buttons, the last-location button, settings, the about
 * dialog, the back-press rating prompt and the options menu. No activity is really launched;
 * follow reads the intent a click queued and builds the target from it. SelectShaarTest reuses
 * follow, textView, assertAboutShown and assertMenuInflates. ShowTextActivity builds its views in
 * code without ids, so they are reached by position.
 */
package heb.apps.orchottzaddikim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.AdView;

import heb.apps.orchottzaddikim.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Robolectric keeps only the newest dialog shown by any activity, so tests see just the last
	 * one.
	 */
	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Starts the activity that a's last click asked for, as the system would. */
	static <T extends Activity> T follow(Activity a, Class<T> type) {
		// Taking the intent removes it from the queue; a click that started nothing gives null
		// here and the test fails.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static ScrollView scroll(Activity a) {
		// The content frame's first child is the ScrollView that ShowTextActivity set, and its
		// only child is the TextView.
		return (ScrollView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	static TextView textView(Activity a) {
		return (TextView) scroll(a).getChildAt(0);
	}

	@Test
	public void startShowsButtonsAdAndHelpOnlyOnFirstLaunch() {
		MainActivity a = start();
		LinearLayout layout = a.findViewById(R.id.linear_layout);
		// Five buttons, then the ad view at index 5.
		assertEquals(6, layout.getChildCount());
		assertTrue(layout.getChildAt(5) instanceof AdView);
		AlertDialog help = latestDialog();
		assertTrue(help.isShowing());
		assertTrue(((TextView) help.findViewById(android.R.id.message)).getText().toString()
				.contains("בחירת שער מתוך 28 השערים"));
		help.dismiss();

		// A second launch shows no new dialog, so the help dialog is still the latest one.
		start();
		assertSame(help, latestDialog());
	}

	@Test
	public void helpContactOpensEmailChooser() {
		MainActivity a = start();
		latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs work the click queued on the main looper before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
	}

	@Test
	public void introductionButtonShowsIntroduction() {
		MainActivity a = start();
		a.findViewById(R.id.button_forward).performClick();
		ShowTextActivity t = follow(a, ShowTextActivity.class);
		assertEquals("הקדמה", t.getTitle());
		assertTrue(textView(t).getText().toString().startsWith("הקדמה\nנוסח ההקדמה"));
	}

	@Test
	@Config(qualifiers = "w320dp-h150dp") // a screen short enough for a gate's text to scroll
	public void lastLocationReopensTheGateLeftAtItsOffset() {
		MainActivity a = start();
		Button ll = a.findViewById(R.id.button_lastLocation);
		assertEquals(a.getString(R.string.last_location), ll.getText());
		ll.performClick();
		// Before any text has been left, the button opens id 0, the introduction.
		assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("id", -1));

		a.findViewById(R.id.button_book1).performClick();
		// Kept so a result can be delivered back for this request further down.
		Intent toList = shadowOf(a).getNextStartedActivity();
		// Opens shaar 3 directly, with no scrollY extra, so it starts at the top.
		ActivityController<ShowTextActivity> gate = Robolectric.buildActivity(ShowTextActivity.class,
				new Intent().putExtra("id", 3)).setup();
		// The short screen set by the qualifier lets the text outgrow the view, so this scroll is
		// not clamped to 0.
		scroll(gate.get()).scrollTo(0, 40);
		int offset = scroll(gate.get()).getScrollY();
		assertTrue(offset > 0);
		// Pausing runs ShowTextActivity.onPause, which stores id 3 and the offset.
		gate.pause().stop().destroy();
		// Simulates coming back to MainActivity from the book list with a cancelled result.
		shadowOf(a).receiveResult(toList, Activity.RESULT_CANCELED, null);

		// Id 3 maps to Shaar.getShaar(2).
		assertEquals("המיקום האחרון שלי: שער הבושה", ll.getText());
		ll.performClick();
		ShowTextActivity t = follow(a, ShowTextActivity.class);
		assertEquals("שער הבושה", t.getTitle());
		// The offset is restored because ShowTextActivity posts its scroll until after layout.
		assertEquals(offset, scroll(t).getScrollY());
	}

	@Test
	public void settingsChooseTheTextSize() {
		MainActivity a = start();
		a.findViewById(R.id.Button_settings).performClick();
		SettingsActivity s = follow(a, SettingsActivity.class);
		// With nothing saved, the default size is 22 sp.
		assertEquals(22, textSize(), 0);
		((ListPreference) s.findPreference(SettingsActivity.KEY_TEXT_SIZE)).setValue("28");
		assertEquals(28, textSize(), 0);
	}

	private float textSize() {
		// Built with no extras, so it shows the introduction.
		ShowTextActivity t = Robolectric.setupActivity(ShowTextActivity.class);
		// getTextSize is in pixels; dividing by scaledDensity gives back the sp value passed to
		// setTextSize.
		return textView(t).getTextSize() / t.getResources().getDisplayMetrics().scaledDensity;
	}

	@Test
	public void aboutDialogHasClickableLinks() {
		MainActivity a = start();
		a.findViewById(R.id.button_about).performClick();
		assertAboutShown();
	}

	static void assertAboutShown() {
		AlertDialog d = latestDialog();
		assertTrue(d.isShowing());
		TextView message = d.findViewById(android.R.id.message);
		assertTrue(message.getText().toString().contains("דרג/י אותנו"));
		// LinkMovementMethod is what makes links in the message respond to taps.
		assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void backAsksForRatingUntilRatedThenFinishes() {
		MainActivity a = start();
		a.onBackPressed();
		AlertDialog prompt = latestDialog();
		assertEquals("יציאה", prompt.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("id=heb.apps.orchottzaddikim"));
		assertFalse(a.isFinishing());

		// The rated branch ends with System.exit, which is refused here so the test JVM lives on.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			a.onBackPressed();
			fail("System.exit was not called");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(before);
		}
		// The second back press finishes without showing the prompt again.
		assertTrue(a.isFinishing());
		assertSame(prompt, latestDialog());
	}

	@Test
	public void optionsMenuInflates() {
		assertMenuInflates(start());
	}

	static void assertMenuInflates(Activity a) {
		// A PopupMenu supplies an empty Menu to fill without needing an action bar.
		Menu menu = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
		assertTrue(a.onCreateOptionsMenu(menu));
		// The activity accepts the menu but adds no items.
		assertEquals(0, menu.size());
	}
}
