/*
 * Finds the launcher in the manifest through the package manager instead of naming a class, and
 * builds it with the launch intent. It then draws the decor view into a bitmap of the same size
 * and writes that as a PNG.
 */
package dotcom.valentinephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the manifest's launcher activity, under Robolectric, with its first screen
 * written to target/start.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(Extra.packge_name);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName())
						.asSubclass(Activity.class), launch).setup().get();
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the JVM's working directory.
		File png = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(png);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("First screen: " + png.getAbsolutePath());
	}
}
