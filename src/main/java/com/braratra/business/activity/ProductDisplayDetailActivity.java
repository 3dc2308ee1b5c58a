/*
 * Shows one product offering's details, with the offering code taken from the launching Intent.
 * ProductDisplayDetailTask loads the offering and its images in the background, fills the name and
 * price text, and builds an image pager with dot indicators. A Timer moves the pager through the
 * handler until the activity is destroyed. The buy and cart buttons both run FindShoppingCartTask,
 * then SaveShoppingCartTask when that look-up returns SUCCESS. The buyType field decides whether a
 * finished flow leaves for the cart tab or only shows a toast. The like button runs FavouriteTask,
 * which adds or removes the favourite depending on isLiked.
 */
package com.braratra.business.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.activity.util.FavouritesTask;
import com.braratra.business.adapter.ProductDetailPagerAdapter;
import com.braratra.business.api.BusinessService;
import com.braratra.business.api.HugeError;
import com.braratra.business.broadcast.BootBroadcast;
import com.braratra.business.util.DoubleClickUtil;
import com.braratra.business.widget.FailureBar;
import com.braratra.business.widget.ProgressBar;
import com.braratra.business.widget.RemoteImageView;
import com.braratra.business.widget.toast.ToastUtil;
import com.braratra.common.CollectionUtil;
import com.braratra.common.StringUtil;
import com.braratra.common.constant.ImageType;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.roma.dto.boss.PreferentialPolicyDisplayInfo;
import com.braratra.roma.dto.common.ImageInfo;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.favorite.FavouriteItemProductOfferingInfo;
import com.braratra.roma.dto.productoffering.ProductOfferingDisplayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class ProductDisplayDetailActivity extends BaseActivity {

	/**
	 * Message.what tag that the timer sends and the handler checks; the handler ignores messages
	 * with any other tag.
	 */
	private static final int NEXT_PAGE = 0x111;
	private ProductDisplayDetailActivity sProductDisplayDetailActivity;
	/**
	 * LIST_COUNT and PAGER_NUM are both set to the detail image count in setDetailImage, and
	 * changePageIndexView uses them to wrap and loop over the dots.
	 */
	private int LIST_COUNT = 0;
	private int PAGER_NUM = 0;
	/**
	 * Set by the buy or cart click before the cart tasks run; both cart tasks read it after the
	 * look-up or save to choose between finishing with a jump to the cart tab and showing a toast.
	 */
	private String buyType;
	private int currentIndex;
	private Timer timer;
	private TimerTask timerTask;
	private List<ImageView> dots;
	private String productOfferingCode = null;
	private ProductOfferingDisplayInfo productOfferingDisplayInfo = null;
	private ViewPager mViewPager;
	private LinearLayout mDotsLinlay;
	private TextView mName, mBrief, mPriceText, mPriceTitle;
	private RadioGroup mRadioGroup;
	private Button mBuyBtn;
	private ImageView mCartBtn;
	private ImageView mLikeBtn;
	/**
	 * Decides whether FavouriteTask calls removeFavourite or addFavourite, and which icon
	 * showLiked draws.
	 */
	private boolean isLiked = false;
	private ImageView animationImage;
	private ViewFlipper mViewFlipper;
	private ProgressBar mLoadingProgBar;
	private FailureBar mFailureProgBar;
	/**
	 * infos holds every image returned for the offering, while detailImgs keeps only the
	 * PRODUCTOFFERING_DETAIL_MOBILE ones shown in the pager.
	 */
	private List<ImageInfo> infos = new ArrayList<ImageInfo>();
	private List<ImageInfo> detailImgs = new ArrayList<ImageInfo>();
	/**
	 * Created by FindShoppingCartTask and dismissed by whichever cart task ends the flow, so it
	 * stays open across the look-up and the save.
	 */
	private ProgressDialog mProgressDialog;
	private RemoteImageView productDetailDownImg;

	/**
	 * The Handler is built with the activity, on the main thread, so the ticks from the Timer
	 * thread reach the ViewPager on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == NEXT_PAGE) {
				int count = mViewPager.getCurrentItem();
				mViewPager.setCurrentItem(count + 1);
				// currentIndex follows the page with a wrap, for example with 3 dots and current
				// item 2 the pager moves to item 3 and currentIndex becomes 0.
				currentIndex = CollectionUtil.isNil(dots) == true ? 0
						: ((count + 1) % dots.size());
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The self reference is used as the Context for toasts, dots and pager views.
		sProductDisplayDetailActivity = this;
		// findViews must run before addListener and initData, because both use the view fields it
		// sets.
		setView(R.layout.product_display_detail);
		setHeadTitle(R.string.productdisplay_detail_title);
		showShoppingcartNum(HugeApplication.getInstance().getShoppingCartNum());
		findViews();
		addListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			// Stops the Timer thread, so no more NEXT_PAGE messages are sent after the activity is
			// gone.
			timer.cancel();
		}
		// Cancelling the loading dialog also cancels the cart look-up.
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
	}

	private void initData() {
		productOfferingCode = getIntent().getStringExtra("productOfferingCode");
		if (StringUtil.isNotNil(productOfferingCode)) {
			// The load runs in the background while the timer starts at once.
			new ProductDisplayDetailTask().execute(productOfferingCode);
			timerTask = new TimerTask() {
				@Override
				public void run() {
					// 需要做的事:发送消息
					Message msg = new Message();
					msg.what = NEXT_PAGE;
					handler.sendMessage(msg);
				}
			};
			timer = new Timer();
			// The delay and the period are the same constant, so the first page change comes one
			// full interval after start, then one every interval.
			timer.schedule(timerTask, AppConstantNames.PRODUCT_DETAIL_IMAGESCROLL_SWITCHINGTIME, AppConstantNames.PRODUCT_DETAIL_IMAGESCROLL_SWITCHINGTIME);
			currentIndex = 0;
		} else {
			// 如果没有productOfferingCode的话
			ToastUtil.showToast(sProductDisplayDetailActivity,
					R.string.productdisplay_detail_no_bosscode);
		}
	}

	/**
	 * Sets isLiked to true when any stored favourite has this code; with no match the flag is left
	 * as it was.
	 */
	private void isExist(String productOfferingCode) {
		List<FavouriteItemProductOfferingInfo> favouriteInfos = HugeApplication
				.getInstance().getFavouriteInfos();
		for (FavouriteItemProductOfferingInfo info : favouriteInfos) {
			if (info.getProductOffering().getCode()
					.equals(productOfferingCode)) {
				isLiked = true;
				break;
			}
		}
	}

	private void setDetailImage() {
		// With no detail images, one empty ImageInfo is added so the pager still shows one default
		// picture; the size check below therefore always passes.
		if (detailImgs.size() == 0) {
			detailImgs.add(new ImageInfo());
		}
		if (CollectionUtil.isNotNil(detailImgs)) {
			LIST_COUNT = detailImgs.size();
			PAGER_NUM = LIST_COUNT;
			dots = new ArrayList<ImageView>();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each dot gets an 8 pixel left margin and starts in the unselected drawable.
			lp.setMargins(8, 0, 0, 0);
			// 添加小圆点
			for (int i = 0; i < detailImgs.size(); i++) {
				ImageView imageView = new ImageView(
						sProductDisplayDetailActivity);
				imageView
						.setBackgroundResource(R.drawable.product_detail_page_default);
				imageView.setLayoutParams(lp);
				mDotsLinlay.addView(imageView);
				dots.add(imageView);
			}
			List<RemoteImageView> listViews = new ArrayList<RemoteImageView>();
			ProductDetailPagerAdapter pagerAdapter = new ProductDetailPagerAdapter(
					sProductDisplayDetailActivity);
			pagerAdapter.addList(detailImgs);
			for (int i = 0; i < detailImgs.size(); i++) {
				RemoteImageView remoteImageView = new RemoteImageView(sProductDisplayDetailActivity);
				remoteImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// An empty URL gets the default drawable as background; otherwise the default
				// image is set before the URL load starts.
				if (StringUtil.isNil(detailImgs.get(i).getUrl())) {
					remoteImageView.setBackgroundResource(R.drawable.product_detail_default);
				} else {
					remoteImageView.setDefaultImage(R.drawable.product_detail_default);
					remoteImageView.setImageUrl(detailImgs.get(i).getUrl());
				}
				listViews.add(remoteImageView);
			}
			pagerAdapter.setList(listViews);
			mViewPager.setCurrentItem(currentIndex);
			// The pager height comes from the screen width: for a width of 720, 720 × 0.8125 =
			// 585, rounded to 585, minus 40 gives 545.
			mViewPager.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,(int) Math
							.rint(HugeApplication.getInstance().getScreenWidth()
									* 0.8125) - 40));
			// A single page gets no page listener and the timer is cancelled, so it does not
			// auto-scroll.
			if (PAGER_NUM > 1) {
				mViewPager
						.setOnPageChangeListener(new ImageOnPageChangeListener());
			} else {
				timer.cancel();
			}
			changePageIndexView(currentIndex);
			// The adapter is set after the starting dot is highlighted.
			mViewPager.setAdapter(pagerAdapter);
		}
	}

	private void changePageIndexView(int location) {
		// Wraps positions past the last image, for example location 4 with 3 images becomes 1.
		if (location > LIST_COUNT - 1) {
			location = location % LIST_COUNT;
		}
		if (PAGER_NUM >= 1) {
			for (int i = 0; i < PAGER_NUM; i++) {
				if (location == i) {
					dots.get(i).setBackgroundResource(
							R.drawable.product_detail_page_indexed);
				} else {
					dots.get(i).setBackgroundResource(
							R.drawable.product_detail_page_default);
				}
			}
		}
	}

	// 设置policy选项卡
	private void setPolicyRadioGroup(
			final List<PreferentialPolicyDisplayInfo> policyInfo) {
		if (CollectionUtil.isNotNil(policyInfo)) {
			// 创建一个位图工厂的配置项
			BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
			bfoOptions.inScaled = false;
			for (int i = 0; i < policyInfo.size(); i++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.product_detail_radio_button, null);
				RadioButton radioButton = (RadioButton) view
						.findViewById(R.id.productDetailRadioButton);
				// Button ids start at 10, so check(10) selects the first policy.
				radioButton.setId(i + 10);
				// The "None" policy shows its price plus the unit string; any other policy shows
				// its name.
				if (policyInfo.get(i).getCode().equals("None")) {
					radioButton.setText(policyInfo.get(i).getPriceString()
							+ getString(R.string.productdisplay_list_unit));
				} else {
					radioButton.setText(policyInfo.get(i).getName());
				}
				RadioGroup.LayoutParams rglp = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.WRAP_CONTENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				rglp.setMargins(0, 0, 0, 5);
				radioButton.setLayoutParams(rglp);
				mRadioGroup.addView(radioButton);
			}
			mRadioGroup.check(10); // 设置选中项
			mRadioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							for (int i = 0; i < policyInfo.size(); i++) {
							}
						}
					});
		}
	}

	private void addListener() {

		mBuyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// buyType is set before the double-click check, so a click that is ignored as a
				// double click still sets the type.
				buyType = AppConstantNames.PRODUCT_BUY_TYPE;
				boolean login = HugeApplication.getInstance().isLogin();
				if (!DoubleClickUtil.isFastDoubleClick()) {
					if (login) {
						boolean bindCard = HugeApplication.getInstance()
								.hasBinding();
						if (bindCard) {
							// Passes the user code and the product code as params[0] and params[1]
							// of the look-up.
							new FindShoppingCartTask().execute(
									HugeApplication.getInstance().getUserInfo()
											.getCode(), productOfferingCode);
						} else {
							ToastUtil
									.showToast(
											sProductDisplayDetailActivity,
											R.string.common_no_bindsmartcart_message);
							launchBindSmartCard(sProductDisplayDetailActivity);
						}
					} else {
						prepareLogin();
					}
				}
			}
		});

		// Same flow as the buy button; only buyType differs, and it changes how the cart tasks
		// finish.
		mCartBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buyType = AppConstantNames.PRODUCT_SHOPCART_TYPE;
				boolean login = HugeApplication.getInstance().isLogin();
				if (!DoubleClickUtil.isFastDoubleClick()) {
					if (login) {
						boolean bindCard = HugeApplication.getInstance()
								.hasBinding();
						if (bindCard) {
							new FindShoppingCartTask().execute(
									HugeApplication.getInstance().getUserInfo()
											.getCode(), productOfferingCode);
						} else {
							ToastUtil
									.showToast(
											sProductDisplayDetailActivity,
											R.string.common_no_bindsmartcart_message);
							launchBindSmartCard(sProductDisplayDetailActivity);
						}
					} else {
						prepareLogin();
					}
				}
			}
		});

		// Like adds the favourite, or removes it when it is already liked.
		mLikeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DoubleClickUtil.isFastDoubleClick()) {
					if (HugeApplication.getInstance().isLogin()) {
						new FavouriteTask().execute();
					} else {
						prepareLogin();
					}
				}
			}
		});
	}

	private void showLiked() {
		// Chooses the liked or unliked icon from isLiked.
		mLikeBtn.setImageResource(isLiked ? R.drawable.product_detail_liked : R.drawable.product_detail_like);
	}

	private void findViews() {
		mViewPager = (ViewPager) findViewById(R.id.productDetailViewPager);
		mDotsLinlay = (LinearLayout) findViewById(R.id.productDetailDotsLinlay);
		mName = (TextView) findViewById(R.id.productDetailName);
		mRadioGroup = (RadioGroup) findViewById(R.id.policyRadioGroup);
		mPriceTitle = (TextView) findViewById(R.id.priceTitle);
		mPriceText = (TextView) findViewById(R.id.priceText);
		mBuyBtn = (Button) findViewById(R.id.buyBtn);
		mCartBtn = (ImageView) findViewById(R.id.cartBtn);
		mLikeBtn = (ImageView) findViewById(R.id.likeBtn);
		mBrief = (TextView) findViewById(R.id.productBrief);
		// The brief text is filled later but stays hidden.
		mBrief.setVisibility(View.GONE);
		animationImage = (ImageView) findViewById(R.id.animationImage);
		mViewFlipper = (ViewFlipper) findViewById(R.id.productdetailDisplayViewFlipper);
		mLoadingProgBar = (ProgressBar) findViewById(R.id.productdetailDisplayLoadingProgBar);
		mFailureProgBar = (FailureBar) findViewById(R.id.productdetailDisplayFailureProgBar);
		mLoadingProgBar.setVisibility(View.GONE);
		productDetailDownImg=(RemoteImageView) findViewById(R.id.productDetailDownImg);
	}

	/**
	 * Picks the header cart icon by count: 0 to 10 each have their own drawable, and anything
	 * above 10 uses the 10plus drawable; a negative count leaves the icon unchanged.
	 */
	private void showShoppingcartNum(int num) {
		if (num == 0) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart);
		} else if (num == 1) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart_new_1);
		} else if (num == 2) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart_new_2);
		} else if (num == 3) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart_new_3);
		} else if (num == 4) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart_new_4);
		} else if (num == 5) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart_new_5);
		} else if (num == 6) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart_new_6);
		} else if (num == 7) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart_new_7);
		} else if (num == 8) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart_new_8);
		} else if (num == 9) {
			rightImage.setBackgroundResource(R.drawable.android_menu_cart_new_9);
		} else if (num == 10) {
			rightImage
					.setBackgroundResource(R.drawable.android_menu_cart_new_10);
		} else if (num > 10) {
			rightImage
					.setBackgroundResource(R.drawable.android_menu_cart_new_10plus);
		}
	}

	@Override
	protected void HandleHeaderEvent(int id) {
		switch (id) {
		case AppConstantNames.COMMON_HEAD_LEFT:
			finish();
			break;
		// The right header opens the cart only for a logged-in user with a binding; otherwise the
		// user is sent to bind a card or to log in.
		case AppConstantNames.COMMON_HEAD_RIGHT:
			boolean login = HugeApplication.getInstance().isLogin();
			if (!DoubleClickUtil.isFastDoubleClick()) {
				if (login) {
					boolean bindCard = HugeApplication.getInstance()
							.hasBinding();
					if (bindCard) {
						finish();
						BootBroadcast
								.sendBroadcast(this,
										AppConstantNames.TABHOST_JUMP_SHOPPINGCART_ACTION);
					} else {
						ToastUtil
								.showToast(
										sProductDisplayDetailActivity,
										R.string.common_no_bindsmartcart_message);
						launchBindSmartCard(sProductDisplayDetailActivity);
					}
				} else {
					prepareLogin();
				}
			}
			break;
		}
	}

	private class ImageOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int location) {
			// Keeps the dots in step with manual swipes as well as timer moves.
			changePageIndexView(location);
		}

	}

	// 查看产品明细的接口
	private class ProductDisplayDetailTask extends
			AsyncTask<String, HugeError, ProductOfferingDisplayInfo> {
		/**
		 * Kept so the retry listener can run a new task with the same code.
		 */
		private String productOfferingCode;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ProductOfferingDisplayInfo doInBackground(String... params) {
			productOfferingCode = params[0];
			try {
				// Both results are written into the outer fields; if the second call fails, infos
				// keeps its earlier value.
				productOfferingDisplayInfo = BusinessService.getInstance()
						.findProductDisplayInfo(productOfferingCode);
				infos = BusinessService.getInstance()
						.findProductImageByCode(productOfferingCode);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				// A HugeError is sent to onProgressUpdate, which shows it as a toast on the UI
				// thread; the returned field then stays at its earlier value.
				this.publishProgress(e);
			}
			return productOfferingDisplayInfo;
		}

		@Override
		protected void onPostExecute(ProductOfferingDisplayInfo result) {
			if (result != null) {
				mName.setText(result.getProductOffering().getName());
				mBrief.setText(result.getBrief());
				String price = null;
				// The price "0.00" is shown as "0"; any other price string is used as given.
				if ("0.00".equals(result.getPrice())) {
					price = "0";
				} else {
					price = result.getPrice();
				}
				String usingMonth = null;
				// A usingMonth of "1" is dropped, so price 30 with unit month reads
				// "30<money>/month", while "3" reads "30<money>/3month".
				if ("1".equals(result.getUsingMonth())) {
					usingMonth = "";
				} else {
					usingMonth = result.getUsingMonth();
				}
				mPriceText.setText(price + getString(R.string.common_money)
						+ "/" + usingMonth + result.getTimeUnit());
				if (CollectionUtil.isNotNil(infos)) {
					for(int i=0; i<infos.size(); i++){
						// Images are sorted by type: detail images go to the pager list, and a
						// down image is loaded into productDetailDownImg.
						if(ImageType.PRODUCTOFFERING_DETAIL_MOBILE.equals(infos.get(i).getType())){
							detailImgs.add(infos.get(i));
						}else if(ImageType.PRODUCTOFFERING_DETAIL_MOBILE_DOWN.equals(infos.get(i).getType())){
							productDetailDownImg.setScaleType(ImageView.ScaleType.FIT_XY);
							if (StringUtil.isNil(infos.get(i).getUrl())) {
								productDetailDownImg.setBackgroundResource(R.drawable.product_detail_default);
							}else{
								productDetailDownImg.setImageUrl(infos.get(i).getUrl(), true);
							}
						}
					}
				}
				// setDetailImage needs detailImgs filled first, and isExist must set isLiked
				// before showLiked draws the icon.
				setDetailImage();
				isExist(productOfferingDisplayInfo.getProductOffering().getCode());
				showLiked();
				// ViewFlipper child 1 is the content and child 2 is the failure bar with its retry
				// listener.
				mViewFlipper.setDisplayedChild(1);
			} else {
				mViewFlipper.setDisplayedChild(2);
				mFailureProgBar
						.setOnRetryListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (!DoubleClickUtil.isFastDoubleClick()) {
									new ProductDisplayDetailTask()
											.execute(productOfferingCode);
								}
							}
						});
				mFailureProgBar.setText(R.string.connection_fail);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sProductDisplayDetailActivity,
					values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

	// 购物车添加购物车的操作接口
	private class SaveShoppingCartTask extends
			AsyncTask<String, HugeError, ResultInfo> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ResultInfo doInBackground(String... params) {
			ResultInfo resultInfo = null;
			try {
				resultInfo = BusinessService.getInstance().saveShoppingCart(
						params[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				this.publishProgress(e);
			}
			return resultInfo;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			// The dialog opened by FindShoppingCartTask is dismissed first, whatever the result.
			mProgressDialog.dismiss();
			if (result != null) {
				String code = result.getCode();
				if (ResultInfoCode.SUCCESS.equals(code)) {
					int cartNum = HugeApplication.getInstance()
							.getShoppingCartNum();
					// The cart count is raised locally by one after a SUCCESS and then redrawn in
					// the header.
					cartNum = cartNum + 1;
					HugeApplication.getInstance().setShoppingCartNum(cartNum);
					// 设置购物车数量
					showShoppingcartNum(HugeApplication.getInstance()
							.getShoppingCartNum());
					// 执行动画；
					ScaleAnimation scaleAnimation = new ScaleAnimation(0f,
							1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					// The cart icon scales from 0 to 1.2 about its centre over 1000 ms.
					scaleAnimation.setDuration(1000);
					rightImage.startAnimation(scaleAnimation);
					// 加入购物车成功刷新一下

					Intent intent = new Intent();
					intent.setAction(AppConstantNames.SHOPPINGCART_NUM_ACTION);
					// Tells other listeners that the cart count changed.
					sendBroadcast(intent);

					// A buy closes this screen and jumps to the cart tab; a cart click only shows
					// a success toast.
					if (buyType.equals(AppConstantNames.PRODUCT_BUY_TYPE)) {
						finish();
						BootBroadcast
								.sendBroadcast(
										ProductDisplayDetailActivity.this,
										AppConstantNames.TABHOST_JUMP_SHOPPINGCART_ACTION);
					} else {
						ToastUtil.showTopToast(sProductDisplayDetailActivity,
								R.string.product_detail_shopcart_success);
					}
				} else {
					ToastUtil.showToast(sProductDisplayDetailActivity,
							result.getMessage());
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sProductDisplayDetailActivity,
					values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

	// 收藏或取消收藏; 成功后重新加载收藏列表
	private class FavouriteTask extends AsyncTask<Void, HugeError, ResultInfo> {

		@Override
		protected ResultInfo doInBackground(Void... params) {
			ResultInfo resultInfo = null;
			try {
				// The call is chosen by isLiked at the moment the task runs.
				resultInfo = isLiked ? BusinessService.getInstance().removeFavourite(productOfferingCode)
						: BusinessService.getInstance().addFavourite(productOfferingCode);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (HugeError e) {
				this.publishProgress(e);
			}
			return resultInfo;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			if (result != null) {
				if (ResultInfoCode.SUCCESS.equals(result.getCode())) {
					// The flag flips only on SUCCESS, and the stored favourites list is then
					// reloaded.
					isLiked = !isLiked;
					showLiked();
					new FavouritesTask(sProductDisplayDetailActivity).execute();
				}
				// The server message is shown on both success and failure.
				ToastUtil.showToast(sProductDisplayDetailActivity, result.getMessage());
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			ToastUtil.showDefaultToast(sProductDisplayDetailActivity,
					values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}

	// 执行购物车查询
	private class FindShoppingCartTask extends
			AsyncTask<String, HugeError, ResultInfo> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelling the dialog cancels this task with interrupt, so onPostExecute is not
			// called for it.
			mProgressDialog = ProgressDialog.show(
					sProductDisplayDetailActivity, "",
					getString(R.string.loading), true, true,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							cancel(true);
						}
					});
			mProgressDialog.setCanceledOnTouchOutside(false);

		}

		@Override
		protected ResultInfo doInBackground(String... params) {
			ResultInfo resultInfo = null;
			try {
				resultInfo = BusinessService.getInstance().findShoppingCart(
						params[0], params[1]);
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure is turned into a HugeError with the generic request error text,
				// so the dialog is closed and a toast is shown.
				this.publishProgress(new HugeError(getString(R.string.service_request_error)));
			} catch (HugeError e) {
				this.publishProgress(e);
			}
			return resultInfo;
		}

		@Override
		protected void onPostExecute(ResultInfo result) {
			if (result != null) {
				String code = result.getCode();
				if (ResultInfoCode.SUCCESS.equals(code)) {
					// On SUCCESS the dialog stays open and SaveShoppingCartTask dismisses it when
					// it finishes.
					new SaveShoppingCartTask()
							.execute(productOfferingCode);
				} else {
					mProgressDialog.dismiss();
					// For any other code, a buy closes this screen and jumps to the cart tab,
					// while a cart click shows the product_detail_exist_shopcart message.
					if (buyType.equals(AppConstantNames.PRODUCT_BUY_TYPE)) { // 跳转到购物车
						finish();
						BootBroadcast
								.sendBroadcast(
										ProductDisplayDetailActivity.this,
										AppConstantNames.TABHOST_JUMP_SHOPPINGCART_ACTION);
					} else { // 直接购物车按钮
						ToastUtil.showToast(sProductDisplayDetailActivity,
								R.string.product_detail_exist_shopcart);
					}
				}
			} else {
				// A null result only closes the dialog, since onProgressUpdate has already shown
				// any error.
				mProgressDialog.dismiss();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(HugeError... values) {
			// On a service error the dialog is dismissed here, before the toast.
			mProgressDialog.dismiss();
			ToastUtil.showDefaultToast(sProductDisplayDetailActivity,
					values[0].getMessage());
			super.onProgressUpdate(values);
		}
	}
}
