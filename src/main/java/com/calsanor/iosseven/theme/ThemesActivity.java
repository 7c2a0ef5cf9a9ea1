/*
 * Builds a scrolling vertical list with one image per wallpaper in mImageIds. A tap stores that
 * wallpaper's position under SELECTED_BACKGROUND in the "Share" preferences, starts
 * iPhonePagesActivity and finishes this screen.
 */
package com.calsanor.iosseven.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The theme picker: shows every wallpaper; a tap saves its index as "SELECTED_BACKGROUND" and
 * opens the home screen again.
 */
public class ThemesActivity extends Activity {

	/**
	 * SELECTED_BACKGROUND stores a position in this array, so reordering it changes which
	 * wallpaper a saved choice shows.
	 */
	public static int[] mImageIds = { R.drawable.wallpaper_1, R.drawable.wallpaper_2,
			R.drawable.wallpaper_3, R.drawable.wallpaper_4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < mImageIds.length; i++) {
			// A final copy of this pass's position for the listener to capture.
			final int selected = i;
			ImageView image = new ImageView(this);
			image.setImageResource(mImageIds[i]);
			image.setPadding(10, 10, 10, 10);
			image.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// commit writes synchronously, so the home screen started next already reads
					// the new choice.
					getSharedPreferences("Share", MODE_PRIVATE).edit()
							.putInt("SELECTED_BACKGROUND", selected).commit();
					startActivity(new Intent(ThemesActivity.this, iPhonePagesActivity.class));
					finish();
				}
			});
			list.addView(image);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}
}
