/*
 * Robolectric tests of the Donate screen in MainActivity. openDonate registers an outside https
 * viewer, sets the login flag, puts DonateFragment in the centre container and runs the main
 * looper. otherAmount works the Other amount dialog. opened takes the next started intent and
 * checks that it is a VIEW. One test checks each preset tile's label and address, the sponsor
 * text's single link, and the dialog field's focus and keyboard. The other checks that when logged
 * out nothing starts and no toast shows, and that empty page text leaves the layout's own string.
 */
package com.lorlazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlazo.app688.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Donate screen, opened as the home tile does, with the settings from the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {
	private static final String URL = "https://www.congregation.example/donate/payment.php?amount=";

	/** Installs a browser and shows the Donate screen as the home tile does. */
	private static void openDonate(MainActivity activity, boolean loggedIn) throws Exception {
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
		// Both the activity and a filter with the DEFAULT category and the https scheme are
		// registered, so that an https VIEW intent has something to resolve to.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
		// Set before the fragment is shown; the logged-out test relies on false to see that no
		// page opens.
		activity.appData.isLoggedIn = loggedIn;
		activity.replaceFragment(R.id.container_center, DonateFragment.class, null);
		// Runs the posted fragment transaction, so the Donate views can be found right after this
		// call.
		ShadowLooper.idleMainLooper();
	}

	/** Taps Other amount, types the amount and presses OK; the dialog is returned. */
	private static AlertDialog otherAmount(MainActivity activity, String amount) {
		activity.findViewById(R.id.layoutOtherAmount).performClick();
		ShadowLooper.idleMainLooper();
		// The latest dialog is the one that the Other amount tap just opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.etAmt)).setText(amount);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	private static String opened(MainActivity activity) {
		// Each call takes one intent off the shadow's queue, so every click must be matched by
		// exactly one call.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void tilesAndPageTextShownAndAmountsOpenDonateUrl() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		openDonate(activity, true);
		assertTrue(activity.getCurrentFragment() instanceof DonateFragment);
		int[] tiles = {R.id.layout18, R.id.layout36, R.id.layout50, R.id.layout100, R.id.layout180, R.id.layout360};
		String[] labels = {"$18", "$36", "$50", "$100", "$180", "$360"};
		for (int i = 0; i < tiles.length; i++) {
			View tile = activity.findViewById(tiles[i]);
			assertEquals(labels[i], ((TextView) ((LinearLayout) tile).getChildAt(0)).getText().toString());
			tile.performClick();
			// The expected amount is the label without its currency sign: "$18" gives "18", which
			// is appended to URL.
			assertEquals(URL + labels[i].substring(1), opened(activity));
		}

		TextView text = (TextView) activity.findViewById(R.id.tvSponsor);
		assertEquals("Your gift keeps our doors open. Other ways to give", text.getText().toString().trim());
		// Searches the whole text for URLSpans; exactly one must be found.
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		assertEquals(1, links.length);
		assertEquals("https://www.congregation.example/donate/other-ways", links[0].getURL());
		// Without LinkMovementMethod the span would show but could not be tapped.
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);

		AlertDialog dialog = otherAmount(activity, "75");
		EditText field = (EditText) dialog.findViewById(R.id.etAmt);
		// Focus and the soft keyboard are checked after OK, on the field taken from the dialog
		// that was returned.
		assertTrue(field.hasFocus());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		assertEquals(URL + "75", opened(activity));
	}

	@Test
	public void loggedOutOpensNothingAndEmptyPageTextKeepsLayoutText() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		// Cleared before openDonate, so the fragment reads the empty value when it is created.
		activity.appData.site.donatePageText = "";
		openDonate(activity, false);
		assertEquals(activity.getString(R.string.donate_text),
				((TextView) activity.findViewById(R.id.tvSponsor)).getText().toString());

		activity.findViewById(R.id.layout36).performClick();
		otherAmount(activity, "75");
		// Neither the preset tile nor the Other amount OK may start anything while logged out.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
