/*
 * Home screen with buttons for the introduction (text id 0), the chapter list in SelectShaar,
 * settings, an about dialog, and a resume-reading button fed by LastLocation. The text and chapter
 * screens are started for result under REQUEST_SHOW_TEXT. When they return, updateLastLocation
 * relabels the resume button from whatever position was saved in the meantime. The SECURE
 * preferences hold two one-shot flags: one for whether the help dialog was shown, and one for
 * whether the user chose to rate the app, which changes what back does. A banner ad is added to
 * the layout and is paused, resumed and destroyed along with the activity.
 */
package heb.apps.orchottzaddikim;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import heb.apps.orchottzaddikim.settings.SettingsActivity;

public class MainActivity extends Activity {

	/**
	 * Request code shared by every screen whose return should refresh the resume button.
	 * onActivityResult ignores the result code and the data.
	 */
	private static final int REQUEST_SHOW_TEXT = 0;
	private LastLocation ll;
	private Button bt_ll;
	private SharedPreferences secure;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Button bt_intr = findViewById(R.id.button_forward);
		Button bt_book1 = findViewById(R.id.button_book1);
		Button bt_settings = findViewById(R.id.Button_settings);
		Button bt_about = findViewById(R.id.button_about);
		this.bt_ll = findViewById(R.id.button_lastLocation);

		// Portrait only, and the screen stays on while this activity is visible.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.ll = new LastLocation(this);
		this.secure = getSharedPreferences("SECURE", MODE_PRIVATE);
		
		// Create an ad.
		mAdView = new AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		mAdView.setAdSize(AdSize.BANNER);

		// Add the AdView to the view hierarchy.
		LinearLayout layout = findViewById(R.id.linear_layout);
		layout.addView(mAdView);

		// Create an ad request.
		try {
			// loadAd may throw IllegalStateException. It is printed instead of escaping, so
			// onCreate still finishes without an ad loaded.
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		// The dialog appears only while the isFirstTime flag in SECURE is still unset or true.
		messageFirstTime();

		bt_intr.setOnClickListener( 	new android.view.View.OnClickListener() {
			public void onClick(View arg) {
				Intent secAct = new Intent(MainActivity.this,
						ShowTextActivity.class);
				// Id 0 opens the introduction; chapter ids from SelectShaar start at 1.
				secAct.putExtra("id", 0);
				startActivityForResult(secAct, REQUEST_SHOW_TEXT);
			}
		});
		bt_book1.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg) {
				Intent secAct = new Intent(MainActivity.this,
						SelectShaar.class);
				startActivityForResult(secAct, REQUEST_SHOW_TEXT);
			}
		});
		bt_settings.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg) {
				Intent secAct = new Intent(MainActivity.this,
						SettingsActivity.class);
				startActivity(secAct);
			}
		});
		bt_about.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg) {
				AlertDialog d=new AlertDialog.Builder(MainActivity.this)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(Html.fromHtml("הלימוד באפליקצייה זו מוקדש לעילוי נשמת פלוני בן אלמוני<br><a href='https://apps.example/'>עוד אפליקציות שלנו...</a><br><br>"+
						"יש לך רעיון לאפליקצייה יהודית? מצאת באג? שאלה? אל תהסס/י ליצור עימנו קשר! כן ניתן ליצור עימנו קשר כדי להקדיש את הלימוד באפליקציות לעילוי נשמה, לרפואה ולהצלחה:"+
						"<br><a href='https://forms.example/contact'>יצירת קשר...</a><br><br>"+
						"על מנת לעזור לנו להמשיך ולהפיץ אפליקציות יהודיות למען זיכוי הרבים נודה על כל תרומה: <a href='https://apps.example/donations'>לתרומות...</a><br><br>"+
						"אהבת את האפליקצייה? נשמח אם תדרג/י אותנו:<br><a href='https://play.google.com/store/apps/details?id=heb.apps.orchottzaddikim'>דרג/י אותנו</a>"
						)).create();
				// The message view is looked up after show() so that it exists. LinkMovementMethod
				// is what makes the HTML links respond to taps.
				d.show();
				 ((TextView)d.findViewById(android.R.id.message))
				 .setMovementMethod(LinkMovementMethod.getInstance());
			}
		});
		bt_ll.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg) {
				Intent secAct = new Intent(MainActivity.this,
						ShowTextActivity.class);
				// Passes the stored id and scroll offset unchanged. With nothing saved, this opens
				// id 0 at the top, the same as the introduction button.
				TextId txtId=ll.get();
				secAct.putExtra("id", txtId.getId());
				secAct.putExtra("scrollY", txtId.getScrollY());
				startActivityForResult(secAct, REQUEST_SHOW_TEXT);
			}
		});

		// Sets the label once at start; later refreshes come from onActivityResult.
		updateLastLocation();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_SHOW_TEXT) {
			updateLastLocation();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Stored ids are 1-based chapter numbers because SelectShaar assigns button ids from 1, so id
	 * 3 shows Shaar.getShaar(2). An id of 0 means nothing is saved and keeps the default label.
	 */
	private void updateLastLocation() {
		int id=ll.get().getId();
		if (id==0)
			bt_ll.setText(getResources().getString(R.string.last_location));
		else
			bt_ll.setText("המיקום האחרון שלי: "+Shaar.getShaar(id-1));
	}
	
	@Override
	public void onBackPressed() {
		// Until the rate button has been pressed once, back asks for a rating before leaving;
		// after that it exits at once. Every exit path finishes the activity and then ends the
		// whole process with System.exit.
		if (!secure.getBoolean("isDerugClicked", false)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("יציאה");
			builder.setMessage("נהנים מהאפליקצייה? אנא הקדישו לנו מספר שניות ודרגו אותנו, תודה רבה.");
			builder.setIcon(android.R.drawable.btn_star_big_on);
			builder.setPositiveButton(Html
					.fromHtml("<font color='#FFA400'>דרג/י אותנו</font>"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Committed before the store page opens, so this prompt is not shown
							// again.
							secure.edit().putBoolean("isDerugClicked", true).commit();
							Intent i = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=heb.apps.orchottzaddikim"));
							startActivity(i);
							dialog.cancel();
						}
					});

			builder.setNeutralButton("יציאה",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {
							MainActivity.this.finish();
							System.exit(0);
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			finish();
			System.exit(0);
		}
	}

	public void messageFirstTime() {
		boolean isFirstTime = secure.getBoolean("isFirstTime", true);
		if (isFirstTime) {
			HelpDialog hd=new HelpDialog(this);
			hd.create().show();
			// The flag is cleared right after the dialog is shown, so the help appears only once.
			secure.edit().putBoolean("isFirstTime", false).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The ad is paused before the superclass call and, in onResume, resumed after it, so it
		// runs only while the activity is in the foreground.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

}
