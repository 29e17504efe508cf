/*
 * Shows a dialog-sized panel, built entirely in code, where the user edits one value and hands it
 * back to the activity that launched it. SetInput fills static fields before the activity starts,
 * and onCreate reads them for the label, description, starting text, input type and panel colour.
 * onClick tells the two clickable views apart by id: the header closes the panel without a result,
 * while OK returns the edited text as the "result" extra with RESULT_OK.
 */
package com.lorvario.susselect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputActivity extends Activity implements OnClickListener {
	EditText mEdit;
	
	/**
	 * These are static, so every instance shares them, and they must be set through SetInput
	 * before the activity is created; a label left null shows as " null".
	 */
	static String mLabel;
	static String mDesc;
	static String mValue;
	static int mInputType;
	
	// The default colors hold until SetInput sets others.
	static int mPanelColor = Color.parseColor("#143250");
	static int mInputColor = Color.parseColor("#ffffff");
	
	/**
	 * Multiplies by the screen density and rounds, so 30 dp at density 2.0 gives 60 px.
	 */
	public int dpToPx(int dp) {
        float dens = this.getResources().getDisplayMetrics().density;
        return Math.round(dp * dens);
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
		LinearLayout mainLl = new LinearLayout(this);
		mainLl.setBackgroundColor(InputActivity.mPanelColor);
		mainLl.setOrientation(LinearLayout.VERTICAL);
		mainLl.setWeightSum(6f);
		
		TextView close = new TextView(this);
		close.setText(" X ");
		close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); 
		
		TextView label = new TextView(this);
		label.setText(" " + InputActivity.mLabel);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30); 
		
		TextView desc = new TextView(this);
		desc.setText(InputActivity.mDesc);
		desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		
		mEdit = new EditText(this);
		mEdit.setText(InputActivity.mValue);
		mEdit.setInputType(InputActivity.mInputType);
		
		Button saveButton = new Button(this);
		saveButton.setText("OK");
		// The ids 1 and 2 set here are the only values onClick checks.
		saveButton.setId(1);
		saveButton.setOnClickListener(this);
		
		LinearLayout headerLl = new LinearLayout(this);
		headerLl.setBackgroundColor(InputActivity.mPanelColor);
		headerLl.setOrientation(LinearLayout.HORIZONTAL);
		headerLl.setClickable(true);
		headerLl.setId(2);
		headerLl.setOnClickListener(this);
		
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		headerParams.setMargins(5,5,5,5);
		
		mainLl.addView(headerLl,headerParams);
		
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(InputActivity.mPanelColor);
		shape.setStroke(2, Color.WHITE);
		
		// A square of equal sides makes the oval background draw as a circle.
		ViewGroup.LayoutParams closeParams = new ViewGroup.LayoutParams(dpToPx(30),dpToPx(30));
		
		close.setGravity(Gravity.CENTER);
		close.setBackground(shape);
		
		headerLl.addView(close,closeParams);
		headerLl.addView(label);
		mainLl.addView(desc);
		mainLl.addView(mEdit);
		mainLl.addView(saveButton);
		 
		setContentView(mainLl);
		 
		// Sizes the window to 70% of the screen width and 50% of its height, so a 1080x1920 screen
		// gives a 756x960 window.
		int width = (int)(getResources().getDisplayMetrics().widthPixels*0.7);
		int height = (int)(getResources().getDisplayMetrics().heightPixels*0.5);
		getWindow().setLayout(width, height);
	}

	@Override
	public void onClick(View v) {
		// Finishing here without calling setResult leaves the caller with Android's default
		// RESULT_CANCELED.
		if (v.getId() == 2) {
			finish();
			return;
		}
		
		String inputString = mEdit.getText().toString();
		Intent intent = new Intent();
		
		if(inputString != null){
			intent.putExtra("result", inputString);
			setResult(RESULT_OK, intent);
		}
		
		finish();
	}
	
	/**
	 * Color.parseColor throws IllegalArgumentException on a colour string it cannot parse, and
	 * then mInputType stays unchanged.
	 */
	static void SetInput(String label,String desc,String value,String panelColor,String inputColor,int inputType){
		mLabel = label;
		mDesc = desc;
		mValue = value;
		mPanelColor = Color.parseColor(panelColor);
		mInputColor = Color.parseColor(inputColor);
		mInputType = inputType;
	}

	/**
	 * Returns the starting value given to SetInput, not the text the user typed.
	 */
	static String GetValue(){
		return mValue;
	}
}
