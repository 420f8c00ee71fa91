/*
 * Adapts an array of drawable ids in their given order. getItem gives the id itself, boxed, and
 * getView builds a fresh 120 by 120 pixel ImageView on each call without reusing convertView.
 */
package dotcom.valentinephotoframe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The sticker gallery's cells, each the drawable of its id.
 */
public class ImageAdapter_Emogies extends BaseAdapter {
	Context context;
	/**
	 * The array is held as given, not copied, so a change to it shows on the next redraw.
	 */
	int[] ids;

	public ImageAdapter_Emogies(Context context, int[] ids) {
		this.context = context;
		this.ids = ids;
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	public Object getItem(int position) {
		return ids[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = new ImageView(context);
		iv.setLayoutParams(new Gallery.LayoutParams(120, 120));
		iv.setImageResource(ids[position]);
		return iv;
	}
}
