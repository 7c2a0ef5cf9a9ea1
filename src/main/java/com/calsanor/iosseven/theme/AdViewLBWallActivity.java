package com.calsanor.iosseven.theme;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The ad wall: a web view on the wall's address (R.string.wall_url).
 */
public class AdViewLBWallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getString(R.string.wall_url));
	}
}
