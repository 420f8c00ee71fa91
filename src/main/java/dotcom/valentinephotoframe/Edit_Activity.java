/*
 * onCreate chooses the frame from the "pass" extra or from Extra.pass, and shows Extra.photo. A
 * gallery pick replaces Extra.photo through onActivityResult. Done draws the whole rlframe layout,
 * frame and photo as laid out, into a new Extra.bp and starts Final_activity with a custom
 * animation.
 */
package dotcom.valentinephotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.InputStream;

/**
 * Frame editor. It shows the frame of template "pass", or of the template last used when there is
 * no "pass", over the photo picked from the gallery. Done hands the framed photo to
 * Final_activity in Extra.bp.
 */
public class Edit_Activity extends Activity {
	static final int PICK_IMAGE = 1;
	ImageView ivframe, ivphoto;
	RelativeLayout rlframe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);
		rlframe = (RelativeLayout) findViewById(R.id.rlframe);
		ivframe = (ImageView) findViewById(R.id.ivframe);
		ivphoto = (ImageView) findViewById(R.id.ivphoto);

		// An absent extra keeps the stored value, so a reopen without "pass" shows the last
		// template. pass must be 1 to 16: pass 3 reads mThumbIds_frames[2], which is frame3.
		Extra.pass = getIntent().getIntExtra("pass", Extra.pass);
		ivframe.setImageResource(Extra.mThumbIds_frames[Extra.pass - 1]);
		// Extra.photo stays null until a pick succeeds, which leaves the photo view empty.
		ivphoto.setImageBitmap(Extra.photo);
	}

	@SuppressLint("NewApi")
	public void editclick(View v) {
		switch (v.getId()) {
		case R.id.bgallery:
			Intent pick = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pick, PICK_IMAGE);
			break;
		case R.id.bdone:
			// rlframe must already be laid out, since a zero width or height makes
			// Bitmap.createBitmap throw.
			Extra.bp = Bitmap.createBitmap(rlframe.getWidth(),
					rlframe.getHeight(), Bitmap.Config.ARGB_8888);
			rlframe.draw(new Canvas(Extra.bp));
			Intent i = new Intent(this, Final_activity.class);
			startActivity(i, ActivityOptions.makeCustomAnimation(
					getApplicationContext(), R.anim.animation1,
					R.anim.animation2).toBundle());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no data, leaves the current photo as it is.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			try {
				InputStream in = getContentResolver().openInputStream(
						data.getData());
				Extra.photo = BitmapFactory.decodeStream(in);
				in.close();
				ivphoto.setImageBitmap(Extra.photo);
			} catch (Exception e) {
				// A missing source makes openInputStream throw, and the only effect is this toast.
				Toast.makeText(getApplicationContext(), "Image Not Loaded",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
