/*
 * Checks under Robolectric, with native graphics, how the home screen lays out apps. It installs
 * packages, launches and loads the home screen, then reads the model in DataModelManager and walks
 * the page views it built. It also draws the page indicator into a bitmap to count its dots and
 * find the white one. Finally it taps grid places to see which activity starts.
 */
package com.calsanor.iosseven.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.SpannedString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsanor.iosseven.theme.datamodel.DataModelManager;
import com.calsanor.iosseven.theme.datamodel.Icon;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppGridTest {

	/**
	 * Registers a package with a launcher activity named name + ".Main", so
	 * getLaunchIntentForPackage resolves it. The label is the name from index 12 on, so
	 * "com.example.alpha" gives "alpha".
	 */
	private static void install(String name, String versionName, int flags) {
		PackageInfo pack = new PackageInfo();
		pack.packageName = name;
		pack.versionName = versionName;
		pack.applicationInfo = new ApplicationInfo();
		pack.applicationInfo.packageName = name;
		pack.applicationInfo.flags = flags;
		pack.applicationInfo.nonLocalizedLabel = new SpannedString(name.substring(12));
		ShadowPackageManager manager = shadowOf(RuntimeEnvironment.getApplication()
				.getPackageManager());
		manager.installPackage(pack);
		ComponentName main = new ComponentName(name, name + ".Main");
		manager.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		manager.addIntentFilterForActivity(main, filter);
	}

	/**
	 * Page, row and index count from 1, as in Icon. They map to child positions in the layouts
	 * that initPageViews builds.
	 */
	private static View place(int page, int row, int index) {
		View pageView = DataModelManager.getInstance().getPageViews().get(page - 1);
		return ((LinearLayout) ((LinearLayout) pageView).getChildAt(row - 1)).getChildAt(index - 1);
	}

	private static String label(View place) {
		// Child 1 of an icon layout is the label under the image. An empty place is a plain View
		// and fails the cast.
		return ((TextView) ((LinearLayout) place).getChildAt(1)).getText().toString();
	}

	/** The dots along the indicator's middle line, and which of them is white. */
	private static int[] dots(View indicator) {
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(),
				Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		int count = 0, marked = -1;
		boolean inDot = false;
		// Scans the middle row from left to right. Each run of fully opaque pixels is one dot,
		// counted where it begins. A white pixel sets marked to the 0-based position of the
		// current dot, or leaves it at -1 if no dot is white. The indicator must already have a
		// size, as createBitmap needs a positive width and height.
		for (int x = 0; x < bitmap.getWidth(); x++) {
			int pixel = bitmap.getPixel(x, bitmap.getHeight() / 2);
			if (Color.alpha(pixel) == 255 && !inDot) {
				count++;
			}
			if (pixel == Color.WHITE) {
				marked = count - 1;
			}
			inDot = Color.alpha(pixel) == 255;
		}
		return new int[] { count, marked };
	}

	@Test
	public void installedAppsPlacedFirstLeaveBuiltInsTheirPlaces() throws Exception {
		install("com.example.alpha", "1.0", 0);
		install("com.example.beta", "2.0", 0);
		install("com.example.system", "1.0", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.noversion", null, 0);
		iPhonePagesActivity home = Home.load(Home.launch());
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);

		Map<String, Icon> apps = DataModelManager.getInstance().getAppsMap();
		// System apps and packages with no version name are left out of the model.
		assertFalse(apps.containsKey("com.example.system") || apps.containsKey("com.example.noversion"));
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Messages", label(place(1, 1, 1)));
		assertEquals("Passbook", label(place(1, 4, 4)));
		assertEquals("Top Apps", label(place(2, 4, 4)));
		Icon alpha = apps.get("com.example.alpha");
		// Installed apps are expected on page 3 even though they are placed first. isGiven skips
		// places already given to the built-in icons in appsMap.
		assertEquals(3, alpha.getPage());
		assertEquals(3, apps.get("com.example.beta").getPage());
		assertEquals("alpha", label(place(3, alpha.getRow(), alpha.getRowIndex())));
		assertEquals(35, apps.size());

		View indicator = home.findViewById(R.id.indicator);
		// At start the first page is current, so dot 0 is white.
		assertEquals(0, dots(indicator)[1]);
		// setCurrentItem fires the indicator's onPageSelected listener, which redraws it.
		pager.setCurrentItem(2);
		assertEquals(3, dots(indicator)[0]);
		assertEquals(2, dots(indicator)[1]);
	}

	@Test
	public void tapStartsTheAppOrOpensTheAdWall() throws Exception {
		install("com.example.alpha", "1.0", 0);
		iPhonePagesActivity home = Home.load(Home.launch());
		Icon alpha = DataModelManager.getInstance().getAppsMap().get("com.example.alpha");

		place(3, alpha.getRow(), alpha.getRowIndex()).performClick();
		assertEquals(new ComponentName("com.example.alpha", "com.example.alpha.Main"),
				shadowOf(home).getNextStartedActivity().getComponent());
		place(1, 1, 1).performClick();
		assertEquals(AdViewLBWallActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
