/*
 * Runs the category shopping screen. A slide-out expandable category list is loaded by
 * CategoryLoadTask, and a product list for the current catId grows page by page as the user
 * scrolls to its end. onCreate starts the category load and the first product load at once on
 * separate threads, and their results come back through the Handler fields built with this
 * activity. Those handlers and the scroll listener share the paging state: offset goes into each
 * request URL, hasMore tells whether another page exists, and canLoadMore is cleared when an extra
 * load starts.
 */
package com.galvelor.nine;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.galvelor.nine.adapter.CategoryExpandableAdapter;
import com.galvelor.nine.adapter.ProductAdapter;
import com.galvelor.nine.c.ResponseParser;
import com.galvelor.nine.model.Category;
import com.galvelor.nine.model.Product;
import com.galvelor.nine.model.ProductPage;
import com.galvelor.nine.myview.SlideHolder;
import com.galvelor.nine.util.ApiUrls;
import com.galvelor.nine.util.NetworkUtils;

import java.util.List;

public class ShoppingActivity extends Activity {
	
	SlideHolder slideHolder;

	private ImageView catButton = null;
	private ImageView backButton = null;
	
	//得到三级目录数据
	//二级目录
	ExpandableListView expandableList = null;
	List<Category> groups = null;
	List<List<Category>> children = null;
	private CategoryExpandableAdapter expandableAdapter = null;
	/**
	 * Stays -1 until bindExpandable records the group it expanded.
	 */
	int selectedGroup = -1;
	/**
	 * Index into groups and children: bindExpandable expands this group and takes the title from
	 * child defaultChild in it.
	 */
	int defaultGroup = 0;
	int defaultChild = 0;
	private int page = 0;

	//三级目录名称
	private String title = "连衣裙";
	//三级目录id
	String catId = "50025145";
	//列表顶部显示的名称，如连衣裙等
	private TextView titleView = null;
	//商品列表，显示商品缩略图，售价，现价
	ListView listView = null;
	ProductAdapter productAdapter = null;
	
	ProductPage productPage = null;
	ProductPage morePage = null;
	
	//商品数据
	List<Product> products = null;
	//moreProducturl
	String listUrl = null;
	ResponseParser apiClient = new ResponseParser();
	//值为"0"时可加载更多
	String hasMore = null;
	//第**项 产品数量 加载偏移量
	int offset = 0;
	private int pageSize = 0;
	
	//footerview contains loading message
	View footerView = null;
	/**
	 * Set after the first end-of-list toast, so staying at the end shows that toast only once.
	 */
	Boolean noMoreShown = false;
	Boolean loading = false;
	RelativeLayout loadingLayout = null;
	Handler categoryHandler = new ShoppingCategoryHandler(this);
	Handler productHandler = new ShoppingProductHandler(this);
	/**
	 * Cleared in onScroll when an extra page request starts, so later scroll callbacks at the end
	 * start no second request.
	 */
	boolean canLoadMore = true;
	Handler moreProductHandler = new ShoppingMoreHandler(this);
	Handler noDataHandler = new ShoppingNoDataHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping);
		
		initViews();
		
		loadData();
		
		loadMore();
		
		bindListeners();
	}

	private void initViews() {
		
		catButton = (ImageView)findViewById(R.id.catbu);
		
		// 二级目录
		expandableList = (ExpandableListView) findViewById(R.id.catelv);
		// 不显示展开缩取器
		expandableList.setGroupIndicator(null);
		
		titleView = (TextView) findViewById(R.id.tv);
		 
		listView = (ListView) findViewById(R.id.lv);
		
		listView.setOnScrollListener(new ProductScrollListener());
		
		// Inflated once with no parent and reused; the scroll listener adds it to the list when
		// another page is requested.
		footerView = getLayoutInflater().inflate(R.layout.footer, null);
		
		loadingLayout = (RelativeLayout)findViewById(R.id.relativeLayoutPB);

		backButton = (ImageView)findViewById(R.id.back);

		slideHolder = (SlideHolder) findViewById(R.id.slideHolder);
		slideHolder.setmDirection(-1);
	}
	private void loadData() {

		NetworkUtils.checkNetwork(ShoppingActivity.this);
		//显示加载效果
		loadingLayout.setVisibility(View.VISIBLE);
		
		// Categories arrive on a worker thread; bindExpandable is the step that shows them, and it
		// needs groups and children filled first.
		new Thread(new CategoryLoadTask(this)).start();
	}

	/**
	 * Expands defaultGroup and titles the list with the name of
	 * children[defaultGroup][defaultChild]; with both set to 0, that is the first child of the
	 * first group. It must run on the UI thread after groups and children are filled, and it
	 * throws if that group has no children.
	 */
	final void bindExpandable() {
		//expandable adapter
		expandableAdapter = new CategoryExpandableAdapter(this, groups, children);
		//显示三级目录列表
		expandableList.setAdapter(expandableAdapter);
		expandableList.expandGroup(defaultGroup);
		selectedGroup = defaultGroup; //记住当前选择的group
	
		title = children.get(defaultGroup).get(defaultChild).getName();
		// Logs the "peach" event with the chosen category name as its value.
		MobclickAgent.onEvent(this, "peach", title);
		titleView.setText(title);
	}
	
	final void loadMore() {

		NetworkUtils.checkNetwork(ShoppingActivity.this);
		// offset selects the page: with catId 50025145 and offset 0, the URL ends in
		// "50025145&start=0".
		listUrl = ApiUrls.categoryProductsUrl + catId + "&start=" + offset;
		
		//显示加载效果
		loadingLayout.setVisibility(View.VISIBLE);
		// Products for the starting catId load in parallel with the categories, so product results
		// can arrive before the category list does.
		new Thread(new ShoppingProductLoadTask(this)).start();
	}
	
	private void bindListeners() {

		catButton.setOnClickListener(new ShoppingCatalogButtonListener(this));
	 
		// ExpandableListView on child click listener
		expandableList.setOnChildClickListener(new CategoryChildClickListener(this));
		
		expandableList.setOnGroupClickListener(new CategoryGroupClickListener(this));
	}
	
	protected void showNoDataToast() {
		Toast.makeText(this, "没有数据，请重试！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("您确定要退出本程序吗？")
					.setPositiveButton("确定",
							new ShoppingExitConfirmListener(this))
					.setNegativeButton("取消",
							new ShoppingExitCancelListener(this))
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
	
	//滚动显示更多内容监听器
	final class ProductScrollListener implements AbsListView.OnScrollListener{

		private ProductScrollListener() {
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		/**
		 * The list is at its end when the last visible position plus one equals totalItemCount,
		 * for example 20 items with position 19 visible; the count includes the footer once it has
		 * been added.
		 */
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

				// 是否滚动到底部
				if(listView.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0 ) {
					// A hasMore of "0" means another page exists. canLoadMore is cleared before
					// the thread starts, so repeated scroll callbacks at the end add no second
					// footer and send no second request.
					if ("0".equals(hasMore)) {
						if(canLoadMore){
							canLoadMore = false;
							listView.addFooterView(footerView);
							// Same URL form as loadMore, built with the current offset.
							listUrl = ApiUrls.categoryProductsUrl + catId + "&start=" + offset;

							NetworkUtils.checkNetwork(ShoppingActivity.this);
							new Thread(new MoreProductLoadTask(ShoppingActivity.this)).start();
						}
					} else {

						// Any other hasMore counts as the end, including null before the first
						// result arrives; the toast appears once, and noMoreShown then stays true.
						if (!noMoreShown) {
							Toast.makeText(ShoppingActivity.this,
									"亲！没有更多内容了！", Toast.LENGTH_LONG).show();
						}
						noMoreShown = true;
					}
				}
			 
		}
	}
}
