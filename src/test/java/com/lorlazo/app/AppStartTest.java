/*
 * Starts the app through the shared test support and checks the home screen. It must show a Hebrew
 * date and the site's message in the sponsor line, and the loaded site name must match the stub
 * backend. It prints each listed text view, then lays the window out at 480 by 800 pixels, draws
 * it and saves it as a PNG.
 */
package com.lorlazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.lorlazo.app688.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start: the app under Robolectric, settings from the stub backend, the home screen shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	@Test
	public void startShowsHomeScreenFromBackendSettings() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		assertEquals("Example Congregation", activity.appData.site.name);

		StringBuilder shown = new StringBuilder();
		// Each view is printed as its resource entry name and text, one per line, so the output
		// shows the whole screen at once.
		int[] ids = {R.id.tvEnglishDate, R.id.tvHebrewDateEng, R.id.tvHebrewDateHeb, R.id.tvParsha, R.id.tvParshaHeb,
				R.id.tvItem1, R.id.tvItem2, R.id.tvItem3, R.id.tvItem4, R.id.tvItem5, R.id.tvItem6, R.id.tvItem7,
				R.id.tvSponsor};
		for (int id : ids) {
			TextView view = (TextView) activity.findViewById(id);
			shown.append(activity.getResources().getResourceEntryName(id)).append(": ").append(view.getText()).append('\n');
		}
		System.out.print("Home screen:\n" + shown);
		assertFalse(((TextView) activity.findViewById(R.id.tvHebrewDateEng)).getText().toString().isEmpty());
		assertEquals(activity.appData.site.appMessage, ((TextView) activity.findViewById(R.id.tvSponsor)).getText().toString());

		View root = activity.getWindow().getDecorView();
		// Measured and laid out by hand with exact sizes because the window has no size to draw at
		// otherwise; native graphics mode makes draw produce real pixels.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		// A relative path, resolved against the working directory of the test run.
		File png = new File("target/home-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertNotNull(png.getAbsolutePath());
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
