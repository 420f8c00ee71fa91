/*
 * Drives Edit_Activity under Robolectric through a template tap from Main_Activity, a picked photo
 * and a failed pick, checking pixels of the flattened Extra.bp. GOLD is the colour the tests
 * expect at (2, 200) of frame 3, and the photo shows through its middle. The tests lean on Extra's
 * static state, so a reopen sees what an earlier step stored.
 */
package dotcom.valentinephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {
	static final int GOLD = Color.rgb(255, 215, 0);

	/**
	 * setup() runs create through resume and lays out the views, so rlframe has a size when Done
	 * is clicked.
	 */
	static Edit_Activity edit(Intent intent) {
		return Robolectric.buildActivity(Edit_Activity.class, intent).setup().get();
	}

	/**
	 * Clicks Done, checks that the next screen is Final_activity, and returns the bitmap the click
	 * drew.
	 */
	static Bitmap framed(Edit_Activity edit) {
		edit.findViewById(R.id.bdone).performClick();
		assertEquals(Final_activity.class.getName(), shadowOf(edit)
				.getNextStartedActivity().getComponent().getClassName());
		return Extra.bp;
	}

	@Test
	public void tileOpensEditorWithItsFrameAndBackGoesHome() {
		Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
		main.findViewById(R.id.i3).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(3, opened.getIntExtra("pass", 0));
		assertEquals(GOLD, framed(edit(opened)).getPixel(2, 200));

		// Back from the template grid goes to Splash.
		main.onBackPressed();
		assertEquals(Splash.class.getName(), shadowOf(main)
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedPhotoIsFramedForFinalScreenAndKeptOnReopen() throws Exception {
		Edit_Activity edit = edit(new Intent().putExtra("pass", 3));
		edit.findViewById(R.id.bgallery).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File png = new File(edit.getCacheDir(), "photo.png");
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(png);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Delivers the pick to onActivityResult, which reads the PNG through its file Uri.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png)));
		Bitmap bp = framed(edit);
		assertEquals(Color.BLUE, bp.getPixel(bp.getWidth() / 2, bp.getHeight() / 2));
		assertEquals(GOLD, bp.getPixel(2, 200));

		// Final_activity's back opens the editor with no "pass".
		Edit_Activity reopened = edit(new Intent());
		assertSame(Extra.photo, ((android.graphics.drawable.BitmapDrawable)
				((ImageView) reopened.findViewById(R.id.ivphoto)).getDrawable()).getBitmap());
		assertEquals(GOLD, framed(reopened).getPixel(2, 200));
	}

	@Test
	public void unreadablePhotoShowsToast() {
		Edit_Activity edit = edit(new Intent().putExtra("pass", 1));
		edit.findViewById(R.id.bgallery).performClick();
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///missing.png")));
		assertEquals("Image Not Loaded", ShadowToast.getTextOfLatestToast());
	}
}
