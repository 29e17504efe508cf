/*
 * Robolectric tests for InputActivity, which takes its texts, colours and input type from static
 * fields that SetInput fills before the activity starts. Most tests build the activity with those
 * values, then check its layout, its pixel sizes, or the result it returns when the OK view (id 1)
 * or the header (id 2) is clicked. The last test checks which static values remain set when
 * SetInput throws.
 */
package com.lorvario.susselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {
	/**
	 * SetInput must run before the build because the activity reads the static values; setup()
	 * takes it through create, start and resume so its views exist.
	 */
	private static InputActivity open() {
		InputActivity.SetInput("Name", "Enter your name", "Bob", "#ff0000", "#00ff00", InputType.TYPE_CLASS_TEXT);
		return Robolectric.buildActivity(InputActivity.class).setup().get();
	}

	/**
	 * The child at that index must be a TextView, or the cast fails the test.
	 */
	private static String text(ViewGroup group, int index) {
		return ((TextView) group.getChildAt(index)).getText().toString();
	}

	@Test
	@Config(qualifiers = "w540dp-h960dp-xhdpi")
	public void opensWithTheGivenTextsAndColours() {
		InputActivity activity = open();
		// The activity gives the header id 2, and the main layout is reached as the header's
		// parent.
		ViewGroup header = activity.findViewById(2);
		ViewGroup main = (ViewGroup) header.getParent();
		assertEquals(" X ", text(header, 0));
		assertEquals(" Name", text(header, 1));
		assertEquals("Enter your name", text(main, 1));
		EditText edit = (EditText) main.getChildAt(2);
		assertEquals("Bob", edit.getText().toString());
		assertEquals(InputType.TYPE_CLASS_TEXT, edit.getInputType());
		assertEquals("OK", ((TextView) activity.findViewById(1)).getText().toString());
		// Both backgrounds take the first colour argument.
		assertEquals(Color.parseColor("#ff0000"), ((ColorDrawable) main.getBackground()).getColor());
		assertEquals(Color.parseColor("#ff0000"), ((ColorDrawable) header.getBackground()).getColor());
		// At w540dp-h960dp-xhdpi the screen is 1080 by 1920 px at density 2, so 756 is 70% of the
		// width and 960 is half the height.
		assertEquals(756, activity.getWindow().getAttributes().width);
		assertEquals(960, activity.getWindow().getAttributes().height);
		ViewGroup.LayoutParams close = header.getChildAt(0).getLayoutParams();
		// 60 px is 30 dp at density 2.
		assertEquals(60, close.width);
		assertEquals(60, close.height);
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void dpToPxRoundsToTheNearestPixel() {
		// At ldpi the density is 0.75, so 30 dp gives 22.5 px, which rounds to 23.
		assertEquals(23, open().dpToPx(30));
	}

	@Test
	public void okReturnsTheTypedText() {
		InputActivity activity = open();
		activity.mEdit.setText("Alice");
		activity.findViewById(1).performClick();
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("Alice", shadow.getResultIntent().getStringExtra("result"));
	}

	@Test
	public void headerTapCancels() {
		InputActivity activity = open();
		// Tapping the header finishes the activity with RESULT_CANCELED and sets no result Intent.
		activity.findViewById(2).performClick();
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
		assertNull(shadow.getResultIntent());
	}

	@Test
	public void unparseableColourThrowsAfterTheTextsAreSet() {
		// The texts are stored before the colour is parsed, so they stay set after the throw.
		assertThrows(IllegalArgumentException.class,
				() -> InputActivity.SetInput("Label", "Desc", "Value", "not a colour", "#ffffff", 0));
		assertEquals("Label", InputActivity.mLabel);
		assertEquals("Desc", InputActivity.mDesc);
		assertEquals("Value", InputActivity.GetValue());
	}
}
