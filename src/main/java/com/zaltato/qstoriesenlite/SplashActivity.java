/*
 * Shows a full-screen splash while a background task makes sure the bundled story archive is
 * unpacked on external storage, then opens the main screen with an SD_STATE extra reporting the
 * result. The copy task runs first, and when it finishes it starts a two-second delay task whose
 * completion launches the main screen. Both tasks share the filescopied field: it is written on
 * the worker thread and read by the delay task, and also by a tap on the splash, which skips the
 * wait.
 */
package com.zaltato.qstoriesenlite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zaltato.qstoriesenlite.fileUitility.FileUtility;
import com.zaltato.qstoriesenlite.fileUitility.StorageDetector;

import java.io.File;
import java.io.InputStream;

public class SplashActivity extends Activity implements View.OnClickListener{
	private static final String TAG = "splash ->";

	public static final String SD_STATE="SD_STATE";
	/**
	 * Result code passed on as SD_STATE: 0 when nothing failed, including when no copy was needed;
	 * 1 when the lookup or unpack threw; 2 when fewer than 8 whole megabytes were free.
	 */
	int filescopied = 0;
	LinearLayout view;
	AsyncTask<Void, Void, Void> delay,copyfiles;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		view=(LinearLayout)findViewById(R.id.splash_view_layout);
		view.setOnClickListener(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Coming back to this screen lets the tasks of its first start finish.
		if (copyfiles != null)
			return;

		delay=new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					/* keep the splash screen up for two seconds */
					Thread.sleep(2000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				Intent intent=new Intent(SplashActivity.this, MainActivity.class);
					// The extra mirrors filescopied, which only ever holds 0, 1 or 2.
					if(filescopied==0)
						intent.putExtra(SD_STATE, 0);
					else if(filescopied==1)
						intent.putExtra(SD_STATE, 1);
					else if(filescopied==2)
						intent.putExtra(SD_STATE, 2);
				startActivity(intent);
				finish();
			}
		};
		copyfiles=new AsyncTask<Void, Void, Void>() {
			
			ProgressDialog pd;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd=new ProgressDialog(SplashActivity.this);
				pd.setTitle(getResources().getString(R.string.tag));
				pd.setCancelable(false);
				pd.show();
			}
			
			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
				pd.setMessage(getResources().getString(R.string.splash_dialog_copy_message));
			}
			@Override
			protected Void doInBackground(Void... params) {
				File destinationFile;
				filescopied = 0;

				StatFs stat = new StatFs( Environment.getExternalStorageDirectory().getAbsolutePath() ) ;
				// The cast avoids int overflow; e.g. 2,000,000 blocks of 4096 bytes is about 8.2e9
				// bytes, past the int range.
				long sdAvailSize = (long)stat.getAvailableBlocks()
						*stat.getBlockSize();
				//one binary megabyte - 2^20 = 1024 * 1024 = 1 048 576 bytes
				long megAvailable = sdAvailSize / 1048576 ;
				Log.e(TAG, "Available MB : "+megAvailable) ;
				// Whole megabytes are compared, so 8,388,607 free bytes gives 7 after integer
				// division, and the copy is skipped with code 2.
				if(megAvailable>=8){
					try {
						// If a folder named after the installed version code already exists,
						// nothing is copied and filescopied stays 0.
						destinationFile = new File(StorageDetector.getExternalStoragePath()+
								"/.qstoriesenlite/qstoriesenlite/"+
								getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0 ).versionCode);
						if(!destinationFile.exists()){
							destinationFile=new File(StorageDetector.getExternalStoragePath()+
									"/.qstoriesenlite/");
							// A missing app folder gets a fresh unpack; an existing one that lacks
							// the version folder is deleted first and then unpacked again, so its
							// old contents are replaced by the archive.
							if(!destinationFile.exists()){
								publishProgress();
								InputStream is = getAssets().open("qstories.zip");
								FileUtility.unzip(is, StorageDetector.getExternalStoragePath()+
										"/.qstoriesenlite/");
								filescopied = 0;
							}else{
								// The dialog belongs to the UI thread, so its message is set there.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										pd.setMessage(getResources().getString(R.string.splash_dialog_delete_message));
									}
								});
								FileUtility.delFile(StorageDetector.getExternalStoragePath()+
										"/.qstoriesenlite/");
								InputStream is = getAssets().open("qstories.zip");
								FileUtility.unzip(is, StorageDetector.getExternalStoragePath()+
										"/.qstoriesenlite/");
								filescopied = 0;
							}


						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any failure in the version lookup, the delete, opening the asset or the
						// unzip ends here with code 1.
						filescopied = 1;
					}
				}else{
					filescopied = 2;
				}
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// The two-second wait starts only once unpacking is done, so the splash stays up
				// for the copy plus two seconds unless it is tapped.
				delay.execute();
				pd.dismiss();
			}
		};
		copyfiles.execute();

	}
	@Override
	public void onClick(View v) {
		// A tap cancels the pending wait and opens the main screen at once. It passes whatever
		// filescopied holds at that moment, even if the copy task is still running.
		delay.cancel(true);
		Intent intent=new Intent(SplashActivity.this, MainActivity.class);

			if(filescopied==0)
				intent.putExtra(SD_STATE, 0);
			else if(filescopied==1)
				intent.putExtra(SD_STATE, 1);
			else if(filescopied==2)
				intent.putExtra(SD_STATE, 2);
		
		startActivity(intent);
		finish();
	}
}
