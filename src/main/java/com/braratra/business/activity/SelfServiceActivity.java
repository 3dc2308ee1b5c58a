/*
 * Builds the user center: a header with the bound customer's name, masked certificate number and
 * phone, above an eight-cell grid of service entries. onResume rebuilds the grid and the header
 * every time the screen shows. It chooses between the customer details and a clickable bind-card
 * tip using HugeApplication.hasBinding(), and it calls prepareLogin when the user is not logged
 * in. A receiver registered in onStart re-runs onResume when a login result reports success. Grid
 * taps pass double-click and permission checks, and two entries first query BusinessService on a
 * worker thread. The header's left button and the back key both broadcast a jump to the home tab.
 */
package com.braratra.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.adapter.SelfServiceGridViewAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.widget.ScrollGridView;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.StringUtil;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.boss.BossCustomerInfo;
import com.braratra.roma.dto.common.ResultInfo;

import org.json.JSONException;

/**
 * User center
 */
public class SelfServiceActivity extends BaseActivity {
		
	/**
	 * Views
	 */
	private RelativeLayout topViewLayout;
	private TextView mName, mCard, mTel,mNoBindTips;
	private ImageView likeIcon;
	private ScrollGridView mGridView;
	
	private SelfServiceGridViewAdapter mGridViewAdapter;
	private String[] nameArray;
	private int[] iconArray;
	private LinearLayout likeLinearLayout;
	/**
	 * Public static reference set in onCreate. Listeners, the clickable span and worker threads
	 * use it as the Context.
	 */
	public static SelfServiceActivity selfServiceActivity;
	/**
	 * Screen height minus the top of the visible window frame, computed once in onCreate. All
	 * header margins and the 800 threshold for larger text are based on it.
	 */
	private int mReallyScreenHeight;
	
	/**
	 * Back-action broadcasts are received but ignored. A login result with status true calls
	 * onResume directly, which redraws the header and grid for the new user.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals(AppConstantNames.ACTIVITY_BACK_ACTION)){
				
			} else if(action.equals(AppConstantNames.LOGIN_RESULT_ACTION)){
				if(intent.getBooleanExtra("status", false)){
					onResume();
				}
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		selfServiceActivity = this;
		setView(R.layout.selfservice);
		
		setHeadTitle(R.string.selfservice_title);
		hideRightImage();
		
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// For example, a 1280 px screen whose visible frame starts at 50 gives 1230.
		mReallyScreenHeight = HugeApplication.getInstance().getScreenHeight() - rect.top;
		
		findViews();
		// The favourites icon starts hidden, and nothing in this class shows it again.
		likeIcon.setVisibility(View.GONE);
		addListeners();
	}
	
	private void initData() {
		
		//icon
		iconArray = new int[]{
				R.drawable.selfservice_userinfo,
				R.drawable.selfservice_account,
				R.drawable.selfservice_recharge,
				R.drawable.selfservice_bill,
				R.drawable.selfservice_myproduct,
				R.drawable.selfservice_payment,
				R.drawable.selfservice_modifypass,
				0
		};
		
		// The eight icons follow grid positions 0 to 7. The last slot stays 0 while bound and
		// becomes the bind-card icon while unbound, matching the click rule for position 7.
		if(!HugeApplication.getInstance().hasBinding()) {
			iconArray[iconArray.length - 1] = R.drawable.selfservice_bindcard;
		}
		
		//name
		nameArray = getResources().getStringArray(R.array.selfservice_businessName_array);
		// A new adapter is set on every onResume, so the last cell follows the current binding
		// state.
		mGridViewAdapter = new SelfServiceGridViewAdapter(this, mReallyScreenHeight);
		mGridViewAdapter.setIconArray(iconArray);
		mGridViewAdapter.setNameArray(nameArray);
		mGridView.setAdapter(mGridViewAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// initData runs here rather than in onCreate, so the grid is rebuilt each time the screen
		// returns.
		initData();
		
		// 未登录
		if(!HugeApplication.getInstance().isLogin()) {
			// prepareLogin is called, but the rest of this method still runs.
			prepareLogin();
		}
		
		// Customer details are read only when bound. Otherwise null selects the unbound branch
		// below.
		BossCustomerInfo customerInfo = HugeApplication.getInstance().hasBinding() ? HugeApplication.getInstance().getUserInfo().getBossCustomer() : null;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topViewLayout.getLayoutParams();
		// Margins scale with the usable height. For 800 px, the top is rint(17.0)=17 and the
		// bottom rint(12.0)=12.
		params.setMargins(0, (int)Math.rint(mReallyScreenHeight * 0.02125), 0, (int)Math.rint(mReallyScreenHeight * 0.015));
		topViewLayout.setLayoutParams(params);
		
		RelativeLayout.LayoutParams params2=(RelativeLayout.LayoutParams) likeLinearLayout.getLayoutParams();
		// Width is 18.75% of screen width. For example, 720 px gives 135.
		params2.width=(int) Math.rint(HugeApplication.getInstance().getScreenWidth()*0.1875);
		likeLinearLayout.setLayoutParams(params2);
		// set userinfo
		if(customerInfo != null) {
			// name
			mName.setText(customerInfo.getName());
		
			// card
			RelativeLayout.LayoutParams mCardLayoutParams = (RelativeLayout.LayoutParams) mCard.getLayoutParams();
			// Vertical margins are 1% of usable height, which is 8 px each for 800.
			mCardLayoutParams.setMargins(0, (int)Math.rint(mReallyScreenHeight * 0.01), 0, (int)Math.rint(mReallyScreenHeight * 0.01));
			mCard.setLayoutParams(mCardLayoutParams);
			// Certificate type "01" masks ten characters: String.replace swaps every occurrence of
			// the slice at indices 5 to 14 for ten asterisks. For an 18-character number whose
			// slice occurs once, the first five and last three characters stay visible. Other
			// types are shown as they are.
			if(customerInfo.getCertificateTypeCode().equals("01")) {
				mCard.setText(customerInfo.getCertificateNo().replace(customerInfo.getCertificateNo().substring(5, 15), "**********"));
			} else {
				mCard.setText(customerInfo.getCertificateNo());
			}
			// tel
			if(StringUtil.isNotNil(customerInfo.getMobile())){
				mTel.setText(customerInfo.getMobile());
			} else {
				mTel.setText(customerInfo.getTelephoneno());
			}
			// Clears a tip left from an earlier unbound visit, since onResume runs again after
			// binding.
			mNoBindTips.setText("");
			
			// A usable height above 800 px switches to larger text sizes in sp.
			if(mReallyScreenHeight > 800) {
				mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
				mCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
				mTel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			}
		} else {
			// The unbound branch empties the three detail fields before writing the tip.
			mName.setText("");
			mCard.setText("");
			mTel.setText("");
			if(mReallyScreenHeight > 800) {
				mNoBindTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			}
			// The tip text is followed by a red link holding the bind-card text, then parsed by
			// Html.fromHtml.
			String bindsmartcardHtml = getString(R.string.selfservice_no_bindsmartcard_tips) + 
					"<a href=\"\"><font size=\"18\" color=\"#d80000\">"+ 
					getString(R.string.selfservice_bindsmartcard_link) +"</font></a> ";
			mNoBindTips.setText(Html.fromHtml(bindsmartcardHtml));
			// LinkMovementMethod lets clickable spans in the text react to taps.
			mNoBindTips.setMovementMethod(LinkMovementMethod.getInstance());   
			CharSequence text = mNoBindTips.getText();  
			if(text instanceof Spannable){  
				int end = text.length();  
				Spannable sp = (Spannable)mNoBindTips.getText();  
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);  
				SpannableStringBuilder style = new SpannableStringBuilder(text);  
			        
				// All spans from fromHtml are dropped. Each former URLSpan range then gets a
				// MyURLSpan, so tapping the link opens BindSmartCardActivity instead of following
				// the HTML link.
				style.clearSpans();//should clear old spans  
				for(URLSpan url : urls){
					MyURLSpan myURLSpan = new MyURLSpan();  
					style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				mNoBindTips.setText(style);  
			}
		}
	}
	
	/**
	 * Clickable span put in place of the HTML link. It opens the binding screen.
	 */
	private class MyURLSpan extends ClickableSpan {
		@Override  
	    public void onClick(View widget) {  
			openActivity(selfServiceActivity, BindSmartCardActivity.class);
	    }  	  
	} 
	
	@Override
	protected void onStart() {
		super.onStart();
		// register receiver
		IntentFilter filter_dynamic = new IntentFilter();
		filter_dynamic.addAction(AppConstantNames.ACTIVITY_BACK_ACTION);
		filter_dynamic.addAction(AppConstantNames.LOGIN_RESULT_ACTION);
		registerReceiver(broadcastReceiver, filter_dynamic); // 动态注册
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregister receiver
		unregisterReceiver(broadcastReceiver);
	}

	/**
	 * Find views
	 */
	private void findViews(){
		
		topViewLayout = (RelativeLayout) findViewById(R.id.topView);
		likeLinearLayout = (LinearLayout) findViewById(R.id.likeLinearLayout);
		mName = (TextView) findViewById(R.id.userinfoName);
		mCard = (TextView) findViewById(R.id.userinfoCard);
		mTel = (TextView)findViewById(R.id.userinfoTel);
		mGridView = (ScrollGridView) findViewById(R.id.selfServiceGridView);
		likeIcon = (ImageView) findViewById(R.id.likeIcon);
		mNoBindTips = (TextView) findViewById(R.id.noBindTips);
	}
	
	/**
	 * Add listeners
	 */
	private void addListeners(){
		
		likeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!DoubleClickUtil.isFastDoubleClick()){
					openActivity(selfServiceActivity, FavouriteActivity.class);
				}
			}
		});
		
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				if(!DoubleClickUtil.isFastDoubleClick()){
					// Positions 0 to 5 need hasPermit() and otherwise show a toast. Position 6
					// opens the password change without that check. Position 7 opens the
					// binding only while it shows the bind-card cell.
					switch (position) {
					case 0:
						if(!hasPermit()){
							ToastUtil.showToastLong(selfServiceActivity, R.string.selfservice_no_permit);
							break;
						}
						// user info
						openActivity(selfServiceActivity, UserInfoActivity.class);
						break;
					case 1:
						if(!hasPermit()){
							ToastUtil.showToastLong(selfServiceActivity, R.string.selfservice_no_permit);
							break;
						}
						// account info
						new Thread(){
							public void run() {
								// The toast is shown on the main thread, so this worker's looper
								// has nothing to serve: it quits once the work is done and loop()
								// returns, ending the thread. Only the code "00000" opens the
								// screen, other codes toast the returned message, and exceptions
								// are only printed.
								Looper.prepare();
								try {
									ResultInfo resultInfo = BusinessService.getInstance().checkBossMonitor();
									if(ResultInfoCode.SUCCESS.equals(resultInfo.getCode())){
										openActivity(selfServiceActivity, AccountInfoActivity.class);
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												ToastUtil.showToast(selfServiceActivity, resultInfo.getMessage());
											}
										});
									}
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (HugeError e) {
									e.printStackTrace();
								}
								Looper.myLooper().quit();
								Looper.loop();
							}
						}.start();
						break;
					case 2:
						if(!hasPermit()){
							ToastUtil.showToastLong(selfServiceActivity, R.string.selfservice_no_permit);
							break;
						}
						// recharge
						new Thread(){
							public void run() {
								Looper.prepare();
								try {
									ResultInfo resultInfo = BusinessService.getInstance().checkBossMonitor();
									if(ResultInfoCode.SUCCESS.equals(resultInfo.getCode())){
										openActivity(selfServiceActivity, RechargeActivity.class);
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												ToastUtil.showToast(selfServiceActivity, resultInfo.getMessage());
											}
										});
									}
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (HugeError e) {
									e.printStackTrace();
								}
								Looper.myLooper().quit();
								Looper.loop();
							}
						}.start();
						break;
					case 3:
						if(!hasPermit()){
							ToastUtil.showToastLong(selfServiceActivity, R.string.selfservice_no_permit);
							break;
						}
						// monthly bill
						openActivity(selfServiceActivity, BillInfoActivity.class);
						break;
					case 4:
						if(!hasPermit()){
							ToastUtil.showToastLong(selfServiceActivity, R.string.selfservice_no_permit);
							break;
						}
						// my product
						openActivity(selfServiceActivity, ProductActivity.class);
						break;
					case 5:
						if(!hasPermit()){
							ToastUtil.showToastLong(selfServiceActivity, R.string.selfservice_no_permit);
							break;
						}
						// billpayment
						openActivity(selfServiceActivity, PaymentActivity.class); 
						break;
					case 6:
						// Modify password
						openActivity(selfServiceActivity, ModifyPasswordActivity.class);
						break;
					case 7:
						// The eighth cell opens binding only while unbound. When bound, tapping it
						// does nothing.
						if(!HugeApplication.getInstance().hasBinding()){
							// bind smart card
							openActivity(selfServiceActivity, BindSmartCardActivity.class);
						}
						break;
					}
				}
			}
		});
	}
	
	@Override
	protected void HandleHeaderEvent(int id) {
		
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			// Asks the tab host, by broadcast, to switch to the home tab. This activity is not
			// finished.
			BootBroadcast.sendBroadcast(selfServiceActivity, AppConstantNames.TABHOST_JUMP_HOME_ACTION);
			break;
			default:
				break;
		}
		
	}
	
	/**
	 * handle press the back key
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Returning true consumes the back key, so the system does not finish this activity.
			// The tab host gets the same home-tab broadcast as the header button.
			BootBroadcast.sendBroadcast(selfServiceActivity, AppConstantNames.TABHOST_JUMP_HOME_ACTION);
			 return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
