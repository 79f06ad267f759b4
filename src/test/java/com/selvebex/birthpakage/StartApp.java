/*
 * Launches the launcher activity under Robolectric on a 360x640dp xhdpi screen with native
 * graphics, after CjrlMainActivityTest.hostSyncService has run. It polls until the next-checkup
 * text is non-empty before reading or drawing anything, then renders the window's decor view into
 * a bitmap.
 */
package com.selvebex.birthpakage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host would: launches the manifest's MAIN/LAUNCHER activity, prints the
 * screen's title and next-checkup text and saves a screenshot to target/start.png. Run with
 * mvn -B -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		CjrlMainActivityTest.hostSyncService();
		Application app = RuntimeEnvironment.getApplication();
		// The component comes from the package manager's launch intent, so whichever activity the
		// manifest marks as launcher is started; setup() drives it through create, start and
		// resume.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent()
				.getClassName()).asSubclass(Activity.class), launch).setup().get();
		final TextView next = (TextView) activity.findViewById(R.id.cjrl_mynextcj_tv);
		CjrlMainActivityTest.waitFor(() -> next.getText().length() > 0);
		System.out.println(((TextView) activity.findViewById(R.id.tools_title_tv)).getText());
		System.out.println(next.getText());

		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size under the configured qualifiers.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target must exist or FileOutputStream
		// throws; PNG is lossless, so the quality value of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
