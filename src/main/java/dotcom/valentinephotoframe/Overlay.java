/*
 * A press marks the overlay cyan and records the finger's offset from the view. Moves past the
 * touch slop drag it, and a release with no drag becomes a click. Each constructor replaces the
 * static image field.
 */
package dotcom.valentinephotoframe;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One overlay of Final_activity: an image that the user drags to move. It is marked while touched
 * until disableAll, and a touch without a drag is a click.
 */
public class Overlay extends FrameLayout {
	/** The image of the overlay made last, for its maker to fill. */
	static ImageView image;
	float dx, dy, downX, downY;
	boolean moved;

	public Overlay(Context context) {
		super(context);
		image = new ImageView(context);
		addView(image);
		setPadding(6, 6, 6, 6);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundColor(Color.CYAN);
			downX = event.getRawX();
			downY = event.getRawY();
			// Raw coordinates are used because the view moves under the finger. A view at (0, 0)
			// pressed at (10, 10) gets dx = dy = -10, so a move to (60, 90) places it at (50, 80).
			dx = getX() - downX;
			dy = getY() - downY;
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// Once past the slop, moved stays true, so later small motions still drag.
			moved |= Math.abs(event.getRawX() - downX) > slop
					|| Math.abs(event.getRawY() - downY) > slop;
			if (moved) {
				setX(event.getRawX() + dx);
				setY(event.getRawY() + dy);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				performClick();
			}
			break;
		default:
			break;
		}
		return true;
	}

	public void disableAll() {
		setBackgroundColor(Color.TRANSPARENT);
	}
}
