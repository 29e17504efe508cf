package com.lorvario.susselect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Example, run with mvn -q test -Dtest=InputExample: a caller asks for a name through InputActivity,
 * while this class plays the host, Robolectric standing in for Android.
 */
@RunWith(RobolectricTestRunner.class)
public class InputExample {
	public static class Caller extends Activity {
		void askForName() {
			InputActivity.SetInput("Name", "Enter your name", "", "#143250", "#ffffff", InputType.TYPE_CLASS_TEXT);
			startActivityForResult(new Intent(this, InputActivity.class), 1);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (resultCode == RESULT_OK) {
				System.out.println("Caller received: " + data.getStringExtra("result"));
			} else {
				System.out.println("Caller: the input was cancelled");
			}
		}
	}

	@Test
	public void run() {
		Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
		ask(caller, "Alice", 1);
		ask(caller, null, 2);
	}

	/** Starts the dialog the caller asked for, types the text if any, clicks the view with the given id and returns the result. */
	private static void ask(Caller caller, String typed, int clickedId) {
		caller.askForName();
		ShadowActivity host = shadowOf(caller);
		Intent request = host.getNextStartedActivity();
		InputActivity dialog = Robolectric.buildActivity(InputActivity.class, request).setup().get();
		if (typed != null) {
			dialog.mEdit.setText(typed);
		}
		dialog.findViewById(clickedId).performClick();
		host.receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}
}
