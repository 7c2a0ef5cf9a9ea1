package com.calsanor.iosseven.theme.datamodel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.calsanor.iosseven.theme.AdViewLBWallActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Holds the home screen's model: the main activity, the apps keyed by package and the pages by
 * number, and the page views built from them.
 */
public class DataModelManager {

	private static DataModelManager instance;

	private Activity mainActivity;
	private LinkedHashMap<String, Icon> appsMap = new LinkedHashMap<String, Icon>();
	private TreeMap<Integer, Page> pages = new TreeMap<Integer, Page>();
	private List<View> pageViews = new ArrayList<View>();

	public static synchronized DataModelManager getInstance() {
		if (instance == null) {
			instance = new DataModelManager();
		}
		return instance;
	}

	/**
	 * A new main activity starts a new model, so no apps or pages of an earlier one are kept.
	 */
	public void setMainActivity(Activity activity) {
		mainActivity = activity;
		appsMap.clear();
		pages.clear();
		pageViews = new ArrayList<View>();
	}

	public Activity getActivity() {
		return mainActivity;
	}

	public void addApp(Icon app) {
		appsMap.put(app.getPackage(), app);
	}

	public LinkedHashMap<String, Icon> getAppsMap() {
		return appsMap;
	}

	public int getAppsSize() {
		return appsMap.size();
	}

	public void addPage(int number, Page page) {
		pages.put(number, page);
	}

	public List<View> getPageViews() {
		return pageViews;
	}

	/**
	 * Puts an icon that has a page at its page, row and index. An icon with no page gets the first
	 * place, page by page and row by row, that no icon holds or is given, so the order in which
	 * the apps come never matters.
	 */
	public void placeApp(Icon app) {
		if (app.getPage() == 0) {
			search: for (int page : pages.keySet()) {
				for (int row = 1; row <= 4; row++) {
					for (int index = 1; index <= 4; index++) {
						if (!isGiven(page, row, index)) {
							app.setPage(page);
							app.setRow(row);
							app.setRowIndex(index);
							break search;
						}
					}
				}
			}
		}
		pages.get(app.getPage()).getRow(app.getRow()).setIcon(app.getRowIndex(), app);
	}

	private boolean isGiven(int page, int row, int index) {
		for (Icon app : appsMap.values()) {
			if (app.getPage() == page && app.getRow() == row && app.getRowIndex() == index) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds one view a page: four rows of four places, an icon's layout where an icon stands. A
	 * tap starts the app's launch intent, or the ad wall where its package has none.
	 */
	public void initPageViews() {
		List<View> views = new ArrayList<View>();
		for (Page page : pages.values()) {
			LinearLayout pageLayout = new LinearLayout(mainActivity);
			pageLayout.setOrientation(LinearLayout.VERTICAL);
			for (int row = 1; row <= 4; row++) {
				LinearLayout rowLayout = new LinearLayout(mainActivity);
				for (int index = 1; index <= 4; index++) {
					final Icon app = page.getRow(row).getIcon(index);
					View place = app == null ? new View(mainActivity) : app.getIconLayout(rowLayout);
					if (app != null) {
						place.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								Intent intent = mainActivity.getPackageManager()
										.getLaunchIntentForPackage(app.getPackage());
								if (intent == null) {
									intent = new Intent(mainActivity, AdViewLBWallActivity.class);
								}
								mainActivity.startActivity(intent);
							}
						});
					}
					rowLayout.addView(place, new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				}
				pageLayout.addView(rowLayout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			}
			views.add(pageLayout);
		}
		pageViews = views;
	}
}
