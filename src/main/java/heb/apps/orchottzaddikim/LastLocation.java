/*
 * Saves the last reading position (a text id and a vertical scroll offset) in the private
 * preferences file MEMORY, and reads it back as a TextId. When nothing is stored, both fields come
 * back as 0.
 */
package heb.apps.orchottzaddikim;

import android.content.Context;
import android.content.SharedPreferences;

public class LastLocation {
	private SharedPreferences sp;
	private final static String KEY_ID="ll_id";
	private final static String KEY_SCROLL_Y="ll_y";
	
	public LastLocation (Context context) {
		sp=context.getSharedPreferences("MEMORY", Context.MODE_PRIVATE);
	}

	public void set(TextId id) {
		sp.edit().putInt(KEY_ID, id.getId()).commit();
		sp.edit().putInt(KEY_SCROLL_Y, id.getScrollY()).commit();
	}
	
	public TextId get () {
		TextId ll=new TextId();
		ll.setId(sp.getInt(KEY_ID, 0)); //0 Mean Last Location empty
		ll.setScrollY(sp.getInt(KEY_SCROLL_Y, 0));
		return ll;
	}
}
