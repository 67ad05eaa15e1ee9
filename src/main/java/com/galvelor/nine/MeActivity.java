/*
 * Builds the personal page from three parts. A set of tappable images and panels each gets its own
 * listener. A favorites list is reloaded from FavoriteDao every time the activity resumes. A
 * sliding panel has its left margin stepped by an AsyncTask between a hidden and a shown position.
 * initLayout has to run after setContentView because it reads the lv1 and lv2 views, and it also
 * sets the panel's starting margin. The back key is intercepted so leaving needs confirmation in a
 * dialog.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.galvelor.nine.adapter.ProductAdapter;
import com.galvelor.nine.db.FavoriteDao;
import com.galvelor.nine.model.Product;

import java.util.List;

public class MeActivity extends Activity {
	private int screenWidth;
	private View lv1View;
	private View lv2View;
	private LinearLayout.LayoutParams lv1Params;
	/**
	 * Set in initLayout to the negative width of lv1; at this margin lv1 sits fully off to the
	 * left.
	 */
	private int minLeftMargin;
	/**
	 * Upper bound of the slide: a margin of 0 puts lv1 flush with the left edge.
	 */
	private int maxLeftMargin = 0;

	/**
	 * Stays 0 here, so initLayout gives lv1 the full screen width.
	 */
	private int menuWidth = 0;
	ImageView collectView = null;
	ImageView mytmallView = null;

	
	//我的收藏
	int hideEmptyHint = 1;
	private RelativeLayout bg1Layout = null;
	private RelativeLayout bg2Layout = null;
	private RelativeLayout bg3Layout = null;
	private RelativeLayout bg4Layout = null;
	private ImageView setView = null;
	private ListView favoriteListView = null;
	List<Product> favorites = null;
	private ProductAdapter favoriteAdapter = null;
	
	EditText searchEditText = null;
	private Button searchButton = null;
	private FavoriteDao favoriteDao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_me);
		
		initLayout();

		collectView = (ImageView)findViewById(R.id.collect);
		mytmallView = (ImageView)findViewById(R.id.mytmall);
		bg1Layout = (RelativeLayout)findViewById(R.id.iv_bg1);
		bg2Layout = (RelativeLayout)findViewById(R.id.iv_bg2);
		bg3Layout = (RelativeLayout)findViewById(R.id.iv_bg3);
		bg4Layout = (RelativeLayout)findViewById(R.id.iv_bg4);
		setView = (ImageView)findViewById(R.id.set);
		searchEditText = (EditText)findViewById(R.id.et);
		searchButton = (Button)findViewById(R.id.bu);
		bindListeners();
		
		// Found in onCreate, which runs before onResume, so loadFavorites finds the list already
		// set.
		favoriteListView = (ListView) findViewById(R.id.lv);
	}

	private void bindListeners() {

		collectView.setOnClickListener(new MeCollectClickListener(this));
		mytmallView.setOnClickListener(new MeMyTmallClickListener(this));
		bg1Layout.setOnClickListener(new MeBg1ClickListener(this));
		bg2Layout.setOnClickListener(new MeBg2ClickListener(this));
		bg3Layout.setOnClickListener(new MeBg3ClickListener(this));
		bg4Layout.setOnClickListener(new MeBg4ClickListener(this));
		setView.setOnClickListener(new MeSetClickListener(this));
		searchButton.setOnClickListener(new MeSearchClickListener(this));
	}
	
	//以下为添加统计分析相关内容
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloading on every resume lets favorites that changed on other screens appear when the
		// user returns.
		loadFavorites();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void loadFavorites() {
		favoriteDao = new FavoriteDao(this);
		favorites = favoriteDao.getFavorites();
		// A null result means there are no favorites. Only when hideEmptyHint is 0 does that show
		// a toast and hide the list; with its starting value of 1, the list is left as it was.
		if (favorites == null) {
			if (hideEmptyHint == 0) {
				Toast.makeText(this, "您还没有收藏哦！", Toast.LENGTH_SHORT).show();
				favoriteListView.setVisibility(View.GONE);
			}
		} else {
			favoriteListView.setVisibility(View.VISIBLE);
			// A new adapter is built on each reload rather than updating the old one; 1 is passed
			// to ProductAdapter as given.
			favoriteAdapter = new ProductAdapter(this, favorites, 1);
			favoriteListView.setAdapter(favoriteAdapter);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so leaving is left to the listeners on the dialog's
		// buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("您确定要退出本程序吗？")
					.setPositiveButton("确定",
							new MeExitConfirmListener(this))
					.setNegativeButton("取消",
							new MeExitCancelListener(this))
					.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void initLayout() {
		// Example with menuWidth 0: a 480-pixel display gives lv1 a width of 480 and a starting
		// left margin of -480. That puts lv1 fully off-screen while lv2 fills the screen.
		screenWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
 
		lv2View = findViewById(R.id.lv2);
		lv1View = findViewById(R.id.lv1);
		lv1Params = (LinearLayout.LayoutParams) lv1View.getLayoutParams();
		lv1Params.width = screenWidth - menuWidth;
		minLeftMargin = -lv1Params.width;// 滑动距离
		lv1Params.leftMargin = minLeftMargin;
		lv2View.getLayoutParams().width = screenWidth;
	}

	final void slideRight() {
		// Steps the margin up by 30 pixels per tick until it reaches maxLeftMargin.
		new SlideAnimTask().execute(30);
	}

	final void slideLeft() {
		// Steps the margin down by 30 pixels per tick until it reaches minLeftMargin.
		new SlideAnimTask().execute(-30);
	}

	/**
	 * Pauses the background thread between animation steps; an interrupt only prints a stack
	 * trace, and the loop carries on.
	 */
	private void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/** progress:扩大幅度 */
	class SlideAnimTask extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected Integer doInBackground(Integer... progress) {
			return animateTo(progress);
		}

		@Override
		protected void onPostExecute(Integer result) {
			applyMargin(result);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			updateMargin(progress);
		}

		/**
		 * Runs on the background thread. Starting at -480 with a step of 30, it publishes -450,
		 * -420 and so on up to 0. The next step gives 30, which is above the max, so it is clamped
		 * to 0 and returned. A clamped value is never published, so it reaches the view only
		 * through onPostExecute.
		 */
		protected Integer animateTo(Integer... progress) {
			int left = lv1Params.leftMargin;
			while (true) {
				left += progress[0];
				if (left > maxLeftMargin) {
					left = maxLeftMargin;
					break;
				}
				if (left < minLeftMargin) {
					left = minLeftMargin;
					break;
				}
				publishProgress(left);
				sleep(10);
			}
			return left;
		}

		/**
		 * Runs on the UI thread for each published value; setLayoutParams is called again so the
		 * changed margin is laid out.
		 */
		protected void updateMargin(Integer... progress) {
			lv1Params.leftMargin = progress[0];
			lv1View.setLayoutParams(lv1Params);
		}

		/**
		 * Runs on the UI thread once doInBackground returns, and writes the clamped final margin.
		 */
		protected void applyMargin(Integer result) {
			lv1Params.leftMargin = result;
			lv1View.setLayoutParams(lv1Params);
		}
	}
	
}
