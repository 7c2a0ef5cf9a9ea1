package com.calsanor.iosseven.theme.datamodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An app on the grid or the dock: its label, icon and package, and its place (page, row and
 * index, counted from 1; page 0 while it has no place).
 */
public class Icon {

	private String label;
	private Drawable icon;
	private String packageName;
	private int page;
	private int row;
	private int rowIndex;

	public Icon(String label, Drawable icon) {
		this.label = label;
		this.icon = icon;
	}

	/**
	 * An installed app; its layout takes the context of the parent it is built against.
	 */
	public Icon(Context context) {
	}

	/**
	 * The icon image with its label under it, white with a shadow so it reads on any wallpaper.
	 */
	public LinearLayout getIconLayout(LinearLayout parent) {
		Context context = parent.getContext();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView image = new ImageView(context);
		image.setImageDrawable(icon);
		layout.addView(image);
		TextView text = new TextView(context);
		text.setText(label);
		text.setTextColor(Color.WHITE);
		text.setShadowLayer(2, 1, 1, Color.BLACK);
		text.setSingleLine();
		layout.addView(text);
		return layout;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getPackage() {
		return packageName;
	}

	public void setPackage(String packageName) {
		this.packageName = packageName;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}
}
