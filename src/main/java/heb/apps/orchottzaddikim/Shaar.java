/*
 * Holds the 28 shaar names in book order; getShaars hands out a copy so no caller can alter the
 * shared array, while getShaar reads it directly.
 */
package heb.apps.orchottzaddikim;

/**
 * The names of the book's shaarim, in book order. Shaar id n is the name at index n-1.
 */
public class Shaar {
	private final static String[] SHAARS = { "שער הגאווה", "שער הענווה", "שער הבושה", "שער העזות",
			"שער האהבה", "שער השנאה", "שער הרחמים", "שער האכזריות", "שער השמחה", "שער הדאגה",
			"שער החרטה", "שער הכעס", "שער הרצון", "שער הקנאה", "שער הזריזות", "שער העצלות",
			"שער הנדיבות", "שער הצייקנות", "שער הזכירה", "שער השכחה", "שער השתיקה", "שער השקר",
			"שער האמת", "שער החנופה", "שער הלשון הרע", "שער התשובה", "שער התורה", "שער יראת שמים" };

	public static String[] getShaars() {
		return SHAARS.clone();
	}

	/**
	 * Takes a zero-based index and throws outside 0 to 27, so a text id is passed as id - 1: id 3
	 * gives index 2, "שער הבושה".
	 */
	public static String getShaar(int i) {
		return SHAARS[i];
	}
}
