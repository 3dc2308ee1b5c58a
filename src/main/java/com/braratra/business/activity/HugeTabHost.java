/*
 * Hosts five tabs, each backed by its own activity, and drives them from a bar of radio buttons
 * whose backgrounds and selected flags are set by hand. A click on the bar records which button
 * was current and which was pressed, then switches the tab by tag. The shopping cart and personal
 * center tabs first check login, and personal center also checks card binding, before diverting to
 * prepareLogin or to the card-binding screen. A receiver registered at runtime brings login
 * outcomes (passed on to a Handler), badge refreshes and jump requests from other screens back
 * into this host. The fields selectedId, checkedId, previousClickViewSign and checkClickViewSign
 * carry the click state into those later callbacks.
 */
package com.braratra.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;

public class HugeTabHost extends BaseTabActivity {
	private TabHost mTabHost;
	private RadioGroup mRadioGroup;
	private RadioButton mHomeRadioBtn, mProductDisplayRadioBtn,
			mShoppingCartRadioBtn, mPersonalCenterRadioBtn;
	private TextView mNewMessage,mMoreNewText;
	/**
	 * Result of the last LOGIN_RESULT_ACTION broadcast, read by loginHandler when it handles
	 * message 1.
	 */
	private boolean loginStatus = false;
	/**
	 * Set only when a cart or personal center click finds no login, and kept until the next such
	 * click; after login without a bound card it decides which tab to show.
	 */
	private String checkClickViewSign = "";// 用于记录进入登录界面的对应View
	/**
	 * Despite its name, this holds the tab of the latest click, so that after login the handler
	 * can reselect it.
	 */
	private String previousClickViewSign = "";// 上次点击的View
	/**
	 * selectedId is the index of the button that was selected before a click, and checkedId is the
	 * index of the button just pressed; a cancelled login dialog swaps them back.
	 */
	private int selectedId = 0, checkedId = 0;// 用于处理按下TabHostView确没有跳转，需要重新设置checked的位置
	/**
	 * Drawables are indexed by radio-group child position (home, product, cart, self service,
	 * more), so both arrays need one entry per child, in the same order as the buttons.
	 */
	private int[] common_default = { R.drawable.common_home_click,
			R.drawable.common_product_click, R.drawable.common_shoppingcart_click,
			R.drawable.common_selfservice_click, R.drawable.common_more_click };
	private int[] common_selected = { R.drawable.common_home_selected,
			R.drawable.common_product_selected,
			R.drawable.common_shoppingcart_selected,
			R.drawable.common_selfservice_selected,
			R.drawable.common_more_selected };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huge_tabs);

		mNewMessage = (TextView) this.findViewById(R.id.mainNewMessageText);
		mMoreNewText=(TextView)this.findViewById(R.id.moreNewMessageText);
		mTabHost = this.getTabHost();
		mRadioGroup = (RadioGroup) this.findViewById(R.id.mainRadioGroup);
		mHomeRadioBtn = (RadioButton) this.findViewById(R.id.mainHomeRadioBtn);
		mProductDisplayRadioBtn = (RadioButton) this
				.findViewById(R.id.mainProductDisplayRadioBtn);
		mShoppingCartRadioBtn = (RadioButton) this
				.findViewById(R.id.mainShoppingCartRadioBtn);
		mPersonalCenterRadioBtn = (RadioButton) this
				.findViewById(R.id.mainPersonalCenterRadioBtn);

		// TabHost shows the first tab added, which is home, so the home button is highlighted to
		// match.
		mHomeRadioBtn.setBackgroundResource(common_selected[0]);
		// Tabs are added in button order; the index-based code elsewhere (getChildAt 0 to 4,
		// setTabHostSelected) depends on that order matching the bar.
		mTabHost.addTab(mTabHost
				.newTabSpec(AppConstantNames.TABS_HOME)
				.setIndicator(AppConstantNames.TABS_HOME)
				.setContent(
						new Intent(HugeTabHost.this,
								HomeActivity.class)));
		mTabHost.addTab(mTabHost
				.newTabSpec(
						AppConstantNames.TABS_PRODUCT_DISPLAY)
				.setIndicator(
						AppConstantNames.TABS_PRODUCT_DISPLAY)
				.setContent(
						new Intent(
								HugeTabHost.this,
								ProductDisplayActivity.class)));
		mTabHost.addTab(mTabHost
				.newTabSpec(
						AppConstantNames.TABS_SHOPPINGCART)
				.setIndicator(
						AppConstantNames.TABS_SHOPPINGCART)
				.setContent(
						new Intent(
								HugeTabHost.this,
								ShoppingCartActivity.class)));
		mTabHost.addTab(mTabHost
				.newTabSpec(
						AppConstantNames.TABS_PERSONALCENTER)
				.setIndicator(
						AppConstantNames.TABS_PERSONALCENTER)
				.setContent(
						new Intent(
								HugeTabHost.this,
								SelfServiceActivity.class)));
		mTabHost.addTab(mTabHost
				.newTabSpec(AppConstantNames.TABS_MORE)
				.setIndicator(AppConstantNames.TABS_MORE)
				.setContent(
						new Intent(HugeTabHost.this,
								MoreActivity.class)));
		// Each child gets its own click listener, so the handler also runs when the current button
		// is pressed again.
		for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
			mRadioGroup.getChildAt(i).setOnClickListener(mRadioGroupListener);
		}
		// menu批量状态
		shoppingCartDisplay();
		// Both badges are set from application state here; after this they change only through the
		// SHOPPINGCART_NUM_ACTION and MORE_NEW_ACTION broadcasts.
		moreBadgeViewDispaly();
	}

	// Registered once, after onCreate, and unregistered in onDestroy: the jump and login broadcasts
	// sent while another screen covers the tabs (e.g. product detail's Buy) must still arrive.
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// 动态注册实例化广播接收器
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic
				.addAction(AppConstantNames.LOGIN_RESULT_ACTION);
		filter_dynamic
				.addAction(AppConstantNames.LOGIN_DIALOG_RESULT_ACTION);
		filter_dynamic
				.addAction(AppConstantNames.SHOPPINGCART_NUM_ACTION);
		filter_dynamic
				.addAction(AppConstantNames.MORE_NEW_ACTION);
		filter_dynamic
				.addAction(AppConstantNames.TABHOST_JUMP_SHOPPINGCART_ACTION);
		filter_dynamic
				.addAction(AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION);
		filter_dynamic
				.addAction(AppConstantNames.TABHOST_JUMP_HOME_ACTION);
		filter_dynamic
				.addAction(AppConstantNames.TABHOST_JUMP_SELFSERVICE_ACTION);
		// 注册
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(broadcastReceiver, filter_dynamic,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(broadcastReceiver, filter_dynamic, BootBroadcast.PERMISSION, null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onPostCreate; a receiver left registered would leak this
		// activity.
		unregisterReceiver(broadcastReceiver);
	}

	// 登录返回后处理
	private Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 is handled; the receiver posts it after storing the login outcome in
			// loginStatus.
			switch (msg.what) {
			case 1:
				// Logged in with a bound card: reselect the button of the last clicked tab and
				// show that tab. Without a card, the cart or personal center target falls back to
				// the product tab, and the binding screen opens with a notice.
				if (loginStatus) {
					boolean hasBinding = HugeApplication.getInstance().hasBinding();
					if (hasBinding) {
						if (previousClickViewSign.equals(AppConstantNames.TABS_MORE)) {
							mRadioGroup.getChildAt(4).setSelected(true);
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_MORE);
						} else if (previousClickViewSign.equals(AppConstantNames.TABS_HOME)) {
							mRadioGroup.getChildAt(0).setSelected(true);
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_HOME);
						} else if (previousClickViewSign.equals(AppConstantNames.TABS_PRODUCT_DISPLAY)) {
							mRadioGroup.getChildAt(1).setSelected(true);
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PRODUCT_DISPLAY);
						} else if (previousClickViewSign.equals(AppConstantNames.TABS_SHOPPINGCART)) {
							mRadioGroup.getChildAt(2).setSelected(true);
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_SHOPPINGCART);
						} else if (previousClickViewSign.equals(AppConstantNames.TABS_PERSONALCENTER)) {
							mRadioGroup.getChildAt(3).setSelected(true);
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PERSONALCENTER);
						} 
					}else {
						if (checkClickViewSign.equals(AppConstantNames.TABS_SHOPPINGCART)) {
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PRODUCT_DISPLAY);
							mProductDisplayRadioBtn.setBackgroundResource(common_selected[1]);
							mShoppingCartRadioBtn.setBackgroundResource(R.drawable.common_shoppingcart);
						} else if (checkClickViewSign.equals(AppConstantNames.TABS_PERSONALCENTER)) {
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PRODUCT_DISPLAY);
							mProductDisplayRadioBtn.setBackgroundResource(common_selected[1]);
							mPersonalCenterRadioBtn.setBackgroundResource(R.drawable.common_selfservice);
						} else if (checkClickViewSign.equals(AppConstantNames.TABS_HOME)) {
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_HOME);
						} else if (checkClickViewSign.equals(AppConstantNames.TABS_MORE)) {
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_MORE);
						} else if(checkClickViewSign.equals(AppConstantNames.TABS_PRODUCT_DISPLAY)) {
							mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PRODUCT_DISPLAY);
						}
						
						Intent it=new Intent(HugeTabHost.this,BindSmartCardActivity.class);
						startActivity(it);
						ToastUtil.showToastLong(HugeTabHost.this, R.string.common_no_bindsmartcart_message);
					}
					
				} else {
					// Login failed: only the selected flag is restored, and only for home, product
					// display and more; a cart or personal center target changes nothing here.
					if (previousClickViewSign.equals(AppConstantNames.TABS_HOME)) {
						mRadioGroup.getChildAt(0).setSelected(true);
					} else if (previousClickViewSign.equals(AppConstantNames.TABS_PRODUCT_DISPLAY)) {
						mRadioGroup.getChildAt(1).setSelected(true);
					} else if (previousClickViewSign.equals(AppConstantNames.TABS_MORE)) {
						mRadioGroup.getChildAt(4).setSelected(true);
					} 
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	// mainRadioButton的点击事件
	View.OnClickListener mRadioGroupListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every child of the group gets this listener, so every child has to be a RadioButton
			// for this cast.
			RadioButton rButton = (RadioButton) v;
			int cId = rButton.getId();
			// Finds the first selected child; if none is selected, selectedId keeps its earlier
			// value.
			for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
				if (mRadioGroup.getChildAt(i).isSelected()) {
					selectedId = i;
					break;
				}
			}
			// Resets every background to common_default and moves the selected flag to the pressed
			// button, keeping its index in checkedId.
			for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
				mRadioGroup.getChildAt(i).setBackgroundResource(
						common_default[i]);
				if (cId == mRadioGroup.getChildAt(i).getId()) {
					checkedId = i;
					mRadioGroup.getChildAt(i).setSelected(true);
				} else {
					mRadioGroup.getChildAt(i).setSelected(false);
				}
			}
			switch (cId) {
			case R.id.mainHomeRadioBtn:
				previousClickViewSign=AppConstantNames.TABS_HOME;
				mTabHost.setCurrentTabByTag(AppConstantNames.TABS_HOME);
				break;
			case R.id.mainProductDisplayRadioBtn:// 产品展示
				previousClickViewSign=AppConstantNames.TABS_PRODUCT_DISPLAY;
				mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PRODUCT_DISPLAY);
				break;
			case R.id.mainShoppingCartRadioBtn:// 购物车
				previousClickViewSign=AppConstantNames.TABS_SHOPPINGCART;
				// Without a login the tab is not switched now; loginHandler switches it once
				// LOGIN_RESULT_ACTION arrives.
				if (HugeApplication.getInstance().isLogin()) {
					mTabHost.setCurrentTabByTag(AppConstantNames.TABS_SHOPPINGCART);
				} else {
					checkClickViewSign = AppConstantNames.TABS_SHOPPINGCART;
					prepareLogin();
				}
				break;
			case R.id.mainPersonalCenterRadioBtn:// 个人中心
				previousClickViewSign=AppConstantNames.TABS_PERSONALCENTER;
				// Personal center needs both a login and a bound card; without a card the product
				// tab is shown with its button highlighted, and the binding screen opens.
				if (HugeApplication.getInstance().isLogin()) {
					boolean hasBinding = HugeApplication.getInstance().hasBinding();
					if (hasBinding) {
						mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PERSONALCENTER);
					}else {
						mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PRODUCT_DISPLAY);
						mProductDisplayRadioBtn.setBackgroundResource(common_selected[1]);
						mPersonalCenterRadioBtn.setBackgroundResource(R.drawable.common_selfservice);
						Intent it=new Intent(HugeTabHost.this,BindSmartCardActivity.class);
						startActivity(it);
						ToastUtil.showToastLong(HugeTabHost.this, R.string.common_no_bindsmartcart_message);
					}
				} else {
					checkClickViewSign = AppConstantNames.TABS_PERSONALCENTER;
					prepareLogin();
				}
				break;
			case R.id.mainMoreRadioBtn:// 更多
				previousClickViewSign=AppConstantNames.TABS_MORE;
				mTabHost.setCurrentTabByTag(AppConstantNames.TABS_MORE);
				break;
			}
		}
	};
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					AppConstantNames.LOGIN_RESULT_ACTION)) {
				// A missing extra counts as failure; the Message makes loginHandler act on the
				// result after onReceive returns.
				boolean status = intent.getBooleanExtra("status", false);
				if (status) {
					loginStatus = true;
				} else {
					loginStatus = false;
				}
				Message message = new Message();
				message.what = 1;
				loginHandler.sendMessage(message);
			} else if (intent.getAction().equals(
					AppConstantNames.LOGIN_DIALOG_RESULT_ACTION)) {
				// Here a missing extra counts as success; only an explicit false reverts the bar,
				// unselecting the pressed button (checkedId) and re-highlighting the earlier one
				// (selectedId). The shown tab is left as it is.
				boolean status = intent.getBooleanExtra("status", true);
				if (!status) {
					mRadioGroup.getChildAt(checkedId).setSelected(false);
					mRadioGroup.getChildAt(selectedId).setSelected(true);
					mRadioGroup.getChildAt(selectedId).setBackgroundResource(
							common_selected[selectedId]);
				}
			} else if (intent.getAction().equals(
					AppConstantNames.SHOPPINGCART_NUM_ACTION)) {
				shoppingCartDisplay();
			} else if(intent.getAction().equals(
					AppConstantNames.MORE_NEW_ACTION)){
				//显示红色的背景图
				moreBadgeViewDispaly();
			} else if (intent.getAction().equals(
					AppConstantNames.TABHOST_JUMP_PRODUCTDISPLAY_ACTION)) {
				// A non-empty params value is passed to the application through
				// setGotoProductSign; the jump to the product tab happens either way.
				String params=intent.getStringExtra("params");
				if(StringUtil.isNotNil(params)){
					//参数
					HugeApplication.getInstance().setGotoProductSign(intent.getStringExtra("params"));
				}
				// Each jump branch first syncs the bar with setTabHostSelected and then switches
				// the tab, using the index that matches the tab order from onCreate.
				setTabHostSelected(1);
				mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PRODUCT_DISPLAY);
			} else if (intent.getAction().equals(
					AppConstantNames.TABHOST_JUMP_SHOPPINGCART_ACTION)) {
				setTabHostSelected(2);
				mTabHost.setCurrentTabByTag(AppConstantNames.TABS_SHOPPINGCART);
			} else if (intent.getAction().equals(
					AppConstantNames.TABHOST_JUMP_HOME_ACTION)) {
				setTabHostSelected(0);
				mTabHost.setCurrentTabByTag(AppConstantNames.TABS_HOME);
				// setTabHostSelected has just given index 3 its common_default drawable; this line
				// replaces it with the plain personal center drawable.
				mPersonalCenterRadioBtn.setBackgroundResource(R.drawable.common_selfservice);
			}  else if (intent.getAction().equals(
					AppConstantNames.TABHOST_JUMP_SELFSERVICE_ACTION)) {
				setTabHostSelected(3);
				mTabHost.setCurrentTabByTag(AppConstantNames.TABS_PERSONALCENTER);
			}
		}
	};

	/**
	 * indexId becomes the only selected button and gets the highlighted drawable, while the others
	 * are reset; an index outside the child range leaves every button unselected.
	 */
	private void setTabHostSelected(int indexId) {
		for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
			if (indexId == i) {
				mRadioGroup.getChildAt(i).setSelected(true);
				mRadioGroup.getChildAt(i).setBackgroundResource(
						common_selected[i]);
			} else {
				mRadioGroup.getChildAt(i).setBackgroundResource(
						common_default[i]);
				mRadioGroup.getChildAt(i).setSelected(false);
			}
		}
	}

	// 用于在menu处显示购物车内的批量数量
	private void shoppingCartDisplay() {
		// The count is compared as text, so any non-zero value, a negative one included, shows the
		// badge; zero uses INVISIBLE, which keeps the badge's layout space.
		int shoppingcartNum = HugeApplication.getInstance()
				.getShoppingCartNum();
		String num = String.valueOf(shoppingcartNum);
		if (!num.equals("0")) {
			mNewMessage.setVisibility(View.VISIBLE);
			mNewMessage.setText(num);
		} else {
			mNewMessage.setVisibility(View.INVISIBLE);
		}
	}
	
	private void moreBadgeViewDispaly(){
		// The More badge shows while the application's map has any entry and is removed from
		// layout (GONE) when it is empty.
		if(HugeApplication.getInstance().getmMoreHashMap().size()!=0){
			mMoreNewText.setVisibility(View.VISIBLE);
		}else{
			mMoreNewText.setVisibility(View.GONE);
		}
	}

	protected static void launchHugeTabHost(Context c) {
		// A plain intent with no extras or flags.
		Intent intent = new Intent(c, HugeTabHost.class);
		c.startActivity(intent);
	}
}
