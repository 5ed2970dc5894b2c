/*
 * Turns the book's plain text into styled text, changing each newline to <br> first because HTML
 * parsing would otherwise fold line breaks into spaces.
 */
package heb.apps.orchottzaddikim;

import android.text.Html;
import android.text.Spanned;

public class MyStringBuilder {

	/** Styled text from the bundled text: its line breaks are kept and its simple HTML tags honoured. */
	public static Spanned getRichText(String text) {
		return Html.fromHtml(text.replace("\n", "<br>"));
	}
}
