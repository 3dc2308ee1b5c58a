/*
 * Holds process-wide state for the Android app: a single Application object that builds the image,
 * request and download helpers, records screen size, density and version name at startup, and
 * keeps the current user plus cart, favourite and no-login values for screens to share. onCreate
 * must run before the getters are useful, because it fills the fields and publishes the object
 * through the static instance. Apart from onCreate, the login checks and initMetrics, members are
 * plain holders whose getters hand back the stored reference, so editing a returned list or map
 * edits the shared one.
 */
package com.braratra.business;

import android.app.Application;
import android.util.DisplayMetrics;

import com.braratra.business.api.util.Caller;
import com.braratra.business.util.ImageCache;
import com.braratra.business.util.RequestCache;
import com.braratra.business.util.download.DownloadManager;
import com.braratra.business.util.download.DownloadManagerImpl;
import com.braratra.business.util.system.ActivityUtils;
import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.favorite.FavouriteItemProductOfferingInfo;
import com.braratra.roma.dto.user.ShoppingCartInfo;
import com.braratra.roma.dto.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HugeApplication extends Application {
	public static String TAG = "HugeApplication";

	/**
	 * Null until onCreate assigns it, so getInstance called before the Application is created
	 * returns null.
	 */
	private static HugeApplication instance;

	/**
	 * Starts as an empty UserInfo rather than null, so isLogin depends on its code;
	 * setUserInfo(null) makes both isLogin and hasBinding false.
	 */
	private UserInfo mUserInfo;

	private ImageCache mImageCache;

	private RequestCache mRequestCache;

	private DownloadManager mDownloadManager;

	private DisplayMetrics mDisplayMetrics;

	private int mScreenWidth;

	private int mScreenHeight;

	private String mAppVersionName;

	private int mDensityDPI;

	private String mImageDeployAddress;

	/**
	 * A plain counter with no link to payShoppingcarts; it changes only through
	 * setShoppingCartNum.
	 */
	private int mShoppingCartNum;

	private HashMap<String, String> mMoreHashMap;

	private List<FavouriteItemProductOfferingInfo> favouriteInfos;

	private String mGotoProductSign;

	/**
	 * Unlike mMoreHashMap and favouriteInfos, this list and the fields below get no value in
	 * onCreate and stay null until their setter runs, so readers must handle null.
	 */
	private List<ShoppingCartInfo> payShoppingcarts;

	private List<TypeInfo> tvNums;

	private String nologinTvNum;

	private String nologinCardNum;

	private String nologinCardType;

	private String adkDownloadAddr;

	private String certificateNo;

	private String customerName;

	public static HugeApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The caches are built first so that Caller.setRequestCache receives a non-null
		// RequestCache.
		mImageCache = new ImageCache();
		mRequestCache = new RequestCache();
		mUserInfo = new UserInfo();
		Caller.setRequestCache(mRequestCache);
		// instance is published after the caches and user exist but before the download manager,
		// metrics and version name are set, so a getInstance call made during those steps sees
		// those fields still unset.
		instance = this;
		// The download manager gets this Application object.
		mDownloadManager = new DownloadManagerImpl(this);
		// Screen values are read once here; later changes such as rotation reach the fields only
		// through the setters.
		initMetrics();
		mAppVersionName = ActivityUtils.getActivityUtils(this).getAppVersionName();
		mMoreHashMap = new HashMap<String, String>();
		favouriteInfos = new ArrayList<FavouriteItemProductOfferingInfo>();
	}

	private void initMetrics() {
		mDisplayMetrics = new DisplayMetrics();
		// The fields below take width, height and density at this moment, e.g. a 1080x1920 screen
		// at 480 dpi stores 1080, 1920 and 480.
		mDisplayMetrics = getResources().getDisplayMetrics();
		mScreenWidth = mDisplayMetrics.widthPixels;
		mScreenHeight = mDisplayMetrics.heightPixels;
		mDensityDPI = mDisplayMetrics.densityDpi;
	}

	/**
	 * 客户是否登录
	 */
	public boolean isLogin() {
		// The && stops before getCode() when the user is null; an empty or nil code, as judged by
		// StringUtil.isNotNil, counts as logged out.
		return getUserInfo() != null && StringUtil.isNotNil(getUserInfo().getCode());
	}

	/**
	 * 客户是否绑定
	 */
	public boolean hasBinding() {
		// Each link is null-checked in order, user then BossCustomer, before the customer code is
		// read, so a missing BossCustomer yields false instead of an exception.
		return getUserInfo() != null && getUserInfo().getBossCustomer() != null
				&& StringUtil.isNotNil(getUserInfo().getBossCustomer().getCode());
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		mUserInfo = userInfo;
	}

	public ImageCache getImageCache() {
		return mImageCache;
	}

	public RequestCache getRequestCache() {
		return mRequestCache;
	}

	public DownloadManager getDownloadManager() {
		return mDownloadManager;
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.mScreenWidth = screenWidth;
	}

	public int getScreenHeight() {
		return mScreenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		this.mScreenHeight = screenHeight;
	}

	public String getAppVersionName() {
		return mAppVersionName;
	}

	public void setAppVersionName(String appVersionName) {
		this.mAppVersionName = appVersionName;
	}

	public int getDensityDPI() {
		return mDensityDPI;
	}

	public void setDensityDPI(int densityDPI) {
		this.mDensityDPI = densityDPI;
	}

	public String getImageDeployAddress() {
		return mImageDeployAddress;
	}

	public void setImageDeployAddress(String imageDeployAddress) {
		this.mImageDeployAddress = imageDeployAddress;
	}

	public int getShoppingCartNum() {
		return mShoppingCartNum;
	}

	public void setShoppingCartNum(int shoppingCartNum) {
		this.mShoppingCartNum = shoppingCartNum;
	}

	/**
	 * Returns the map created in onCreate; setmMoreHashMap replaces it for every later caller.
	 */
	public HashMap<String, String> getmMoreHashMap() {
		return mMoreHashMap;
	}

	public void setmMoreHashMap(HashMap<String, String> mMoreHashMap) {
		this.mMoreHashMap = mMoreHashMap;
	}

	public DisplayMetrics getmDisplayMetrics() {
		return mDisplayMetrics;
	}

	public List<FavouriteItemProductOfferingInfo> getFavouriteInfos() {
		return favouriteInfos;
	}

	/**
	 * Passing null replaces the empty list created in onCreate, so later getFavouriteInfos callers
	 * receive null.
	 */
	public void setFavouriteInfos(List<FavouriteItemProductOfferingInfo> favouriteInfos) {
		this.favouriteInfos = favouriteInfos;
	}

	public String getGotoProductSign() {
		return mGotoProductSign;
	}

	public void setGotoProductSign(String mGotoProductSign) {
		this.mGotoProductSign = mGotoProductSign;
	}

	public List<ShoppingCartInfo> getPayShoppingcarts() {
		return payShoppingcarts;
	}

	public void setPayShoppingcarts(List<ShoppingCartInfo> payShoppingcarts) {
		this.payShoppingcarts = payShoppingcarts;
	}

	public List<TypeInfo> getTvNums() {
		return tvNums;
	}

	public void setTvNums(List<TypeInfo> tvNums) {
		this.tvNums = tvNums;
	}

	public String getNologinCardType() {
		return nologinCardType;
	}

	public void setNologinCardType(String nologinCardType) {
		this.nologinCardType = nologinCardType;
	}

	public String getNologinCardNum() {
		return nologinCardNum;
	}

	public void setNologinCardNum(String nologinCardNum) {
		this.nologinCardNum = nologinCardNum;
	}

	public String getNologinTvNum() {
		return nologinTvNum;
	}

	public void setNologinTvNum(String nologinTvNum) {
		this.nologinTvNum = nologinTvNum;
	}

	public String getAdkDownloadAddr() {
		return adkDownloadAddr;
	}

	public void setAdkDownloadAddr(String adkDownloadAddr) {
		this.adkDownloadAddr = adkDownloadAddr;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

}
