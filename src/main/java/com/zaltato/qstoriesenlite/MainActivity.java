/*
 * Builds the main screen from the stories unpacked on external storage. onCreate wires the two
 * foot buttons and a receiver that toasts each broadcast message, shows the message for the
 * SD_STATE the launching intent carries, then parses index.xml into stories with IndexHandler.
 * StoryAdapter turns each entry into a cell showing its thumb and brief. Tapping a cell puts the
 * brief in sname and starts StoryView with the story's id. The receiver is registered in onCreate
 * and unregistered in onDestroy, so messages are shown only while this activity exists.
 */
package com.zaltato.qstoriesenlite;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltato.qstoriesenlite.fileUitility.StorageDetector;
import com.zaltato.qstoriesenlite.indexHandler.IndexHandler;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Lists the unpacked stories; choosing one opens it in StoryView. Tells the user when the splash
 * could not unpack them (SD_STATE), and shows the messages sent with CommonUtilities.displayMessage.
 */
public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/** Brief of the story last chosen; StoryView names the story by it. */
	public static String sname;

	Gallery gall;
	ImageButton foot1,foot2;
	/** One id, brief, thumb, xml array per story, as IndexHandler reads them. */
	ArrayList<String[]> stories = new ArrayList<String[]>();

	/**
	 * Shows the EXTRA_MESSAGE string of each DISPLAY_MESSAGE_ACTION broadcast as a long toast.
	 */
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Toast.makeText(context, intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE), Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		gall=(Gallery)findViewById(R.id.st_gall);
		foot1=(ImageButton)findViewById(R.id.foot1);
		foot2=(ImageButton)findViewById(R.id.foot2);
		foot1.setOnClickListener(this);
		foot2.setOnClickListener(this);
		registerReceiver(messageReceiver, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));

		// When the intent has no SD_STATE extra the value is 0, and no message is shown. Only 1
		// and 2 pick a message; any other value shows none.
		int sdState=getIntent().getIntExtra(SplashActivity.SD_STATE, 0);
		if(sdState==1)
			Toast.makeText(this, R.string.no_such_files, Toast.LENGTH_LONG).show();
		else if(sdState==2)
			Toast.makeText(this, R.string.no_enought_space, Toast.LENGTH_LONG).show();

		// If index.xml is missing or cannot be parsed, the exception leaves stories as the empty
		// list it was given at its declaration, so the gallery gets zero cells.
		try{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace awareness on, the SAX parser passes each element's local name to the
			// handler.
			factory.setNamespaceAware(true);
			IndexHandler handler = new IndexHandler();
			// getExternalStoragePath has no trailing slash, so a storage path of "/sdcard" gives
			// "/sdcard/.qstoriesenlite/qstoriesenlite/index.xml".
			factory.newSAXParser().parse(new File(StorageDetector.getExternalStoragePath()+
					"/.qstoriesenlite/qstoriesenlite/index.xml"), handler);
			stories = handler.getData().getList();
		}
		catch(Exception ex){
			// Nothing unpacked: the gallery stays empty under the message above.
			ex.printStackTrace();
		}
		// The adapter is set after the parse and also after a failed parse, so the gallery always
		// has an adapter, even an empty one.
		gall.setAdapter(new StoryAdapter());
		gall.setOnItemClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs the registerReceiver in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if(v.equals(foot1))
			startActivity(new Intent(this, AboutActivity.class));
		else if(v.equals(foot2))
			startActivity(new Intent(this, SettingsActivity.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// sname is set before StoryView starts. The position indexes stories the same way the
		// adapter does, so the cell tapped and the entry read match. For the second cell, index 1
		// gives id "2" in the bundled stories.
		sname = stories.get(position)[1];
		Intent intent=new Intent(this, StoryView.class);
		intent.putExtra("story", stories.get(position)[0]);
		startActivity(intent);
	}

	/**
	 * Reads the stories field on every call, so it follows the list onCreate assigned after
	 * parsing.
	 */
	class StoryAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return stories.size();
		}

		@Override
		public Object getItem(int position) {
			return stories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled cell when one is given; otherwise it inflates g_cell without
			// attaching it, since the gallery adds the view itself. The thumb entry is appended to
			// the storage path with no separator added.
			View cell = convertView != null ? convertView
					: LayoutInflater.from(MainActivity.this).inflate(R.layout.g_cell, parent, false);
			((ImageView)cell.findViewById(R.id.g_cell)).setImageBitmap(BitmapFactory.decodeFile(
					StorageDetector.getExternalStoragePath() + stories.get(position)[2]));
			((TextView)cell.findViewById(R.id.textView1)).setText(stories.get(position)[1]);
			return cell;
		}
	}
}
