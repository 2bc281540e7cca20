/*
 * Keeps two switches that are read on creation and written on every change with commit, which
 * writes before returning.
 */
package com.quavevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.quavevan.R;

/**
 * 设置: the switches the other screens read. "setcml" keys overdue and wifi (Resource, Resource2);
 * wifi is also kept in the default preferences (MainActivity). A change is saved at once.
 */
public class Option extends Activity implements CompoundButton.OnCheckedChangeListener {

	private SharedPreferences setcml;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_option);
		setcml = getSharedPreferences("setcml", 0);
		CheckBox overdue = (CheckBox) findViewById(R.id.cb_overdue);
		CheckBox wifi = (CheckBox) findViewById(R.id.cb_wifi);
		// Both switches are off when nothing has been saved yet.
		overdue.setChecked(setcml.getBoolean("overdue", false));
		wifi.setChecked(setcml.getBoolean("wifi", false));
		// The listeners are attached after setChecked, so restoring the saved state does not write
		// it back.
		overdue.setOnCheckedChangeListener(this);
		wifi.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Any button other than the overdue box is treated as the wifi box.
		if (button.getId() == R.id.cb_overdue) {
			setcml.edit().putBoolean("overdue", isChecked).commit();
		} else {
			setcml.edit().putBoolean("wifi", isChecked).commit();
			// wifi is written to both stores so readers of either one see the same value.
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("wifi", isChecked).commit();
		}
	}

	/**
	 * Closes the screen; the public (View) signature is the form Android's android:onClick
	 * attribute requires.
	 */
	public void Bt_re(View view) {
		finish();
	}
}
