/*
 * Mutable holder pairing a text id with a scroll offset; ShowTextActivity fills it on pause and
 * hands it to LastLocation.
 */
package heb.apps.orchottzaddikim;

/**
 * A place in the book: the text's id (0 the introduction, n the nth shaar) and its scroll offset.
 */
public class TextId {
	private int id;
	private int scrollY;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getScrollY() {
		return scrollY;
	}

	public void setScrollY(int scrollY) {
		this.scrollY = scrollY;
	}
}
