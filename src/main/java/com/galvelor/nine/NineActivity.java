/*
 * Runs the main product screen. It has a category list in a slide-out SlideHolder and a product
 * list fed by ProductLoadTask. A banner pager sits as the list header; BannerLoadTask fills it and
 * a scheduled task advances it every five seconds. Network work runs on plain threads, and results
 * come back through the Handler fields, each built with this activity. The order in onCreate
 * matters: initViews must set deviceId before loadBanners builds its URL, and loadCatalogs must
 * fill catalogs before initCatalogList and buildProductUrl read them. The scheduler lives from
 * onStart to onStop.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.galvelor.nine.adapter.CatalogAdapter;
import com.galvelor.nine.adapter.ProductAdapter;
import com.galvelor.nine.c.CategoryFactory;
import com.galvelor.nine.c.ImageLoader;
import com.galvelor.nine.c.ResponseParser;
import com.galvelor.nine.jpush.JPushHelper;
import com.galvelor.nine.model.Product;
import com.galvelor.nine.myview.MyViewPager;
import com.galvelor.nine.myview.SlideHolder;
import com.galvelor.nine.util.ApiUrls;
import com.galvelor.nine.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NineActivity extends Activity {
	
	SlideHolder slideHolder;
	private ImageView catButton = null;
	List<Product> products = null;
	
	ListView listView = null;
	ResponseParser apiClient = new ResponseParser();
	String productUrl = null;
	ProductAdapter productAdapter = null;
	RelativeLayout loadingLayout = null;
	TextView titleView = null;
	
	//category list colmun
	private ListView catListView = null;
	List<com.galvelor.nine.model.Category> catalogs = null;
	/**
	 * Category id placed in the banner URL; it starts at 0.
	 */
	int currentCatId = 0;
	
	//banner
	MyViewPager bannerPager = null; //banner view show
	List<com.galvelor.nine.model.Ad> banners = null; //banner data
	List<ImageView> bannerViews;
	private int bannerIndex = 0;
	/**
	 * Index of the banner to show next; BannerAutoSwitchTask advances it, and initBanners resets
	 * it to 0.
	 */
	int currentBanner = 0;
	private int lastBanner = -1;
	private ScheduledExecutorService scheduler;
	
	//当前手机的imei
	private TelephonyManager telephonyManager;
	private String deviceId;
	
	//banner and products
	String listUrl = null;
	
	Handler loadHandler = new NineLoadHandler(this);
	
	Handler catHandler = new NineCatalogHandler(this);
	
	Handler bannerHandler = new NineBannerHandler(this);
	
	//启动广告banner切换
	Handler switchHandler = new BannerSwitchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nine);
		
		initViews();
		
		initAnalytics();
		
		loadBanners();
		
		loadCatalogs();
		
		initCatalogList();
		
		buildProductUrl();
		
		bindListeners();
	}

	private void initAnalytics() {
		//极光推送
		JPushHelper jpushHelper = new JPushHelper(this);
		// The tag is read from the version_name_tag string resource and set before apply() is
		// called.
		jpushHelper.setTag(getResources().getString(R.string.version_name_tag));
		jpushHelper.apply();
		
		//友盟用户反馈
		new FeedbackAgent(this).c();
		
		com.umeng.b.a_2.a(getParent());
	}

	private void buildProductUrl() {
		// Reads the first catalog's id, so loadCatalogs must run before this. For example, an id
		// of 5 gives productsUrl followed by "?cid=5". Building the URL also starts the first
		// product load.
		productUrl = ApiUrls.productsUrl + "?cid=" + catalogs.get(0).getId();
		loadProducts();
	}

	private void loadCatalogs() {
		catalogs = new CategoryFactory().getCategories();
		// Marks the first category as selected, which matches the category buildProductUrl loads
		// first; an empty category list would throw at get(0).
		catalogs.get(0).setSelected(1);
	}

	private void initViews() {
		catListView = (ListView) findViewById(R.id.catlv); // catalog list
		listView = (ListView) findViewById(R.id.lv);
		titleView = (TextView) findViewById(R.id.tv);
		loadingLayout = (RelativeLayout)findViewById(R.id.relativeLayoutPB);
		
		//banner
		//广告图片大小
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels; //banner宽度
		// Height is 3/16 of the width. A 1080-pixel-wide screen gives 1080 * 3 / 16 = 202 pixels,
		// because integer division drops the remainder.
		int height = width * 3 / 16; //banner高度，宽、长比例， 3 ：16 
		
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height);
		
		bannerPager = new MyViewPager(this); // banner
		bannerPager.setPadding(0, 0, 0, 5);
		bannerPager.setLayoutParams(params);
		// As a list header, the pager scrolls with the products and takes list position 0.
		listView.addHeaderView(bannerPager);
		
		slideHolder = (SlideHolder) findViewById(R.id.slideHolder);
		slideHolder.setmDirection(-1);
		
		catButton = (ImageView) findViewById(R.id.catbu);
		
		// 获取当前手机的imei
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// The device id is read once here and later appended to the banner URL in loadBanners.
		deviceId = telephonyManager.getDeviceId();	
	}
	
	private void bindListeners() {
		catListView.setOnItemClickListener(new CatalogItemClickListener(this));
	 
		loadingLayout.setOnClickListener(new NineLoadingClickListener(this));
		
		catButton.setOnClickListener(new NineCatalogButtonListener(this));
		
		bannerPager.setOnSingleTouchListener(new BannerTouchListener(this));
	}

	protected void initCatalogList() {
		CatalogAdapter adapter = new CatalogAdapter(this, catalogs);
		catListView.setAdapter(adapter);
	}

	protected void loadProducts() {
		
		//显示加载效果
		loadingLayout.setVisibility(View.VISIBLE);
		
		// The network check runs on the UI thread before the product fetch starts on a new thread;
		// nothing in this method hides the loading panel again.
		NetworkUtils.checkNetwork(NineActivity.this);
		new Thread(new ProductLoadTask(this)).start();
	}

	protected void showNoDataToast() {
		Toast.makeText(this, "没有数据，请重试！", Toast.LENGTH_SHORT).show();
	}

	//加载广告banner
	protected void loadBanners() {
		// The device id is appended directly to bannerUrl, followed by the category id as a cid
		// parameter, so initViews must already have set deviceId.
		listUrl = ApiUrls.bannerUrl + deviceId + "&cid=" + currentCatId;
		new Thread(new BannerLoadTask(this)).start();
	}
	
	//循环播放广告
	protected void initBanners() {
		//创建图片加载器
		ImageLoader imageLoader = new ImageLoader(this);
		bannerViews = new ArrayList<ImageView>();
		// Builds one ImageView per banner in the same order, so pager position i shows
		// banners.get(i); 400 and tab_bg are passed to ImageLoader.display as given.
		for (int i = 0; i < banners.size(); i++) {
			ImageView image = new ImageView(this);
			imageLoader.display(banners.get(i).getImageUrl(), this,
					image,400, R.drawable.tab_bg);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bannerViews.add(image);
		}

		// The pager shows a new set of banners from its first, so the index starts there too.
		currentBanner = 0;
		// Setting a new adapter rebuilds the pages from bannerViews, so that list has to be filled
		// before this call because instantiateItem reads it.
		bannerPager.setAdapter(new BannerPagerAdapter());
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	// 广告图片更换任务
	private class BannerAutoSwitchTask implements Runnable {
		/**
		 * This runs on the scheduler thread, so it only advances the index and posts to
		 * switchHandler. With 3 banners the index goes 0, 1, 2, 0. Until banners have come it does
		 * nothing, as an exception here would stop all later runs of this schedule.
		 */
		public void run() {

			synchronized (bannerPager) {
				// The field is read once into a local, so the null check, the empty check and the
				// modulo all use the same list even if initBanners replaces it meanwhile.
				List<ImageView> views = bannerViews;
				if (views == null || views.isEmpty()) {
					return;
				}
				currentBanner = (currentBanner + 1) % views.size();
				// 更新主界面
				switchHandler.obtainMessage().sendToTarget();
			}

		}
	}

	/**
	 * Pages come straight from bannerViews. The count follows banners, and the two lists are the
	 * same size because initBanners makes one view per banner. instantiateItem adds the prepared
	 * ImageView and returns it as its own key, which is why isViewFromObject compares by identity.
	 */
	private class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return banners.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(bannerViews.get(position));
			return bannerViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

	}


	@Override
	protected void onStart() {
		// A fresh executor is made on each start because a shut-down executor accepts no new
		// tasks; the first switch comes after 1 second and then every 5 seconds at a fixed rate.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new BannerAutoSwitchTask(), 1, 5,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Shutting down stops later runs of the periodic schedule, so banners do not switch while
		// the activity is stopped.
		scheduler.shutdown();
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so leaving is left to the listeners on the
		// dialog's buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("您确定要退出本程序吗？")
					.setPositiveButton("确定",
							new NineExitConfirmListener(this))
					.setNegativeButton("取消",
							new NineExitCancelListener(this))
					.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	//以下为添加统计分析相关内容
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
}
