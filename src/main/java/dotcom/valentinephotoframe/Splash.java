/*
 * Both buttons route through splashclick, which the layout must wire, since onCreate sets no
 * listeners. bstart opens Main_Activity and bmywork opens Gridview_Folder_Activity, with Splash
 * left on the back stack.
 */
package dotcom.valentinephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: the templates or the saved pictures.
 */
public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
	}

	public void splashclick(View v) {
		switch (v.getId()) {
		case R.id.bstart:
			startActivity(new Intent(this, Main_Activity.class));
			break;
		case R.id.bmywork:
			startActivity(new Intent(this, Gridview_Folder_Activity.class));
			break;
		default:
			break;
		}
	}
}
