/*
 * Reads a bundled asset whole into a string, copying it through a 4096-byte buffer until read
 * returns -1 and decoding as UTF-8 only at the end, so a multi-byte character split across two
 * reads stays whole.
 */
package heb.apps.orchottzaddikim;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public class AssetFile {

	/** The whole text of the asset at path, read as UTF-8. */
	public static String readAssetFile(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;)
				out.write(buf, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception, so callers such as
			// ShowTextActivity.onCreate need no catch.
			throw new RuntimeException("Cannot read asset " + path, e);
		}
	}
}
