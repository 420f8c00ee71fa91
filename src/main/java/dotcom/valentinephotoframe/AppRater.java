/*
 * Shows a two-button dialog on the given context. Rate Now opens the store page of this app's own
 * package through a market: link. No, Thanks only closes the dialog, since its listener is null.
 */
package dotcom.valentinephotoframe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the user to rate the app on its store page.
 */
public class AppRater {

	public static void rateNow(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("Rate " + Extra.app_name)
				.setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id="
										+ context.getPackageName())));
					}
				}).setNegativeButton("No, Thanks", null).show();
	}
}
