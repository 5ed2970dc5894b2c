/*
 * Builds the app's help dialog: an info icon, a title, and a message read from the asset
 * text/help.txt and turned into rich text by MyStringBuilder. OK only dismisses it. The contact
 * button opens an email chooser whose subject is the app name. Callers still have to call create()
 * and show().
 */
package heb.apps.orchottzaddikim;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class HelpDialog extends AlertDialog.Builder {

	public HelpDialog(final Context context) {
		super(context);
		this.setTitle("עזרה ");
		this.setIcon(android.R.drawable.ic_dialog_info);
		this.setMessage(MyStringBuilder.getRichText(AssetFile.readAssetFile(context,"text/help.txt")));
		this.setPositiveButton(android.R.string.ok, null);
		this.setNegativeButton("יצירת קשר",new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
		        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
		                "mailto","support@mail.example", null));
		        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
		        emailIntent.putExtra(Intent.EXTRA_TEXT, "הקלד הודעתך כאן...");
		        // The chooser lets the user pick the mail app each time.
		        context.startActivity(Intent.createChooser(emailIntent, "דרך איזו אפליקציה ברצונך לשלוח אימייל?"));
	        }
	   });
	}
}
