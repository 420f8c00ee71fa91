/*
 * Lists the save folder once in onCreate and keeps the sorted array in files, which both the
 * adapter and the click listener index by position. The adapter draws downsampled thumbnails. A
 * tap decodes the file at full size into Extra.pass_bm, with its path in Extra.pass_st, before
 * starting Fullview_Activity, which reads them.
 */
package dotcom.valentinephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;

/**
 * The pictures saved in the Extra.app_name folder. A tapped one opens in Fullview_Activity.
 */
public class Gridview_Folder_Activity extends Activity {
	File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_folder);
		files = new File(Environment.getExternalStorageDirectory(),
				Extra.app_name).listFiles();
		// listFiles gives null when the folder does not exist yet, and the empty array keeps the
		// grid working with no cells.
		if (files == null) {
			files = new File[0];
		}
		// Files sort by path text, so "Valentine 10.png" comes before "Valentine 2.png".
		Arrays.sort(files);

		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return files.length;
			}

			@Override
			public Object getItem(int position) {
				return files[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Every call makes a new view and a new decode, and convertView is not reused.
				ImageView iv = new ImageView(Gridview_Folder_Activity.this);
				iv.setLayoutParams(new GridView.LayoutParams(200, 200));
				BitmapFactory.Options thumb = new BitmapFactory.Options();
				// Decodes at a quarter of each side, which is 1/16 of the pixels: an 800x600
				// picture becomes 200x150.
				thumb.inSampleSize = 4;
				iv.setImageBitmap(BitmapFactory.decodeFile(
						files[position].getPath(), thumb));
				return iv;
			}
		});
		grid.setOnItemClickListener(new OnItemClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Extra.pass_st = files[position].getPath();
				Extra.pass_bm = BitmapFactory.decodeFile(Extra.pass_st);
				Intent i = new Intent(getApplicationContext(),
						Fullview_Activity.class);
				startActivity(i, ActivityOptions.makeCustomAnimation(
						getApplicationContext(), R.anim.animation1,
						R.anim.animation2).toBundle());
			}
		});
	}
}
