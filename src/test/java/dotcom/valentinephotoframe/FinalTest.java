/*
 * Exercises Final_activity under Robolectric with a 100 by 100 white Extra.bp. It covers the
 * banner on and off line, text overlays and their colour, sticker dragging and selection, saving,
 * sharing and navigation. Helpers click views and then idle the main looper so that posted work
 * and dialogs run. New overlays are read as the last child of the photosortr123 layer.
 */
package dotcom.valentinephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalTest {
	Final_activity fin;
	/**
	 * The layer that every overlay is added to.
	 */
	ViewGroup layer;

	@Before
	public void open() {
		Extra.bp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Extra.bp.eraseColor(Color.WHITE);
		fin = Robolectric.buildActivity(Final_activity.class).setup().get();
		layer = (ViewGroup) fin.findViewById(R.id.photosortr123);
	}

	/**
	 * Idling runs anything the click posted, such as showing a dialog, before the test looks for
	 * it.
	 */
	void click(int id) {
		fin.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Sent straight to the view, the event is not offset by a parent, so its raw and local
	 * coordinates are the given x and y.
	 */
	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	Dialog typeText(String text) {
		click(R.id.ivtext);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtText)).setText(text);
		return dialog;
	}

	static void tapFont(Dialog dialog, int position) {
		GridView fonts = (GridView) dialog.findViewById(R.id.list);
		// Passes the item view, position and id the way the grid would on a real tap.
		fonts.performItemClick(fonts.getChildAt(position), position, position);
	}

	View addSticker(int position) {
		click(R.id.ivemogies);
		((Gallery) fin.findViewById(R.id.gview)).performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
		// The newest overlay is the layer's last child.
		return layer.getChildAt(layer.getChildCount() - 1);
	}

	@Test
	public void showsPictureWithBannerOnline() {
		assertSame(Extra.bp, ((BitmapDrawable) ((ImageView) fin
				.findViewById(R.id.ivfinal)).getDrawable()).getBitmap());
		// Robolectric reports a network by default, so one AdView sits in the container.
		assertEquals(1, ((ViewGroup) fin.findViewById(R.id.adView)).getChildCount());
	}

	@Test
	public void offlineWithoutPictureHidesBannerAndSaysSo() {
		Extra.bp = null;
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		fin = Robolectric.buildActivity(Final_activity.class).setup().get();
		assertEquals("Image Not Loaded", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, fin.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void textBecomesOverlayInTappedFont() {
		Dialog dialog = typeText("Love");
		tapFont(dialog, 8);
		assertFalse(dialog.isShowing());
		Paint paint = new Paint();
		paint.setTextSize(100);
		paint.setTypeface(Typeface.createFromAsset(fin.getAssets(), fin.font[8]));
		// The expected width is the text's measured width at size 100 in font 8, rounded: 212.3
		// gives 212 and 212.5 gives 213.
		assertEquals((int) (paint.measureText("Love") + 0.5f), ((ImageView)
				((ViewGroup) layer.getChildAt(0)).getChildAt(0)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void emptyTextAddsNothing() {
		Dialog dialog = typeText("");
		tapFont(dialog, 0);
		// An empty text still closes the dialog, but it adds no overlay.
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertEquals(0, layer.getChildCount());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void colourOkChangesNextTextAndCancelKeepsIt() {
		Dialog dialog = typeText("Love");
		dialog.findViewById(R.id.bcolor).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		// A press near the top right corner of the saturation and brightness square picks a colour
		// other than black.
		touch(square, MotionEvent.ACTION_DOWN, square.getWidth() - 2, 2);
		touch(square, MotionEvent.ACTION_UP, square.getWidth() - 2, 2);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		int chosen = fin.cl;
		assertNotEquals(Color.BLACK, chosen);
		// OK stores the colour in fin.cl and tints the text being typed.
		assertEquals(chosen, ((EditText) dialog.findViewById(R.id.edtText)).getCurrentTextColor());

		dialog.findViewById(R.id.bcolor).performClick();
		ShadowLooper.idleMainLooper();
		((AlertDialog) ShadowDialog.getLatestDialog())
				.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Cancel leaves fin.cl as OK set it.
		assertEquals(chosen, fin.cl);
	}

	@Test
	public void stickerMovesByDragAndLayerTapClearsSelection() {
		View sticker = addSticker(1);
		touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
		touch(sticker, MotionEvent.ACTION_MOVE, 60, 90);
		touch(sticker, MotionEvent.ACTION_UP, 60, 90);
		// The sticker starts at (0, 0), so the offset from the press at (10, 10) moves it to (50,
		// 80).
		assertEquals(50, sticker.getX(), 0);
		assertEquals(80, sticker.getY(), 0);
		// The background set on the press stays until the layer is tapped.
		assertNotEquals(Color.TRANSPARENT, ((ColorDrawable) sticker.getBackground()).getColor());
		layer.performClick();
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) sticker.getBackground()).getColor());

		// A tap without a drag reaches the overlay's listener, which closes the stickers.
		touch(sticker, MotionEvent.ACTION_DOWN, 60, 90);
		touch(sticker, MotionEvent.ACTION_UP, 60, 90);
		assertEquals(View.GONE, fin.findViewById(R.id.gview).getVisibility());
	}

	@Test
	public void saveWritesPictureWithOverlayThenAsksForRating() {
		View sticker = addSticker(0);
		click(R.id.ivsave);
		File[] saved = new File(Environment.getExternalStorageDirectory(),
				Extra.app_name).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Valentine \\d+\\.png"));
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		// The bottom middle comes from Extra.bp, and the sticker's middle from sticker 0, drawn
		// over it at its place in the layer.
		assertEquals(Color.WHITE, image.getPixel(image.getWidth() / 2, image.getHeight() - 2));
		assertEquals(Color.rgb(220, 20, 60), image.getPixel(sticker.getWidth() / 2,
				sticker.getHeight() / 2));
		assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
		// The first broadcast carries the saved file's Uri, for the media scanner.
		assertEquals(Uri.fromFile(saved[0]), shadowOf(fin.getApplication())
				.getBroadcastIntents().get(0).getData());

		((AlertDialog) ShadowDialog.getLatestDialog())
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Rate Now in the dialog that follows opens the store page for the app's package.
		assertEquals(Uri.parse("market://details?id=dotcom.valentinephotoframe"),
				shadowOf(fin).getNextStartedActivity().getData());
	}

	@Test
	public void failedSaveSaysSoAndScansNothing() throws Exception {
		// A plain file where the folder belongs makes the write fail.
		new File(Environment.getExternalStorageDirectory(), Extra.app_name).createNewFile();
		click(R.id.ivsave);
		assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
		// No file means no broadcast.
		assertTrue(shadowOf(fin.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void shareSendsValentinePng() {
		click(R.id.ivshare);
		// The started intent is a chooser, and the send intent it wraps sits in EXTRA_INTENT.
		Intent send = shadowOf(fin).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File shared = new File(new File(Environment.getExternalStorageDirectory(),
				Extra.app_name), "Valentine.png");
		// Sharing writes the picture to a fixed Valentine.png in the save folder.
		assertTrue(shared.length() > 0);
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(Extra.app_name + " Create By : " + Extra.packge_name,
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOpensEditorAndHomeOpensSplash() {
		click(R.id.ivback_final);
		assertEquals(Edit_Activity.class.getName(), shadowOf(fin)
				.getNextStartedActivity().getComponent().getClassName());
		// Back also finishes Final_activity.
		assertTrue(fin.isFinishing());
		click(R.id.ivhome_final);
		assertEquals(Splash.class.getName(), shadowOf(fin)
				.getNextStartedActivity().getComponent().getClassName());
	}
}
