/*
 * Covers the saved-pictures path. Gridview_Folder_Activity lists the save folder, and a tap hands
 * the picture through Extra to Fullview_Activity, which shows and shares it. It also covers the
 * empty case, where no folder exists and pass_bm is null.
 */
package dotcom.valentinephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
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
public class FolderTest {

	/**
	 * Gives the class name of the next activity that the given one started.
	 */
	static String startedClass(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void savedPictureOpensFullSizeAndShares() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), Extra.app_name);
		folder.mkdirs();
		// The .jpg name holds PNG data, and decoding goes by the content, not the name.
		File picture = new File(folder, "Valentine 1.jpg");
		Bitmap saved = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		saved.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(picture);
		// PNG ignores the quality value, so 10 still keeps every pixel.
		saved.compress(Bitmap.CompressFormat.PNG, 10, out);
		out.close();

		Gridview_Folder_Activity grid = Robolectric
				.buildActivity(Gridview_Folder_Activity.class).setup().get();
		GridView cells = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(1, cells.getAdapter().getCount());
		// The tap fills Extra.pass_bm and Extra.pass_st, which the full view built next reads.
		cells.performItemClick(cells.getChildAt(0), 0, 0);
		assertEquals(Fullview_Activity.class.getName(), startedClass(grid));

		Fullview_Activity full = Robolectric.buildActivity(Fullview_Activity.class).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) full.findViewById(R.id.ivfull))
				.getDrawable()).getBitmap();
		// (30, 20) is the middle of the 60 by 40 picture.
		assertEquals(Color.RED, shown.getPixel(30, 20));
		full.findViewById(R.id.bshare).performClick();
		Intent send = shadowOf(full).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared Uri is the tapped file's path.
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void nothingSavedShowsEmptyGridAndFullViewSaysSo() {
		Gridview_Folder_Activity grid = Robolectric
				.buildActivity(Gridview_Folder_Activity.class).setup().get();
		// With no folder, listFiles gives null and the grid gets an empty array.
		assertEquals(0, ((GridView) grid.findViewById(R.id.gridview)).getAdapter().getCount());

		// Cleared so that the full view has nothing to show.
		Extra.pass_bm = null;
		Fullview_Activity full = Robolectric.buildActivity(Fullview_Activity.class).setup().get();
		assertEquals("Image Not Loaded...", ShadowToast.getTextOfLatestToast());
		assertNull(((ImageView) full.findViewById(R.id.ivfull)).getDrawable());
		full.findViewById(R.id.bback_fullview).performClick();
		assertEquals(Gridview_Folder_Activity.class.getName(), startedClass(full));
		full.findViewById(R.id.bhome_fullview).performClick();
		assertEquals(Splash.class.getName(), startedClass(full));
		// Home also finishes the full view.
		assertTrue(full.isFinishing());
	}
}
