/*
 * Counts launches and keeps the first launch time in the "ratemyapp" preferences. Once both
 * thresholds given to the constructor are reached, it shows a dialog asking for a rating. start
 * must run on each launch, and it returns at once after do_not_show is set. That flag is set by a
 * tap on the rate image, or by closing the dialog with the box ticked. The styling setters only
 * affect dialogs shown after they are called.
 */
package com.ralvador.library.ratemyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Asks the user to rate the app, once the days since the first launch and the launches have
 * reached the given numbers, until the user rates it or asks not to be asked again.
 */
public class RateMyApp {

	private static final String PREFERENCES = "ratemyapp";
	private static final String LAUNCHES = "launches";
	private static final String FIRST_LAUNCH = "first_launch";
	private static final String DO_NOT_SHOW = "do_not_show";
	/**
	 * Milliseconds in a day. The long factor makes days * DAY below a long product.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private Activity activity;
	private String title;
	private int days;
	private int launches;
	private String message;
	private int textColor;
	private float textSize;
	private Typeface fontStyle;

	public RateMyApp(Activity activity, String title, int days, int launches) {
		this.activity = activity;
		this.title = title;
		this.days = days;
		this.launches = launches;
		// The library's default text, which setMessage replaces.
		this.message = activity.getString(R.string.dialog_message);
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void setFontStyle(Typeface fontStyle) {
		this.fontStyle = fontStyle;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Counts this launch, and shows the dialog when the thresholds are met.
	 */
	public void start() {
		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE);
		if (preferences.getBoolean(DO_NOT_SHOW, false)) {
			return;
		}
		long now = System.currentTimeMillis();
		int launchCount = preferences.getInt(LAUNCHES, 0) + 1;
		// On the first call nothing is stored, so now becomes the first launch and is written
		// back. Later calls keep the stored time.
		long firstLaunch = preferences.getLong(FIRST_LAUNCH, now);
		// Both values are saved before the check, so this launch counts whether or not the dialog
		// shows.
		preferences.edit().putInt(LAUNCHES, launchCount).putLong(FIRST_LAUNCH, firstLaunch)
				.commit();
		// With launches 3 and days 0, the third call gives launchCount 3 and a difference of at
		// least 0, so the dialog shows. It shows again on every later launch until the flag is
		// set.
		if (launchCount >= launches && now - firstLaunch >= days * DAY) {
			showDialog(preferences);
		}
	}

	private void showDialog(final SharedPreferences preferences) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		setText((TextView) dialog.findViewById(R.id.app_title), title);
		setText((TextView) dialog.findViewById(R.id.message), message);
		dialog.findViewById(R.id.image_rate).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The flag is set before the store opens, so start never shows the dialog again.
				preferences.edit().putBoolean(DO_NOT_SHOW, true).commit();
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + activity.getPackageName())));
				dialog.dismiss();
			}
		});
		final CheckBox doNotShow = (CheckBox) dialog.findViewById(R.id.do_not_show);
		// Runs on any dismissal, including the one after a rating tap. An unticked box leaves the
		// flag as it was.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (doNotShow.isChecked()) {
					preferences.edit().putBoolean(DO_NOT_SHOW, true).commit();
				}
			}
		});
		dialog.show();
	}

	/**
	 * The title and the message share one styling.
	 */
	private void setText(TextView view, String text) {
		view.setText(text);
		view.setTextColor(textColor);
		view.setTextSize(textSize);
		view.setTypeface(fontStyle);
	}
}
