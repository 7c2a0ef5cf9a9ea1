/*
 * Hands the ViewPager the page views that DataModelManager built, adding a view to the container
 * when the pager asks for a page and removing it when the pager drops it. The view itself is the
 * page's key.
 */
package com.calsanor.iosseven.theme;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calsanor.iosseven.theme.datamodel.DataModelManager;

import java.util.List;

/**
 * Serves the page views of DataModelManager, in page order.
 */
public class MyPagerAdapter extends PagerAdapter {

	/**
	 * This list is read once, here. setMainActivity and initPageViews each give the manager a new
	 * list, so the adapter must be created after initPageViews or it keeps serving the old one.
	 */
	private List<View> pageViews = DataModelManager.getInstance().getPageViews();

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
