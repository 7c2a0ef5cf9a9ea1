/*
 * Builds a phone-style home screen: a status strip with the clock, carrier name and battery icon,
 * a pager of app icon pages, a four-icon dock, and an options menu. onCreate sets up the views and
 * receivers, registers this activity with the DataModelManager singleton, builds the dock, then
 * starts a worker thread that fills the model in a fixed order: installed apps plus 32 built-in
 * entries, then empty pages, then placement, then page views. When the worker finishes it messages
 * a static Handler, which attaches a fresh MyPagerAdapter to the pager and indicator through
 * static fields. Several dock actions and the back key open ad screens.
 */
package com.calsanor.iosseven.theme;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.apperhand.device.android.AndroidSDKProvider;
import com.applovin.adview.AppLovinInterstitialAd;
import com.calsanor.iosseven.theme.datamodel.DataModelManager;
import com.calsanor.iosseven.theme.datamodel.Icon;
import com.calsanor.iosseven.theme.datamodel.Page;
import com.calsanor.iosseven.theme.datamodel.Row;
import com.ralvador.library.ratemyapp.RateMyApp;
import com.ironsource.mobilcore.MobileCore;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class iPhonePagesActivity extends Activity {

	private TextView time;
	/**
	 * Index into ThemesActivity.mImageIds, read from the "Share" preferences in onCreate; it must
	 * be a valid index of that array or the background lookup throws.
	 */
	private int selectedBackground;
	private RateMyApp rate;

	/**
	 * Last raw EXTRA_LEVEL value delivered by mBatInfoReceiver; only used to choose the battery
	 * drawable.
	 */
	private int batteryLevel;
	private ImageView iconNetwork;
	private ImageView iconBattery;

	private TextView netWorkName;

	View notificationTray;

	/**
	 * Opened in onCreate, so onPause relies on onCreate having run first.
	 */
	private SharedPreferences preferences = null;

	/**
	 * These three are static so the static longTaskHandler, which has no reference to the
	 * activity, can reach the pager and indicator when the worker thread finishes.
	 */
	private static ViewPager mPager;
	private static MyPagerAdapter mAdapter;
	private static CirclePageIndicator indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; requesting one afterwards makes
		// the framework throw.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main);
		// The custom title layout can only be applied after the content view exists, so this
		// follows setContentView.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// appbrain
		AppBrain.initApp(this);

		// mobile core
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",
				MobileCore.LOG_TYPE.PRODUCTION);
		
		// apperhand init
		AndroidSDKProvider.initSDK(this);

		iconNetwork = (ImageView) findViewById(R.id.icon_network);
		iconNetwork.setImageResource(R.drawable.network);

		iconBattery = (ImageView) findViewById(R.id.icon_battery);

		time = (TextView) findViewById(R.id.time_text);
		time.setText(getPresentTime());
		// ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered
		// at runtime; it is unregistered in onDestroy.
		registerReceiver(mTimeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

		netWorkName = (TextView) findViewById(R.id.network_name);
		netWorkName.setText(getPhoneServiceProvider());

		notificationTray = findViewById(R.id.notification_tray);
		// Every touch event on the tray (down, move, up) calls onDragNotification; returning false
		// leaves the event unconsumed.
		notificationTray.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onDragNotification();
				return false;
			}
		});

		preferences = getSharedPreferences("Share", MODE_PRIVATE);
		// With no stored value the first background, index 0, is used.
		selectedBackground = preferences.getInt("SELECTED_BACKGROUND", 0);

		findViewById(R.id.main_menu_layout).setBackgroundResource(
				ThemesActivity.mImageIds[selectedBackground]);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
		// battery state at once and the icon is set without waiting for a change.
		registerReceiver(mBatInfoReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		mPager = (ViewPager) findViewById(R.id.pager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		final float density = getResources().getDisplayMetrics().density;

		// The radius is given in pixels, so 4 dp is scaled by density; on a density-2.0 screen the
		// dots get an 8-pixel radius.
		indicator.setRadius(4 * density);

		// The activity is stored before the worker starts because showLeadboltWebView later reads
		// it back from the manager to launch its screen.
		DataModelManager.getInstance().setMainActivity(this);
		// init bottom icons bar
		initBottomIconsBar();

		// init long task
		doLongStartupTasks();

		// init rating lib
		rate = new RateMyApp(this, "iOS 7 Launcher Theme", 0, 3);
		rate.setTextColor(Color.WHITE);
		rate.setTextSize(15);
		Typeface font = Typeface.createFromAsset(getAssets(), "sketchy.ttf");
		rate.setFontStyle(font);
		rate.setMessage("If you enjoy this app, Please take a moment to rate it. We will be glad if you rate it 5 stars and click the +1 button ;)\n This will make us happy and ensure continue support for the app.");
		// Configured with white 15-size text, a font from the sketchy.ttf asset and a custom
		// message before start; createFromAsset throws if the asset is absent.
		rate.start();
	}

	/**
	 * Thread blocking tasks
	 */
	private void doLongStartupTasks() {
		// Shown on the UI thread before the worker starts. It is cancelable, so the user can
		// dismiss it, but that does not stop the thread.
		final ProgressDialog dialog = ProgressDialog.show(this, "Please wait",
				"Retrieving user apps...", true);
		dialog.setCancelable(true);
		new Thread() {

			// The order matters: initDataModel sizes pages from the app count that
			// retrieveInstalledApps produced, placement needs those pages to exist, and page views
			// are built from the placed apps.
			public void run() {
				try {
					retrieveInstalledApps();
					initDataModel();
					defaultAppPlacement();
					initAppsViewsAndListeners();
				} catch (Exception e) {
					Log.i("your_app_tag", e.toString());
					dialog.dismiss();
				}
				// The dialog may already be gone, dismissed in the catch or by the user;
				// exceptions from dismissing are swallowed.
				if (dialog != null && dialog.isShowing()) {
					try {
						dialog.dismiss();
					} catch (Exception ignored) {
					}
				}
				// Returns control to "main" thread
				longTaskHandler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Handler that receives messages from the thread
	 */
	private static Handler longTaskHandler = new Handler() {
		// Runs on the looper the Handler was bound to, after the worker has filled the model; the
		// adapter is created only here, so the pager has no pages until loading ends.
		public void handleMessage(android.os.Message msg) {
			mAdapter = new MyPagerAdapter();
			mPager.setAdapter(mAdapter);
			indicator.setViewPager(mPager);
		}
	};

	private void onDragNotification() {
		try {
			// StatusBarManager.expand is reached by reflection; any failure, whether the class or
			// method is absent or the call is refused, ends in the toast below.
			Object sbservice = getSystemService("statusbar");
			Class<?> statusbarManager = Class
					.forName("android.app.StatusBarManager");
			Method expand = statusbarManager.getMethod("expand");
			expand.invoke(sbservice);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Ops, seems your phone is not supported!!",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Each handled item returns true below; unknown ids go to the superclass.
		switch (item.getItemId()) {
		case R.id.item_settings:
			intent = new Intent(this, ThemesActivity.class);
			startActivity(intent);
			// Finishing means returning from ThemesActivity does not land on this instance; a new
			// one is created and rereads the background index.
			finish();
			break;
		case R.id.item_rate:
			Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			rateIntent
					.setData(Uri
							.parse("market://details?id=com.calsanor.iosseven.theme"));
			startActivity(rateIntent);
			break;
		case R.id.item_share:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					"iOS 7 Launcher Theme");
			String shareBody = "Hey, check out this cool app: https://market.android.com/details?id=com.calsanor.iosseven.theme";
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void initDataModel() {
		// Pages hold 16 icons each. With 10 installed apps plus the 32 fixed entries, 42 apps give
		// (42 + 15) / 16 = 3 pages.
		int nrOfPagesRequired = groupsNeeded(DataModelManager.getInstance()
				.getAppsSize(), 16);
		for (int i = 1; i <= nrOfPagesRequired; i++) {
			Page newPage = new Page(i);
			// Four rows per page, numbered from 1 like the pages, matching the 4 x 4 positions the
			// fixed entries use.
			for (int j = 1; j <= 4; j++) {
				Row newRow = new Row(j);
				newPage.addRow(j, newRow);
			}
			DataModelManager.getInstance().addPage(i, newPage);
		}
	}

	private void defaultAppPlacement() {
		// Each app in the manager's map is passed to placeApp once, in the map's iteration order.
		for (Icon app : DataModelManager.getInstance().getAppsMap().values()) {
			DataModelManager.getInstance().placeApp(app);
		}
	}

	private void initAppsViewsAndListeners() {
		DataModelManager.getInstance().initPageViews();
	}

	/**
	 * Builds the dock in the order Phone, Mail, Safari, Music. Each Icon produces a layout via
	 * getIconLayout, which gets its click handler and is added to the bottom bar. Margins are raw
	 * pixels, not density-scaled.
	 */
	protected void initBottomIconsBar() {
		Icon currentApp = null;
		LinearLayout layoutForView = null;
		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom_bar);
		LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		bottomParams.gravity = Gravity.CENTER;
		bottomParams.setMargins(5, 5, 5, 5);
		bottomLayout.setLayoutParams(bottomParams);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomLayout.setGravity(Gravity.CENTER);
		// add phone
		currentApp = new Icon("Phone", getResources().getDrawable(
				R.drawable.phone));
		layoutForView = currentApp.getIconLayout(bottomLayout);
		layoutForView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onPhoneClick(v);
			}
		});
		bottomLayout.addView(layoutForView);
		// add mail
		currentApp = new Icon("Mail", getResources().getDrawable(R.drawable.mail));
		layoutForView = currentApp.getIconLayout(bottomLayout);
		layoutForView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onMailClick(v);
			}
		});
		bottomLayout.addView(layoutForView);
		// add safari
		currentApp = new Icon("Safari", getResources().getDrawable(
				R.drawable.safari));
		layoutForView = currentApp.getIconLayout(bottomLayout);
		layoutForView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onSafariClick(v);
			}
		});
		bottomLayout.addView(layoutForView);
		// add music
		currentApp = new Icon("Music", getResources().getDrawable(
				R.drawable.music));
		layoutForView = currentApp.getIconLayout(bottomLayout);
		layoutForView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onMusicClick(v);
			}
		});
		bottomLayout.addView(layoutForView);

	}

	/**
	 * Returns how many groups of the given size are needed. With 33 apps and groups of 16,
	 * (33 + 15) / 16 = 3, and 32 apps give exactly 2. Zero gives zero.
	 */
	public int groupsNeeded(int count, int groupSize) {
		return (count + groupSize - 1) / groupSize;
	}

	private void retrieveInstalledApps() {
		PackageManager pm = getPackageManager();
		// Flags 0 asks for plain package info with no extra data.
		List<PackageInfo> installedPacks = pm.getInstalledPackages(0);
		Icon application = null;
		// populate installed apps list
		for (PackageInfo pack : installedPacks) {
			// Skips packages with no versionName and packages whose flags have the FLAG_SYSTEM bit
			// set. Installed apps get no page, row or index here; their position is left to
			// defaultAppPlacement.
			if (pack.versionName != null
					&& (pack.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 1
					&& (pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1) {
				application = new Icon(this);
				application.setLabel(pm
						.getApplicationLabel(pack.applicationInfo).toString());
				application.setPackage(pack.packageName);
				application.setIcon(pm.getApplicationIcon(pack.applicationInfo));
				DataModelManager.getInstance().addApp(application);
			}
		}

		// The 32 fixed entries below fill two full pages, 1 to 16 on page 1 and 17 to 32 on page
		// 2, four rows of four, with row indexes 1 to 4. Their package values are upper-case keys,
		// not installed package names.
		Icon app1 = new Icon("Messages", getResources().getDrawable(
				R.drawable.messages));
		app1.setPage(1);
		app1.setRow(1);
		app1.setRowIndex(1);
		app1.setPackage("MESSAGES");
		DataModelManager.getInstance().addApp(app1);

		Icon app2 = new Icon("Calendar", getResources().getDrawable(
				R.drawable.calendar));
		app2.setPage(1);
		app2.setRow(1);
		app2.setRowIndex(2);
		app2.setPackage("CALENDAR");
		DataModelManager.getInstance().addApp(app2);

		Icon app3 = new Icon("Photos", getResources().getDrawable(
				R.drawable.photos));
		app3.setPage(1);
		app3.setRow(1);
		app3.setRowIndex(3);
		app3.setPackage("PHOTOS");
		DataModelManager.getInstance().addApp(app3);

		Icon app4 = new Icon("Camera", getResources().getDrawable(
				R.drawable.camera));
		app4.setPage(1);
		app4.setRow(1);
		app4.setRowIndex(4);
		app4.setPackage("CAMERA");
		DataModelManager.getInstance().addApp(app4);

		Icon app5 = new Icon("Weather", getResources().getDrawable(
				R.drawable.weather));
		app5.setPage(1);
		app5.setRow(2);
		app5.setRowIndex(1);
		app5.setPackage("WEATHER");
		DataModelManager.getInstance().addApp(app5);

		Icon app6 = new Icon("Clock", getResources().getDrawable(
				R.drawable.clock));
		app6.setPage(1);
		app6.setRow(2);
		app6.setRowIndex(2);
		app6.setPackage("CLOCK");
		DataModelManager.getInstance().addApp(app6);

		Icon app7 = new Icon("MAPS", getResources().getDrawable(R.drawable.maps));
		app7.setPage(1);
		app7.setRow(2);
		app7.setRowIndex(3);
		app7.setPackage("MAPS");
		DataModelManager.getInstance().addApp(app7);

		Icon app8 = new Icon("Videos", getResources().getDrawable(
				R.drawable.videos));
		app8.setPage(1);
		app8.setRow(2);
		app8.setRowIndex(4);
		app8.setPackage("VIDEOS");
		DataModelManager.getInstance().addApp(app8);

		Icon app9 = new Icon("Notes", getResources().getDrawable(R.drawable.notes));
		app9.setPage(1);
		app9.setRow(3);
		app9.setRowIndex(1);
		app9.setPackage("NOTES");
		DataModelManager.getInstance().addApp(app9);

		Icon app10 = new Icon("Reminders", getResources().getDrawable(
				R.drawable.remainders));
		app10.setPage(1);
		app10.setRow(3);
		app10.setRowIndex(2);
		app10.setPackage("REMINDERS");
		DataModelManager.getInstance().addApp(app10);

		Icon app11 = new Icon("iTunes", getResources().getDrawable(
				R.drawable.itunes));
		app11.setPage(1);
		app11.setRow(3);
		app11.setRowIndex(3);
		app11.setPackage("ITUNES");
		DataModelManager.getInstance().addApp(app11);

		Icon app12 = new Icon("Game Center", getResources().getDrawable(
				R.drawable.gamecenter));
		app12.setPage(1);
		app12.setRow(3);
		app12.setRowIndex(4);
		app12.setPackage("GAMECENTER");
		DataModelManager.getInstance().addApp(app12);

		Icon app13 = new Icon("Settings", getResources().getDrawable(
				R.drawable.settings));
		app13.setPage(1);
		app13.setRow(4);
		app13.setRowIndex(1);
		app13.setPackage("SETTINGS");
		DataModelManager.getInstance().addApp(app13);

		Icon app14 = new Icon("Newsstand", getResources().getDrawable(
				R.drawable.newstand));
		app14.setPage(1);
		app14.setRow(4);
		app14.setRowIndex(2);
		app14.setPackage("NEWSSTAND");
		DataModelManager.getInstance().addApp(app14);

		Icon app15 = new Icon("App Store", getResources().getDrawable(
				R.drawable.appstore));
		app15.setPage(1);
		app15.setRow(4);
		app15.setRowIndex(3);
		app15.setPackage("APPSTORE");
		DataModelManager.getInstance().addApp(app15);

		Icon app16 = new Icon("Passbook", getResources().getDrawable(
				R.drawable.passbook));
		app16.setPage(1);
		app16.setRow(4);
		app16.setRowIndex(4);
		app16.setPackage("PASSBOOK");
		DataModelManager.getInstance().addApp(app16);

		Icon app17 = new Icon("Contacts", getResources().getDrawable(
				R.drawable.contacts));
		// From here on the fixed entries fill page 2, in the same row and index order as page 1.
		app17.setPage(2);
		app17.setRow(1);
		app17.setRowIndex(1);
		app17.setPackage("CONTACTS");
		DataModelManager.getInstance().addApp(app17);

		Icon app18 = new Icon("iThemes", getResources().getDrawable(
				R.drawable.ic_launcher));
		app18.setPage(2);
		app18.setRow(1);
		app18.setRowIndex(2);
		app18.setPackage("ITHEMES");
		DataModelManager.getInstance().addApp(app18);

		Icon app19 = new Icon("Compass", getResources().getDrawable(
				R.drawable.compass));
		app19.setPage(2);
		app19.setRow(1);
		app19.setRowIndex(3);
		app19.setPackage("COMPASS");
		DataModelManager.getInstance().addApp(app19);

		Icon app20 = new Icon("iBooks", getResources().getDrawable(
				R.drawable.ibooks));
		app20.setPage(2);
		app20.setRow(1);
		app20.setRowIndex(4);
		app20.setPackage("IBOOKS");
		DataModelManager.getInstance().addApp(app20);

		Icon app21 = new Icon("Facebook", getResources().getDrawable(
				R.drawable.facebook));
		app21.setPage(2);
		app21.setRow(2);
		app21.setRowIndex(1);
		app21.setPackage("FACEBOOK");
		DataModelManager.getInstance().addApp(app21);

		Icon app22 = new Icon("Twitter", getResources().getDrawable(
				R.drawable.twitter));
		app22.setPage(2);
		app22.setRow(2);
		app22.setRowIndex(2);
		app22.setPackage("TWITTER");
		DataModelManager.getInstance().addApp(app22);

		Icon app23 = new Icon("Skype", getResources().getDrawable(
				R.drawable.skype));
		app23.setPage(2);
		app23.setRow(2);
		app23.setRowIndex(3);
		app23.setPackage("SKYPE");
		DataModelManager.getInstance().addApp(app23);

		Icon app24 = new Icon("Siri", getResources().getDrawable(R.drawable.siri));
		app24.setPage(2);
		app24.setRow(2);
		app24.setRowIndex(4);
		app24.setPackage("SIRI");
		DataModelManager.getInstance().addApp(app24);

		Icon app25 = new Icon("Shazam", getResources().getDrawable(R.drawable.shazam));
		app25.setPage(2);
		app25.setRow(3);
		app25.setRowIndex(1);
		app25.setPackage("SHAZAM");
		DataModelManager.getInstance().addApp(app25);

		Icon app26 = new Icon("Instagram", getResources().getDrawable(
				R.drawable.instagram));
		app26.setPage(2);
		app26.setRow(3);
		app26.setRowIndex(2);
		app26.setPackage("INSTAGRAM");
		DataModelManager.getInstance().addApp(app26);

		Icon app27 = new Icon("iPod", getResources().getDrawable(R.drawable.ipod));
		app27.setPage(2);
		app27.setRow(3);
		app27.setRowIndex(3);
		app27.setPackage("IPOD");
		DataModelManager.getInstance().addApp(app27);

		Icon app28 = new Icon("Mozilla", getResources().getDrawable(
				R.drawable.firefox));
		app28.setPage(2);
		app28.setRow(3);
		app28.setRowIndex(4);
		app28.setPackage("FIREFOX");
		DataModelManager.getInstance().addApp(app28);

		Icon app29 = new Icon("Stocks", getResources().getDrawable(
				R.drawable.stocks));
		app29.setPage(2);
		app29.setRow(4);
		app29.setRowIndex(1);
		app29.setPackage("STOCKS");
		DataModelManager.getInstance().addApp(app29);

		Icon app30 = new Icon("AngryBirds", getResources().getDrawable(
				R.drawable.angrybirds));
		app30.setPage(2);
		app30.setRow(4);
		app30.setRowIndex(2);
		app30.setPackage("ANGRYBIRDS");
		DataModelManager.getInstance().addApp(app30);

		Icon app31 = new Icon("FourSquare", getResources().getDrawable(
				R.drawable.foursquare));
		app31.setPage(2);
		app31.setRow(4);
		app31.setRowIndex(3);
		app31.setPackage("FOURSQUARE");
		DataModelManager.getInstance().addApp(app31);

		Icon app32 = new Icon("Top Apps", getResources().getDrawable(
				R.drawable.ithemes));
		app32.setPage(2);
		app32.setRow(4);
		app32.setRowIndex(4);
		app32.setPackage("TOPAPPS");
		DataModelManager.getInstance().addApp(app32);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press (repeat count 0) is intercepted: it shows the offer
		// wall and skips super.onKeyDown. Repeats from a held key and all other keys go to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			showMobileCoreAd();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private CharSequence getPhoneServiceProvider() {
		TelephonyManager tel = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String operatorName = tel.getNetworkOperatorName();
		// Names of 13 or more characters are cut to the first 13, so a 20-character name shows 13
		// characters and a 12-character one is shown whole.
		if (operatorName.length() > 12) {
			return operatorName.subSequence(0, 13);
		} else {
			return operatorName;
		}
	}

	private CharSequence getPresentTime() {
		// Uses a 12-hour clock with an AM/PM marker in the default locale, so 14:05 shows as
		// "02:05 PM". onCreate sets the text, and mTimeReceiver sets it again every minute.
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
		return formatter.format(new Date());
	}

	private BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			time.setText(getPresentTime());
		}
	};

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Defaults to 0 when the extra is missing. The thresholds give 1 to 25, 26 to 50, 51
			// to 75, and above 75. A level of 0 or below matches no branch, and the icon keeps its
			// previous image.
			batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			if (batteryLevel > 0 && batteryLevel <= 25) {
				setBatteryLifeResource(R.drawable.battery_25);
			}

			if (batteryLevel > 25 && batteryLevel <= 50) {
				setBatteryLifeResource(R.drawable.battery_50);
			}

			if (batteryLevel > 50 && batteryLevel <= 75) {
				setBatteryLifeResource(R.drawable.battery_75);
			}

			if (batteryLevel > 75) {
				setBatteryLifeResource(R.drawable.battery_100);
			}

		}
	};

	private void setBatteryLifeResource(int id) {
		iconBattery.setImageResource(id);
	}

	@Override
	protected void onPause() {
		// commit() writes synchronously before the activity pauses. It stores selectedBackground
		// under "CATEGORY" and leaves "SELECTED_BACKGROUND" as it is.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("CATEGORY", selectedBackground);
		editor.commit();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These pair with the registerReceiver calls in onCreate. Unregistering a receiver that was
		// never registered throws.
		unregisterReceiver(mBatInfoReceiver);
		unregisterReceiver(mTimeReceiver);
		unbindDrawables(findViewById(R.id.main_menu_layout));
		System.gc();
	}

	/**
	 * Walks the tree depth first, clearing each background drawable's callback so the drawable no
	 * longer points back at its view.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			// Children are visited before removeAllViews runs; removing first would leave no
			// children to visit.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	/*
	 * Browser application onClick
	 */
	public void onSafariClick(View v) {
		// The Safari dock icon opens no browser; it only shows the AppLovin interstitial.
		showAppLovinInterstitial();
	}

	/*
	 * Phone application onClick
	 */
	public void onPhoneClick(View v) {
		// ACTION_DIAL with no data opens the dialer empty; if no activity can handle it, the offer
		// wall is shown instead.
		try {
			Intent i = new Intent(Intent.ACTION_DIAL);
			startActivity(i);
		} catch (Exception e) {
			showMobileCoreAd();
		}
	}

	/*
	 * Music application onClick
	 */
	public void onMusicClick(View v) {
		try {
			// If no activity handles the media search action, the startActivity exception leads to
			// showLeadboltWebView.
			Intent intent = new Intent(MediaStore.INTENT_ACTION_MEDIA_SEARCH);
			startActivity(intent);

		} catch (Exception e) {
			showLeadboltWebView();
		}
	}

	/*
	 * Mail application onClick
	 */
	public void onMailClick(View v) {
		try {
			// Targets one explicit activity by package and class name; if that component is not
			// installed, startActivity throws and showLeadboltWebView runs instead.
			Intent mailClient = new Intent(Intent.ACTION_VIEW);
			mailClient
					.setClassName("com.google.android.gm",
							"com.google.android.gm.ConversationListActivity");
			startActivity(mailClient);
		} catch (Exception e) {
			showLeadboltWebView();
		}
	}

	private void showLeadboltWebView() {
		// Launches AdViewLBWallActivity from the activity stored in DataModelManager rather than
		// from this; onCreate stored this instance there.
		Intent intent = new Intent(DataModelManager.getInstance()
				.getActivity(), AdViewLBWallActivity.class);
		DataModelManager.getInstance().getActivity()
				.startActivity(intent);

	}

	private void showAppLovinInterstitial() {
		// Shown with this activity as the host context.
		AppLovinInterstitialAd.show(this);

	}

	private void showMobileCoreAd() {
		// Opens the offer wall with a null second argument, both from the back key and when
		// dialing fails.
		MobileCore.showOfferWall(this, null);

	}
}
