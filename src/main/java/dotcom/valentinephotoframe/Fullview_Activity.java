/*
 * Full-screen viewer for one image: it shows the static bitmap Extra.pass_bm, and its share button
 * sends the file at the path Extra.pass_st through a chooser. Back, home and the system back key
 * each finish this screen and start the next one with the same exit animation, built once in
 * onCreate. The bitmap and the path are read separately from Extra, so they are expected to
 * describe the same image.
 */
package dotcom.valentinephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class Fullview_Activity extends Activity {
	ImageView ivfull, bshare, bback, bhome;
	/**
	 * Built once in onCreate and reused by the back button, the home button and onBackPressed.
	 */
	Bundle exitAnimation;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullview);
		ivfull = (ImageView) findViewById(R.id.ivfull);
		bshare = (ImageView) findViewById(R.id.bshare);

		bback = (ImageView) findViewById(R.id.bback_fullview);
		bhome = (ImageView) findViewById(R.id.bhome_fullview);

		// With no bitmap, only a toast appears and the image view stays empty.
		if (Extra.pass_bm != null) {
			ivfull.setImageBitmap(Extra.pass_bm);
		} else {
			Toast.makeText(getApplicationContext(),
					"Image Not Loaded...", Toast.LENGTH_SHORT).show();
		}

		// ActivityOptions.makeCustomAnimation was added in API 16, which is why onCreate carries
		// the NewApi lint suppression.
		exitAnimation = ActivityOptions.makeCustomAnimation(
				getApplicationContext(), R.anim.animation3,
				R.anim.animation4).toBundle();

		bshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);

				// The stored path is passed as a file URI in EXTRA_STREAM.
				Uri screenshotUri = Uri.fromFile(new File(Extra.pass_st));

				intent.setType("image/*");
				// The share caption uses the same app name and package text as the editor's share.
				intent.putExtra(Intent.EXTRA_TEXT, Extra.app_name
						+ " Create By : " + Extra.packge_name);
				intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				Intent openInChooser = Intent.createChooser(intent,
						"Share image using");
				Toast.makeText(getApplicationContext(),
						"Share Image", Toast.LENGTH_SHORT)
						.show();
				startActivity(openInChooser);
			}
		});

		bback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back returns to the folder grid, clearing activities above it if it is already
				// in the stack.
				Intent i = new Intent(getApplicationContext(),
						Gridview_Folder_Activity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(i, exitAnimation);

			}
		});
		bhome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Home goes to Splash with the same exit animation.
				Intent i = new Intent(getApplicationContext(), Splash.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(i, exitAnimation);
			}
		});
	}

	public boolean isOnline() {
		// Reports whether the active network is connected or connecting; a null network gives
		// false.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// The system back key behaves exactly like the on-screen back button.
		Intent intent = new Intent(getApplicationContext(),
				Gridview_Folder_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(intent, exitAnimation);
	}
}
