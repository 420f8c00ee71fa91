/*
 * Checks that each start-screen button opens its screen: bstart opens the template grid
 * Main_Activity, and bmywork opens the saved pictures. Each check reads the intent Robolectric
 * records rather than running the activity.
 */
package dotcom.valentinephotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void buttonsOpenTemplatesAndSavedPictures() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(R.id.bstart).performClick();
		assertEquals(Main_Activity.class.getName(), shadowOf(splash)
				.getNextStartedActivity().getComponent().getClassName());
		splash.findViewById(R.id.bmywork).performClick();
		assertEquals(Gridview_Folder_Activity.class.getName(), shadowOf(splash)
				.getNextStartedActivity().getComponent().getClassName());
	}
}
