/*
 * Turns each asset path in font into a TextView of the word Love set in that typeface. getItem
 * gives the path, and every getView builds a new view and loads the font again from the assets.
 */
package dotcom.valentinephotoframe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid's cells: a sample word in each font of the assets, in the array's order.
 */
public class ListAdapter extends BaseAdapter {
	Context context;
	String font[];

	public ListAdapter(Context context, String[] font) {
		this.context = context;
		this.font = font;
	}

	@Override
	public int getCount() {
		return font.length;
	}

	@Override
	public Object getItem(int position) {
		return font[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = new TextView(context);
		tv.setText("Love");
		// This is 26 scaled pixels. The padding below is 16 raw pixels above and below.
		tv.setTextSize(26);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 16, 0, 16);
		// A path missing from the assets makes createFromAsset throw.
		tv.setTypeface(Typeface.createFromAsset(context.getAssets(),
				font[position]));
		return tv;
	}
}
