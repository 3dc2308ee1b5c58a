/*
 * Runs the first-start guide: full-screen pages in a ScrollLayout with one indicator dot per page,
 * where the current page's dot is disabled and the others enabled. Page changes reach
 * setcurrentPoint through OnViewChange, which moves the disabled dot. The start button records the
 * first start, stores the app version code under CURRENT_VERSION in shared preferences, opens
 * HugeTabHost and finishes.
 */
package com.braratra.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braratra.business.AppConstantNames;
import com.braratra.business.R;
import com.braratra.business.util.SharedPreferencesUtils;
import com.braratra.business.util.system.ActivityUtils;
import com.braratra.business.widget.scrolllayout.ScrollLayout;

public class FirstStartHelpActivity extends Activity implements
		ScrollLayout.OnViewChangeListener {

	/**
	 * Static reference to the latest instance, set in onCreate and used as the Context in the
	 * start button's listener.
	 */
	private static FirstStartHelpActivity mFirstStartHelpActivity;

	private ScrollLayout scrollLayout;
	private LinearLayout pointLLayout;
	private ImageView[] imageViews;// 装小圆点的ImageView数组
	private int count;// 总的页数
	private int currentItem;// 当前页面的编号
	private Button startBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFirstStartHelpActivity = this;

		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏

		// Must follow requestWindowFeature, which throws if called after content has been set.
		setContentView(R.layout.first_startapp);
		findViews();
		addListeners();
		initView();// 初始化指示点
	}

	private void findViews() {
		scrollLayout = (ScrollLayout) findViewById(R.id.scrollLayout);
		pointLLayout = (LinearLayout) findViewById(R.id.pointLayOut);
		startBtn = (Button) findViewById(R.id.startBtn);
	}

	private void addListeners() {
		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.getActivityUtils(mFirstStartHelpActivity)
						.recordFirstStartSucceed();
				// The version code is stored as its decimal string.
				SharedPreferencesUtils
						.getInstance(mFirstStartHelpActivity)
						.set(AppConstantNames.CURRENT_VERSION,
								String.valueOf(ActivityUtils.getActivityUtils(
										mFirstStartHelpActivity)
										.getAppVersionCode()));

				Intent intent = new Intent(mFirstStartHelpActivity,
						HugeTabHost.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private void initView() {
		/*
		 * 初始化scroll_layout中小圆点的图片数量，并默认第一个为不可用状态
		 * 
		 * 且将每一个小圆点的tag变成自己下标
		 */
		count = scrollLayout.getChildCount();
		// Requires pointLLayout to hold at least as many ImageView children as there are pages;
		// the dot's tag is its page index.
		imageViews = new ImageView[count];// 初始化小点点数组的长度
		for (int i = 0; i < count; i++) {
			imageViews[i] = (ImageView) pointLLayout.getChildAt(i);
			imageViews[i].setEnabled(true);
			imageViews[i].setTag(Integer.valueOf(i));
		}
		currentItem = 0;
		// Needs at least one page; with none, index 0 is out of bounds.
		imageViews[currentItem].setEnabled(false);
		/*
		 * 设置监听
		 */
		scrollLayout.setOnViewChangeListener(this);
	}

	@Override
	public void OnViewChange(int position) {
		setcurrentPoint(position);
	}
	
	/**
	 * 设置当前的引导所在单页
	 * 
	 * @param position
	 */
	private void setcurrentPoint(int position) {
		// Out-of-range or unchanged positions are ignored: with 3 pages and page 0 current,
		// position 2 enables dot 0, disables dot 2 and sets currentItem to 2, while position 3
		// does nothing.
		if (position < 0 || position > count - 1 || currentItem == position) {
			return;
		}
		imageViews[currentItem].setEnabled(true);
		imageViews[position].setEnabled(false);
		currentItem = position;
	}
}
