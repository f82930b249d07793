/*
 * End-of-story screen that shows a finish message built from the story name passed in. It then
 * sends the user either to the main screen or back into the same story, and closes itself either
 * way. Back is ignored, so one of the two buttons is the only way out.
 */
package com.zaltato.qstoriesenlite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class EndStoryActivity extends Activity implements View.OnClickListener{

	Button main,replay;
	String storyID, storyName;
	TextView messageTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.end_story_dialog);
		main=(Button)findViewById(R.id.button1);
		replay=(Button)findViewById(R.id.button2);

		main.setOnClickListener(this);
		replay.setOnClickListener(this);

		// Callers must pass extras, since getExtras returns null when no bundle was set; storyName
		// fills the finish string's placeholder.
		storyID=getIntent().getExtras().getString("story");
		storyName=getIntent().getExtras().getString("storyName");
		messageTextView=(TextView)findViewById(R.id.textView1);

		String message=getString(R.string.finish, storyName);

		messageTextView.setText(message);
	}




	@Override
	public void onClick(View v) {
		if(v.equals(main)){
			Intent i=new Intent(this,MainActivity.class);
			// CLEAR_TOP reuses an existing MainActivity in the task and removes the screens above
			// it.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}else if(v.equals(replay)){
			Intent i=new Intent(this,StoryView.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("story", storyID);
			startActivity(i);

		}
		finish();
	}
	
	/*
	 * Back is ignored on this screen
	 */
	@Override
	public void onBackPressed() { //do nothing
	}
}
