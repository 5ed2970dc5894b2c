/*
 * Chapter list screen built in code: a ScrollView holding a vertical LinearLayout with one button
 * for each entry of Shaar.getShaars(), followed by an about button. This sits in the layout's
 * RelativeLayout, with a banner ad pinned to the bottom. Each chapter button's view id doubles as
 * the text id passed to ShowTextActivity. The screen sets no result itself; MainActivity starts it
 * for result and refreshes its resume label when it closes.
 */
package heb.apps.orchottzaddikim;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SelectShaar extends Activity {
	/**
	 * One listener shared by every chapter button; it reads the chapter from the tapped view's id.
	 */
	private View.OnClickListener onBtClick;
	private LinearLayout ll;
	private AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_shaar);
		RelativeLayout rl = findViewById(R.id.rl);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.onBtClick=new View.OnClickListener() {
			public void onClick(View arg) {
				Intent secAct=new Intent(SelectShaar.this,ShowTextActivity.class);
				// arg.getId() is i+1 from the loop below, so the first chapter opens as id 1. No
				// scroll offset is passed, so the text starts at its beginning.
				secAct.putExtra("id", arg.getId());
				startActivity(secAct);
			}
		};
		// Wrapping the list in a ScrollView lets chapters beyond the screen height be reached.
		ScrollView sv=new ScrollView(this);
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.ll=new LinearLayout(this);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		sv.addView(ll);
		String[] btNames=Shaar.getShaars();
		Button bt;
		for (int i=0;i<btNames.length;i++) {
			bt=new Button(this);
			bt.setText(btNames[i]);
			// Ids start at 1 because 0 is both the introduction and LastLocation's empty value.
			// For example, btNames index 4 gets id 5, which MainActivity maps back with
			// getShaar(5-1).
			bt.setId(i+1);
			bt.setOnClickListener(onBtClick);
			ll.addView(bt);
		}

		// The about button gets no explicit id and its own listener, so it never reaches
		// onBtClick.
		bt=new Button(this);
		bt.setText("אודות");
		bt.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg) {
				AlertDialog d=new AlertDialog.Builder(SelectShaar.this)
				.setPositiveButton(android.R.string.ok, null)
				.setMessage(Html.fromHtml("הלימוד באפליקצייה זו מוקדש לעילוי נשמת פלוני בן אלמוני<br><a href='https://apps.example/'>עוד אפליקציות שלנו...</a><br><br>"+
						"יש לך רעיון לאפליקצייה יהודית? מצאת באג? שאלה? אל תהסס/י ליצור עימנו קשר! כן ניתן ליצור עימנו קשר כדי להקדיש את הלימוד באפליקציות לעילוי נשמה, לרפואה ולהצלחה:"+
						"<br><a href='https://apps.example/-apps'>יצירת קשר...</a><br><br>"+
						"על מנת לעזור לנו להמשיך ולהפיץ אפליקציות יהודיות למען זיכוי הרבים נודה על כל תרומה: <a href='https://apps.example/donations'>לתרומות...</a><br><br>"+
						"נשמח אם תדרג/י את האפליקצייה שלנו:<br><a href='https://play.google.com/store/apps/details?id=heb.apps.orchottzaddikim'>דרג/י אותנו</a>"
						)).create();
				// show() runs first so the message TextView exists before it gets
				// LinkMovementMethod for tappable links.
				d.show();
				((TextView)d.findViewById(android.R.id.message))
				.setMovementMethod(LinkMovementMethod.getInstance());
			}
		});
		ll.addView(bt);


		rl.addView(sv);


		// Create an ad.
		mAdView = new AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		mAdView.setAdSize(AdSize.BANNER);
		// Add the AdView to the bottom of the layout.
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pinned to the bottom of the RelativeLayout and added after the scroll view, so it is
		// drawn on top of it.
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.addView(mAdView,lp);

		// Create an ad request.
		try {
			// An IllegalStateException from loading is printed and ignored, so the screen still
			// opens.
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_parashah, menu);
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
		// Same ad lifecycle as MainActivity: paused before the superclass call, resumed after it,
		// and destroyed before super.onDestroy.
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
