/*
 * Frame picker: a layout of thumbnails whose taps go to onclick. Each tap requests an interstitial
 * ad and opens Edit_Activity with an int extra "pass" that identifies the chosen frame, from 1 to
 * 16. The ad and the navigation run independently: the activity starts at once, and the ad is
 * shown whenever it finishes loading. The system back key returns to Splash with its own slide
 * animation.
 */
package dotcom.valentinephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Main_Activity extends Activity {

	ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12,
			iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20, iv21, iv22, iv23,
			iv24, iv25, iv26, iv27, iv28, iv29, iv30, iv31, iv32, iv33, iv34,
			iv35, iv36, iv37, iv38, iv39, iv40, iv41, iv42, iv43, iv44, iv45,
			iv46, iv47, iv48, iv49, iv50;

	/**
	 * Only the layout is set here; the thumbnails reach onclick without any listener being set in
	 * this class.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@SuppressLint("NewApi")
	public void onclick(View view) {

		final InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(Extra.AD_UNIT_ID);
		// Requests from the emulator are marked as test requests.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		interstitialAd.loadAd(adRequest);

		// loadAd is asynchronous, so this check passes only if the ad is already loaded; otherwise
		// onAdLoaded shows it once it arrives.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});

		Intent i = new Intent(this, Edit_Activity.class);
		// setFlags replaces any existing flags with CLEAR_TOP alone, so an existing Edit_Activity
		// and the activities above it are reused or cleared.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Ids i1 to i16 map to pass values 1 to 16; for example, tapping i7 sends pass = 7. Every
		// case uses the same animation1/animation2 transition. Any other id starts nothing,
		// although the ad request has already been made.
		switch (view.getId()) {
		case R.id.i1:
			i.putExtra("pass", 1);
			// The variables declared here stay in scope for the later cases of the switch, which
			// is why those cases only assign them.
			ActivityOptions localActivityOptions = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);
			Bundle localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);

			break;
		case R.id.i2:
			i.putExtra("pass", 2);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i3:
			i.putExtra("pass", 3);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i4:
			i.putExtra("pass", 4);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i5:
			i.putExtra("pass", 5);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i6:
			i.putExtra("pass", 6);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i7:
			i.putExtra("pass", 7);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i8:
			i.putExtra("pass", 8);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i9:
			i.putExtra("pass", 9);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		// From i10 upward the pass values are two digits, and Edit_Activity receives them
		// unchanged.
		case R.id.i10:
			i.putExtra("pass", 10);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i11:
			i.putExtra("pass", 11);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i12:
			i.putExtra("pass", 12);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i13:
			i.putExtra("pass", 13);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		// The pattern continues to i16, the highest id handled; views beyond it fall through to
		// default.
		case R.id.i14:
			i.putExtra("pass", 14);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i15:
			i.putExtra("pass", 15);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		case R.id.i16:
			i.putExtra("pass", 16);
			localActivityOptions = ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2);
			localBundle = localActivityOptions.toBundle();
			startActivity(i, localBundle);
			break;
		default:
			break;
		}
	}

	public boolean isOnline() {
		// Returns true for a connected or connecting active network, and false when there is none.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Back goes to Splash with the animation3/animation4 transition. Unlike the other back
		// handlers in this document, no finish() call precedes startActivity.
		Intent i = new Intent(getApplicationContext(), Splash.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ActivityOptions localActivityOptions = ActivityOptions
				.makeCustomAnimation(getApplicationContext(),
						R.anim.animation3, R.anim.animation4);
		Bundle localBundle = localActivityOptions.toBundle();
		startActivity(i, localBundle);
	}

}
