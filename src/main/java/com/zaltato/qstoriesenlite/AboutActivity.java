/*
 * Shows the about screen with three image buttons, each opening an external page in whatever app
 * handles a web link. An analytics session starts in onStart and ends in onStop, so the
 * screen-entry event and every button-tap event logged here fall inside that session.
 */
package com.zaltato.qstoriesenlite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;

public class AboutActivity extends Activity implements View.OnClickListener {

	ImageButton head1,head2,head3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		head1=(ImageButton)findViewById(R.id.head1);
		head2=(ImageButton)findViewById(R.id.head2);
		head3=(ImageButton)findViewById(R.id.head3);
		
		head1.setOnClickListener(this);
		head2.setOnClickListener(this);
		head3.setOnClickListener(this);
	}
	@Override
	protected void onStart() {
		super.onStart();

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		
		FlurryAgent.logEvent("Entered About Activity");
	}
	
	@Override
	public void onStop() 
	{
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view is compared with the three stored buttons; a click from any other view
		// does nothing.
		if(v.equals(head1))
		{
			FlurryAgent.logEvent("Open Facebook page");
			Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("http://facebook.com/examplestudio"));
			startActivity(i);
		}else if(v.equals(head2))
		{
			FlurryAgent.logEvent("Open Twitter Page");
			Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("http://twitter.com/examplestudio"));
			startActivity(i);
		}else if(v.equals(head3))
		{
			FlurryAgent.logEvent("Open Youtube page");
			Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/user/examplestudio/"));
			startActivity(i);
		}
	}
}
