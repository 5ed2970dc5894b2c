/*
 * Checks the shaar list screen: opened from MainActivity's book button, it lists the 28 shaar
 * names in book order plus an about button, opens the chosen shaar's text, shows the about dialog
 * and accepts an empty options menu. It borrows follow, textView, assertAboutShown and
 * assertMenuInflates from MainActivityTest.
 */
package heb.apps.orchottzaddikim;

import static org.junit.Assert.*;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectShaarTest {

	private LinearLayout list(SelectShaar s) {
		// The list lies at rl, then its first ScrollView, then that view's first LinearLayout, all
		// reached by position.
		return (LinearLayout) ((ScrollView) ((RelativeLayout) s.findViewById(R.id.rl)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void bookButtonListsGatesAndOpensTheChosenOne() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		a.findViewById(R.id.button_book1).performClick();
		SelectShaar s = MainActivityTest.follow(a, SelectShaar.class);
		LinearLayout list = list(s);
		// 28 shaar buttons followed by the about button at index 28.
		assertEquals(29, list.getChildCount());
		assertEquals("שער הגאווה", ((Button) list.getChildAt(0)).getText());
		assertEquals("שער יראת שמים", ((Button) list.getChildAt(27)).getText());
		assertEquals("אודות", ((Button) list.getChildAt(28)).getText());

		// Button index 2 is the third shaar, so the text id is 3; ids count from 1, with 0 kept
		// for the introduction.
		list.getChildAt(2).performClick();
		ShowTextActivity t = MainActivityTest.follow(s, ShowTextActivity.class);
		assertEquals(3, t.getIntent().getIntExtra("id", -1));
		assertEquals("שער הבושה", t.getTitle());
		assertTrue(MainActivityTest.textView(t).getText().toString().startsWith("שער הבושה\n"));
	}

	@Test
	public void aboutShowsLinksAndMenuInflates() {
		// Started directly, without going through MainActivity.
		SelectShaar s = Robolectric.setupActivity(SelectShaar.class);
		list(s).getChildAt(28).performClick();
		MainActivityTest.assertAboutShown();
		MainActivityTest.assertMenuInflates(s);
	}
}
