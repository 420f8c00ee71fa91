/*
 * Final editing screen: shows the shared bitmap Extra.bp in ivMain and lets the user stack text
 * and sticker overlays on top of it, then writes the composed rlsave layout to a PNG file. The
 * text path runs addtext, which opens a dialog with an EditText and a font grid, then AddText,
 * which renders the string to a bitmap and wraps it in a new Overlay. The sticker path runs
 * add_sticker, which fills the Gallery and adds an Overlay per tap. Both paths share the colour
 * cl, the id counter count and overlayLayer. Every button first calls disableall on the existing
 * overlays.
 */
package dotcom.valentinephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Final editing screen. It shows Extra.bp and lets the user stack text and sticker overlays on
 * overlayLayer, then saves or shares everything drawn inside rlsave.
 */
public class Final_activity extends Activity {
	ImageView ivMain, ivShare, ivaddtext, ivsticker, imgback, imghome, ivsave,
			bcolor;
	/**
	 * Rebound each time addtext builds a dialog, so colorpicker's onOk always recolours the
	 * EditText of the most recently opened dialog.
	 */
	EditText editAddText;

	RelativeLayout overlayLayer, rlsave;
	LinearLayout savelayout;

	/**
	 * Current text colour, starting black. It seeds the dialog EditText, the AddText paint and the
	 * picker's initial colour, and it persists across dialogs for the activity's lifetime.
	 */
	int cl = Color.BLACK;

	/**
	 * Asset font file names, indexed by the font grid position. The same array feeds the grid's
	 * ListAdapter and AddText, so position 0 shows and renders "f.ttf". There are 15 entries.
	 */
	String font[] = { "f.ttf", "g.TTF", "h.TTF", "c.ttf", "d.TTF", "i.TTF",
			"a.ttf", "b.ttf", "e.TTF", "j.TTF", "k.TTF", "n.OTF", "o.TTF",
			"l.TTF", "m.TTF" };

	static String TAG_ACCOUNT_LINK = "account_link";
	static ArrayList<HashMap<String, String>> Data_List;
	ArrayList<String> s_List;
	Gallery Galery_list;
	ProgressDialog pDialog;

	/**
	 * Next view id for an overlay: the first overlay gets 1000, the next 1001, and so on, for
	 * stickers and text alike.
	 */
	int count = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_activity);

		ivMain = (ImageView) findViewById(R.id.ivfinal);

		overlayLayer = (RelativeLayout) findViewById(R.id.photosortr123);

		Galery_list = (Gallery) findViewById(R.id.gview);
		rlsave = (RelativeLayout) findViewById(R.id.rlsave123);

		Data_List = new ArrayList<HashMap<String, String>>();
		s_List = new ArrayList<String>();

		// The banner is added only with an active or connecting network; otherwise its container
		// is set to GONE so it takes no layout space.
		if (isOnline()) {
			AdView adview = new AdView(this);
			adview.setAdSize(AdSize.SMART_BANNER);
			adview.setAdUnitId(Extra.BANNER_AD_PUB_ID);
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.adView);
			rl.addView(adview);
			// Initiate a generic request to load it with an ad
			AdRequest request = new AdRequest.Builder().build();
			adview.loadAd(request);
		} else {
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.adView);
			rl.setVisibility(View.GONE);
		}

		try {
			// Extra.bp is a static bitmap filled by an earlier screen; when it is null only a
			// toast appears and ivMain stays empty.
			if (Extra.bp != null) {
				ivMain.setImageBitmap(Extra.bp);
			} else {
				Toast.makeText(getApplicationContext(), "Image Not Loaded",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.i("Exception", e.getMessage().toString());
		}

		// A tap on the overlay container itself, outside any overlay, clears the active state of
		// every overlay.
		overlayLayer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				disableall();
			}
		});

	}

	public void finalclick(View v) {
		// Dispatches on the clicked view's id. Back and home finish this activity before starting
		// the target; FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of
		// that target.
		switch (v.getId()) {
		case R.id.ivback_final:
			Intent i = new Intent(getApplicationContext(), Edit_Activity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i);
			break;
		case R.id.ivhome_final:
			Intent i1 = new Intent(getApplicationContext(), Splash.class);
			i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i1);
			break;
		case R.id.ivtext:
			disableall();
			addtext();
			Galery_list.setVisibility(View.GONE);
			break;
		// Toggles the sticker strip. The adapter and listener are rebuilt each time the strip
		// opens, not once.
		case R.id.ivemogies:
			disableall();
			if (Galery_list.getVisibility() == View.GONE) {
				add_sticker();
				Galery_list.setVisibility(View.VISIBLE);
			} else {
				Galery_list.setVisibility(View.GONE);
			}
			break;

		case R.id.ivsave:
			disableall();
			saveImg();
			break;
		case R.id.ivshare:
			disableall();
			shareImg();
			break;
		default:
			break;
		}
	}

	private void add_sticker() {
		// Extra.mThumbIds_emogies is given to the adapter and is also indexed by the tap position
		// below, so a tapped thumbnail always maps to its own drawable.
		ImageAdapter_Emogies adp = new ImageAdapter_Emogies(this,
				Extra.mThumbIds_emogies);
		Galery_list.setAdapter(adp);
		Galery_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only a default branch exists, so every position takes the same path.
				switch (position) {

				default:
					// Makes the layer visible before the first sticker is added, in case it is
					// hidden.
					if (overlayLayer.getVisibility() == View.GONE) {
						overlayLayer.setVisibility(View.VISIBLE);
					}
					Overlay ca = new Overlay(Final_activity.this);
					// The drawable goes through the static Overlay.image right after ca is
					// constructed, the same order AddText uses.
					Overlay.image
							.setImageResource(Extra.mThumbIds_emogies[position]);
					overlayLayer.addView(ca);
					ca.setId(count++);
					// The listener is set on the overlay after it has been added to the layer;
					// tapping it clears all overlays and hides the strip.
					ca.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							disableall();
							Galery_list.setVisibility(View.GONE);
						}
					});
					break;
				}

			}
		});
	}

	/**
	 * Opens a translucent, cancelable dialog. Picking a font is the commit step, and nothing is
	 * added until a font is tapped. Any exception while building the dialog is swallowed.
	 */
	private void addtext() {
		try {
			final Dialog dia = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dia.setCancelable(true);
			dia.setContentView(R.layout.text_tab_text_dialog);

			editAddText = (EditText) dia.findViewById(R.id.edtText);

			bcolor = (ImageView) dia.findViewById(R.id.bcolor);
			// The dialog's text preview starts in the last colour chosen.
			editAddText.setTextColor(cl);

			bcolor.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					colorpicker();
				}
			});
			ListAdapter adp = new ListAdapter(this, font);
			GridView list = (GridView) dia.findViewById(R.id.list);
			list.setAdapter(adp);

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Only an empty string is rejected, so whitespace-only text still gets
					// rendered. In either case the layer is made visible and the dialog closes.
					if (editAddText.getText().toString().equals("")) {
						Toast.makeText(Final_activity.this, "Add Text",
								Toast.LENGTH_SHORT).show();
					} else {
						AddText(editAddText.getText().toString(), position);
					}
					if (overlayLayer.getVisibility() == View.GONE) {
						overlayLayer.setVisibility(View.VISIBLE);
					}
					dia.cancel();
				}
			});
			dia.show();
		} catch (Exception e) {

		}

	}

	/**
	 * Renders text at a size of 100 px in the chosen font and colour to a tight bitmap, then adds
	 * it as a new overlay with the next id. If pos is out of range or the font asset cannot load,
	 * the exception is swallowed and nothing is added.
	 */
	private void AddText(String text, int pos) {

		try {
			Typeface typ = Typeface.createFromAsset(getAssets(), font[pos]);

			Paint paint = new Paint();
			paint.setTextSize(100.0f);
			paint.setTypeface(typ);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(cl);

			// ascent() is negative, so negating it gives the height above the baseline. For
			// example, an ascent of -92.8 gives (int)(93.3) = 93. The int cast rounds before the
			// value is stored as a float.
			float baseline = (int) (-paint.ascent() + 0.5f);
			int width = (int) (paint.measureText(text) + 0.5f); // round
			// The height includes 50 px of padding below the descent. With a baseline of 93 and a
			// descent of 24.4, the height is (int)167.4 = 167.
			int height = (int) (baseline + paint.descent() + 50.0f);
			Bitmap image = Bitmap
					.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(image);
			// Drawn at x = 0 with the baseline computed above, so the tallest glyphs reach the top
			// row of the bitmap.
			canvas.drawText(text, 0, baseline, paint);
			Drawable d = new BitmapDrawable(getResources(), image);
			Overlay ca = new Overlay(this);
			Overlay.image.setImageDrawable(d);
			overlayLayer.addView(ca);
			ca.setId(count++);
			ca.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					disableall();
				}
			});

		} catch (Exception e) {

		}
	}

	/**
	 * Opens the colour picker at the current colour. OK updates both the dialog preview and cl, so
	 * later overlays use the new colour. Cancel leaves both unchanged.
	 */
	public void colorpicker() {
		try {
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, cl,
					new OnAmbilWarnaListener() {
						@Override
						public void onCancel(AmbilWarnaDialog dialog) {

						}

						@Override
						public void onOk(AmbilWarnaDialog dialog, int color) {
							editAddText.setTextColor(color);
							cl = color;
						}
					});
			dialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Saves the rendered rlsave layout as PNG. A millisecond timestamp in the name, as in
	 * "Valentine 123456789.png", gives each save its own file.
	 */
	private void saveImg() {

		try {
			// The cache has to be enabled before getDrawingCache returns the view's bitmap. It is
			// turned off again after the write, whether or not that worked.
			rlsave.setDrawingCacheEnabled(true);
			Bitmap bitmap = rlsave.getDrawingCache();
			// The folder is created under the external storage root and named after
			// Extra.app_name. mkdirs returns false if the folder already exists, and that result
			// is ignored.
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/" + Extra.app_name);
			myDir.mkdirs();
			long n = System.currentTimeMillis();
			File file = new File(myDir, "Valentine" + " " + n + ".png");
			// A name collision can occur only within the same millisecond. In that case the older
			// file is removed first.
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream ostream = null;
			try {
				if (!file.exists()) {
					file.createNewFile();
				}

				ostream = new FileOutputStream(file);
				// A false result from compress is turned into an IOException so it goes through
				// the same catch, which deletes the partial file. PNG is lossless, so the quality
				// value 10 is ignored.
				if (!bitmap.compress(CompressFormat.PNG, 10, ostream)) {
					throw new IOException("Image not written");
				}
				// The finally block closes the stream again; a second close on a closed
				// FileOutputStream has no effect.
				ostream.close();
			} catch (Exception e) {
				e.printStackTrace();
				file.delete();
				Toast.makeText(getApplicationContext(), "Image Not Saved",
						Toast.LENGTH_SHORT).show();
				return;
			} finally {
				rlsave.setDrawingCacheEnabled(false);
				if (ostream != null) {
					try {
						ostream.close();
					} catch (IOException e) {
					}
				}
			}
			// A failed write returns from the inner catch, so the toast, rating prompt and scan
			// follow only a written file.
			Toast.makeText(getApplicationContext(), "Save Successfully",
					Toast.LENGTH_SHORT).show();
			AppRater.rateNow(this);
			// The scan broadcast asks the media store to index the new file so that gallery apps
			// list it.
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			this.sendBroadcast(mediaScanIntent);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Log.e("Memory exceptions", "exceptions" + e);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("exceptions", "exceptions" + e);
		}
	}

	/**
	 * Shares the rendered rlsave layout. It always writes to the one fixed name "Valentine.png", so
	 * each share replaces the previous file.
	 */
	private void shareImg() {

		try {
			rlsave.setDrawingCacheEnabled(true);
			Bitmap bitmap = rlsave.getDrawingCache();
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/" + Extra.app_name);
			myDir.mkdirs();
			// The file is deleted and then recreated, so a failed write never leaves a stale image
			// from an earlier share behind.
			File file = new File(myDir, "Valentine.png");
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream ostream = null;
			try {
				if (!file.exists()) {
					file.createNewFile();
				}

				ostream = new FileOutputStream(file);
				if (!bitmap.compress(CompressFormat.PNG, 10, ostream)) {
					throw new IOException("Image not written");
				}
				ostream.close();
			} catch (Exception e) {
				e.printStackTrace();
				file.delete();
				Toast.makeText(getApplicationContext(), "Image Not Saved",
						Toast.LENGTH_SHORT).show();
				return;
			} finally {
				rlsave.setDrawingCacheEnabled(false);
				if (ostream != null) {
					try {
						ostream.close();
					} catch (IOException e) {
					}
				}
			}
			// Reached only after a successful write, since the inner catch returns.
			Toast.makeText(getApplicationContext(), "Share Image",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);

			Uri screenshotUri = Uri.fromFile(file);

			intent.setType("image/*");
			// EXTRA_TEXT carries a caption built from the app name and Extra.packge_name alongside
			// the image stream.
			intent.putExtra(Intent.EXTRA_TEXT, Extra.app_name + " Create By : "
					+ Extra.packge_name);
			intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			Intent openInChooser = Intent.createChooser(intent, "Share image using");
			startActivity(openInChooser);
		} catch (Exception e) {
			Log.i("Exception", e.getMessage().toString());
		}
	}

	public boolean isOnline() {
		// Returns true when the active network is connected or connecting, and false when there is
		// no active network.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Calls disableAll on every Overlay child. Children of other types are skipped.
	 */
	public void disableall() {

		for (int i = 0; i < overlayLayer.getChildCount(); i++) {
			if (overlayLayer.getChildAt(i) instanceof Overlay) {
				((Overlay) overlayLayer.getChildAt(i)).disableAll();

			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Back returns to Edit_Activity instead of following the default back-stack behaviour.
		Intent i1 = new Intent(getApplicationContext(), Edit_Activity.class);
		i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i1);
	}
}
