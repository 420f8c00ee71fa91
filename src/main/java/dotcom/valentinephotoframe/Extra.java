/*
 * Static fields carry bitmaps, choices and fixed settings from one activity to the next instead of
 * intent extras. They live as long as the process, so a value one screen sets is still there when
 * another reads it later.
 */
package dotcom.valentinephotoframe;

import android.graphics.Bitmap;

/**
 * State and settings shared by the screens.
 */
public class Extra {
	/** The framed photo that Edit_Activity hands to Final_activity. */
	public static Bitmap bp;
	/** The saved picture and its path that Gridview_Folder_Activity hands to Fullview_Activity. */
	public static Bitmap pass_bm;
	/**
	 * Set together with pass_bm by a grid tap. A null pass_bm makes Fullview_Activity show "Image
	 * Not Loaded...", as FolderTest checks.
	 */
	public static String pass_st;

	/** The template and photo last used in Edit_Activity, kept when it is reopened. */
	public static int pass = 1;
	public static Bitmap photo;

	/** Also the folder under external storage that pictures are saved in. */
	public static String app_name = "Valentine Photo Frame";
	/**
	 * Used in the share text and, in Start, to find the launcher intent.
	 */
	public static String packge_name = "dotcom.valentinephotoframe";

	// The ad network's published test units.
	public static String BANNER_AD_PUB_ID = "ca-app-pub-3940256099942544/6300978111";
	public static String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

	/** Template n of Main_Activity shows mThumbIds_frames[n - 1]. */
	public static int[] mThumbIds_frames = { R.drawable.frame1,
			R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
			R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
			R.drawable.frame8, R.drawable.frame9, R.drawable.frame10,
			R.drawable.frame11, R.drawable.frame12, R.drawable.frame13,
			R.drawable.frame14, R.drawable.frame15, R.drawable.frame16 };
	public static int[] mThumbIds_emogies = { R.drawable.sticker1,
			R.drawable.sticker2, R.drawable.sticker3 };
}
