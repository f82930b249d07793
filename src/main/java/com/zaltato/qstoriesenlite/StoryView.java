/*
 * Shows one story as a gallery of illustrated pages, each with its own narration. onCreate reads
 * the story's index.xml into parallel per-page arrays, hands the image and text arrays to
 * SlideAdapter, and creates an unprepared player for the selected page's audio. onStart prepares
 * and starts that player when the "sound" preference is on, and onPause, onStop and onDestroy
 * pause, stop and release it in turn. The next and prev buttons, and narration ending while
 * "movie" is on, move the gallery one page and replace the player; moving past the last page opens
 * EndStoryActivity.
 */
package com.zaltato.qstoriesenlite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.zaltato.qstoriesenlite.fileUitility.StorageDetector;
import com.zaltato.qstoriesenlite.storyHandler.StoryParser;

import java.io.FileInputStream;
import java.util.ArrayList;

public class StoryView extends Activity implements View.OnClickListener,MediaPlayer.OnCompletionListener{
	CustomGallery gall;
	AdView adView;
	ImageButton next, prev,play_pause;
	MediaPlayer mPlayer;
	/**
	 * Parallel arrays indexed by gallery position, each holding one entry per row returned by
	 * StoryParser.
	 */
	String[] pages;
	String[] txts;
	/**
	 * Audio paths are stored already prefixed with the external storage path, while image paths
	 * stay relative until getView prefixes them.
	 */
	String[] audio_paths;
	String[] img_paths;
	String storyName;
	/**
	 * content is the share text: the first share string, the story name, the other two share
	 * strings, then the app's store page address.
	 */
	String shareHeader1,shareMiddle,shareFooter,content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.story);
		play_pause = (ImageButton)this.findViewById(R.id.st_play_pause);
		next=(ImageButton)this.findViewById(R.id.next);
		prev=(ImageButton)this.findViewById(R.id.prev);
		next.setOnClickListener(this);
		prev.setOnClickListener(this);
		play_pause.setOnClickListener(this);
		gall = (CustomGallery) this.findViewById(R.id.sl_gall);

		shareHeader1 = getResources().getString(R.string.share_header);
		shareMiddle = getResources().getString(R.string.share_header2);
		shareFooter = getResources().getString(R.string.share_header3);
		// The title comes from MainActivity's static sname, while the folder to read comes from
		// the "story" intent extra.
		storyName = MainActivity.sname;
		content = shareHeader1+" "+storyName+" "+shareMiddle+" "+shareFooter+" https://play.google.com/store/apps/details?id=com.zaltato.qstoriesenlite";
		String sdcard_path = StorageDetector.getExternalStoragePath();
		
		try{
			
			// Reads <external storage>/.qstoriesenlite/qstoriesenlite/<story extra>/index.xml; a
			// missing file or extra, or any parsing error, lands in the catch below, which
			// finishes the activity.
			StoryParser st = new StoryParser(new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() +
					"/.qstoriesenlite/qstoriesenlite/" + getIntent().getExtras().get("story") + "/index.xml"));
			ArrayList<String[]> lis= st.readXML();
			pages = new String[lis.size()];
			txts = new String[lis.size()];
			audio_paths = new String[lis.size()];
			img_paths = new String[lis.size()];
				
			// Each parsed row holds page, text, audio path and image path at indices 0 to 3; a row
			// with fewer than four entries throws and ends the activity.
			for(int i=0;i<lis.size();i++){
				pages[i] = lis.get(i)[0];
				txts[i] = lis.get(i)[1];
				audio_paths[i] = sdcard_path + lis.get(i)[2];
				img_paths[i] = lis.get(i)[3];
			}
		
			gall.setAdapter(new SlideAdapter(img_paths,txts));
	
			// The player only gets a data source here; preparing is left to onStart, so it happens
			// each time the activity becomes visible.
			if(mPlayer == null){
				mPlayer = new MediaPlayer();
				mPlayer.setDataSource(audio_paths[gall.getSelectedItemPosition()]);
				mPlayer.setOnCompletionListener(this);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			this.finish();
		}
		
	}

	


	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Entered Story "+storyName);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// With the "sound" preference off the player is never prepared, so play_pause leaves it
		// alone.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound", true)) {	
			try	 
			{
				mPlayer.prepare();
				mPlayer.start();
		    }
		    catch (Exception ex) 
		    {
		    	ex.printStackTrace();
				this.finish();
		    }
		}
	}


	


	@Override
	protected void onPause() {
		super.onPause();
		if (mPlayer != null) {
			if(mPlayer.isPlaying())
				mPlayer.pause();
		}
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		// Stopped so that onStart can prepare the player again when the story comes back.
		if (!isFinishing() && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound", true))
			mPlayer.stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (mPlayer != null)
			mPlayer.release();
		super.onDestroy();
	}






	@Override
	public void onClick(View v) {
		
		if(v.equals(next)){
			
			// Advances only while a later page exists: with 5 pages, position 3 moves to 4, while
			// position 4 falls to the else branch and opens the end screen.
			if((gall.getSelectedItemPosition())<(gall.getCount()-1)){
				if(mPlayer.isPlaying())
					mPlayer.stop();
				gall.setSelection(gall.getSelectedItemPosition()+1);
				if(!this.isFinishing()){//Only set up the next page's audio while the activity is still alive.
					try{
						// A fresh player is made for every page, once the old one is released.
						mPlayer.release();
						mPlayer = new MediaPlayer();
						mPlayer.setDataSource(audio_paths[gall.getSelectedItemPosition()]);
						mPlayer.setOnCompletionListener(this);
		
						if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound", true)) {
							
							mPlayer.prepare();
							mPlayer.start();
						}
					}
					catch(Exception e){
						e.printStackTrace();
						this.finish();
					}
				}
			}
			else{
				// Past the last page the story folder and title are handed to EndStoryActivity;
				// this activity is not finished here.
				Intent intent=new Intent(StoryView.this,EndStoryActivity.class);
				intent.putExtra("story", getIntent().getExtras().getString("story"));
				intent.putExtra("storyName", storyName);
				StoryView.this.startActivity(intent);
			}
		}
		else if(v.equals(prev)){
			// Position 0 has no earlier page, so prev does nothing there.
			if((gall.getSelectedItemPosition())!=0){

				if(mPlayer.isPlaying())
					mPlayer.stop();
				gall.setSelection(gall.getSelectedItemPosition()-1);
				// The old player is released and a new one built for the newly selected page,
				// started only when "sound" is on.
				try{
					mPlayer.release();
					mPlayer = new MediaPlayer();
					mPlayer.setDataSource(audio_paths[gall.getSelectedItemPosition()]);
					mPlayer.setOnCompletionListener(this);
	
					if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound", true)) {
						
						mPlayer.prepare();
						mPlayer.start();
					}
				}
				catch(Exception e){
					e.printStackTrace();
					this.finish();
				}
			}
		}
		else if(v.getId() == R.id.st_play_pause){
			
			if(mPlayer.isPlaying())
				mPlayer.pause();
			else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound", true))
				mPlayer.start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// With "movie" on, which is the default, finished narration acts as a press of next, so
		// pages advance by themselves and the last page's audio ending opens EndStoryActivity.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("movie", true))
			onClick(next);
	}






	/**
	 * Supplies one slide view per page; items and ids are just the positions.
	 */
	class SlideAdapter extends BaseAdapter{
		String[] txts;
		String[] images;
		
		public SlideAdapter(String[] images,String[] txts){
			this.images = images;
			this.txts = txts;
		}
	@Override
	public int getCount() {
		return img_paths.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String sdcard_path = StorageDetector.getExternalStoragePath();
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.slide, null);
		TextView txtView = (TextView) layout.findViewById(R.id.sl_txt); 
		// The image is decoded from the external storage path plus the page's relative image path
		// on every getView call and becomes the slide's background behind the text.
		layout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(sdcard_path + img_paths[position])));
		txtView.setText(txts[position]);
		layout.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return layout;
	}
}



}
