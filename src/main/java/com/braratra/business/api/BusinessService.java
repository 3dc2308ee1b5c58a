/*
 * Wraps a remote mobile service as blocking calls, each of which builds a URL from the shared base
 * address and path prefix, sends a GET or a form POST through HttpUtil, and turns the JSON reply
 * into DTOs with GsonUtil and a TypeToken. Callers get the single shared instance from
 * getInstance, which refuses to work offline and, when the instance is first built, stores the
 * image deploy address in the application. Most user-specific calls read the logged-in user from
 * HugeApplication rather than taking it as a parameter. Two lookups return fixed local lists
 * without any request.
 */
package com.braratra.business.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braratra.business.AppConstantNames;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.util.GsonUtil;
import com.braratra.business.util.common.DateUtil;
import com.braratra.business.util.common.HttpUtil;
import com.braratra.business.util.common.NetWorkUtil;
import com.braratra.common.DES;
import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.ChannelTypeCode;
import com.braratra.roma.dto.advertisement.AdvertisementInfo;
import com.braratra.roma.dto.boss.BossBillBuilder;
import com.braratra.roma.dto.boss.BossCustomerInfo;
import com.braratra.roma.dto.boss.BossPaymentListInfo;
import com.braratra.roma.dto.common.AlipayInfo;
import com.braratra.roma.dto.common.CcbInfo;
import com.braratra.roma.dto.common.ImageInfo;
import com.braratra.roma.dto.common.ResultInfo;
import com.braratra.roma.dto.favorite.FavouriteItemProductOfferingInfo;
import com.braratra.roma.dto.information.InformationInfo;
import com.braratra.roma.dto.information.InformationListInfo;
import com.braratra.roma.dto.order.CreateNetPayOrderInfo;
import com.braratra.roma.dto.order.CreateNetPayOrderInfo2;
import com.braratra.roma.dto.payment.PaymentPreferentialPolicyInfo;
import com.braratra.roma.dto.product.ProductOrderInfo;
import com.braratra.roma.dto.productoffering.ProductOfferingDisplayInfo;
import com.braratra.roma.dto.pv.PageViewCreateInfo;
import com.braratra.roma.dto.tps.boss.BookingAdapterInfo;
import com.braratra.roma.dto.user.BalanceInfo;
import com.braratra.roma.dto.user.BindingInfo;
import com.braratra.roma.dto.user.ShoppingCartInfo;
import com.braratra.roma.dto.user.UserInfo;
import com.braratra.roma.dto.user.UserOrderItemInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BusinessService {
	
	/**
	 * Base address shared by every request URL; it is static, so all instances and all methods see
	 * whatever value the constructor last wrote.
	 */
	private static String serverAddress;
	/**
	 * Path prefix placed between the base address and each method's relative path; it starts and
	 * ends with a slash, so the relative paths below are appended without a leading slash.
	 */
	private static String requestPartUrl = null;
	/**
	 * The shared instance handed out by getInstance; it stays null until the first successful call
	 * while a network is present.
	 */
	private static BusinessService instance = null;
	
	/**
	 * Each construction resets the shared static address from the system property
	 * "business.server", falling back to a built-in default, and resets the path prefix too.
	 */
	public BusinessService() {
		this.serverAddress = System.getProperty("business.server", "http://service.example:8080");
		this.requestPartUrl = "/roma.mobile.service/cxf/";
	}

	/**
	 * 单例模式
	 * @return
	 * @throws HugeError
	 */
	public static BusinessService getInstance() throws HugeError {
		// 没有联网时，不执行任何操作
		if (!NetWorkUtil.isConnected(HugeApplication.getInstance())) {
			// The connectivity check runs on every getInstance call, not only the first, so every
			// service call fails fast with a localized HugeError while offline, before any URL is
			// built.
			throw new HugeError(HugeApplication.getInstance().getString(R.string.common_no_network_message));
		}
		// Double-checked creation: the outer test skips locking once the instance exists, and the
		// inner test stops two threads that both saw null from each building one.
		if (instance == null) {
			synchronized (BusinessService.class) {
				if (instance == null) {
					instance = new BusinessService();
				}
				// This sits inside the first-null branch, so the image deploy address is fetched
				// only on a call that found no instance. When the application already holds a
				// non-empty address, no extra request is made.
				if (StringUtil.isNil(HugeApplication.getInstance().getImageDeployAddress())) {
					// The new instance makes its own request here, so a network failure in this
					// lookup surfaces from getInstance as the HugeError of findImageDeployAddress.
					HugeApplication.getInstance().setImageDeployAddress(instance.findImageDeployAddress());
				}
			}
		}
		return instance;
	}
	
	/**
	 * 能否登陆到BOSS系统
	 * @return
	 * @throws JSONException
	 * @throws HugeError
	 */
	public ResultInfo checkBossMonitor() throws JSONException, HugeError {
		// Plain GET with no parameters; the reply is parsed straight into a single ResultInfo.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "boss/checkBossMonitor"), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 查询用户
	 * @param userCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError
	 */
	public UserInfo findUserInfo(String userCode) throws JSONException, HugeError {
		// The user code is appended to the path as is, without URL encoding, so it must not
		// contain characters such as '/' or '?'.
		return GsonUtil.<UserInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/findUser/" + userCode), new TypeToken<UserInfo>(){});
	}
	
	/**
	 * 用户注册（用户与TVN进行绑定）
	 * @param userInfo
	 * @param bindingInfo
	 * @return
	 * @throws JSONException
	 * @throws HugeError
	 */
	public ResultInfo bindAndRegister(UserInfo userInfo, BindingInfo bindingInfo) throws JSONException, HugeError {
		// The password is DES-encrypted in place on the caller's object, so it must hold plain
		// text on entry and holds the encrypted form afterwards; passing the same object again
		// would encrypt it twice.
		userInfo.setPassword(DES.encrypt(userInfo.getPassword()));
		Gson g = new Gson();
		// The POST body alternates names and values: the array is name, value, name, value, with
		// both objects serialized to JSON by Gson.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "user/bindAndRegister", new String[]{"userInfoJson", g.toJson(userInfo), "bindingInfoJson", g.toJson(bindingInfo)}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 登录
	 * @param userInfo
	 * @return
	 * @throws JSONException
	 * @throws HugeError
	 */
	public UserInfo login(UserInfo userInfo) throws JSONException, HugeError {
		// As in bindAndRegister, the caller's object is changed to carry the encrypted password
		// before it is serialized; a failed login still leaves it encrypted.
		userInfo.setPassword(DES.encrypt(userInfo.getPassword()));
		Gson g = new Gson();
		return GsonUtil.<UserInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "user/login", new String[]{"userInfoJson", g.toJson(userInfo)}), new TypeToken<UserInfo>(){});
	}
	
	/**
	 * 修改用户信息
	 * @param modifyAdapterInfo
	 * @return
	 * @throws JSONException
	 * @throws HugeError
	 */
	public ResultInfo modifyUserInfo(BossCustomerInfo modifyAdapterInfo) throws JSONException, HugeError {
		Gson g = new Gson();
		// The customer object is sent whole as JSON under the single form field
		// "modifyAdapterInfoJson".
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "user/modifyUserInfo", new String[]{"modifyAdapterInfoJson", g.toJson(modifyAdapterInfo)}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 查询公摊账户余额
	 * @return
	 * @throws HugeError
	 */
	public String findCommonBalance() throws HugeError {
		Gson g = new Gson();
		// Unlike most methods here, this one works without a login: a missing user is replaced by
		// an empty UserInfo so the request can still be built.
		UserInfo user = HugeApplication.getInstance().getUserInfo();
		if (user == null) {
			user = new UserInfo();
		}
		// With no BOSS customer attached, the balance is looked up by the certificate type and
		// number the application keeps for not-logged-in use.
		if (user.getBossCustomer() == null) {
			BossCustomerInfo customer = new BossCustomerInfo();
			customer.setCertificateTypeCode(HugeApplication.getInstance().getNologinCardType());
			customer.setCertificateNo(HugeApplication.getInstance().getNologinCardNum());
			user.setBossCustomer(customer);
		}
		// The raw response body is returned unparsed, so the caller has to interpret it.
		return HttpUtil.getPostRequest(serverAddress + requestPartUrl + "boss/balance/findCommonBalance", new String[]{"userJsonInfo", g.toJson(user)});
	}
	
	/**
	 * 查询余额
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<BalanceInfo> findByBalanceInfo() throws JSONException, HugeError {
		Gson g = new Gson();
		UserInfo user = HugeApplication.getInstance().getUserInfo();
		// Sends the stored user as JSON with no null check, so with no logged-in user Gson sends
		// its JSON text for null.
		return GsonUtil.<BalanceInfo>getEntitiesList(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "boss/balance", new String[] {"userJsonInfo", g.toJson(user)}), new TypeToken<List<BalanceInfo>>(){});
	}
	
	/**
	 * 修改密码
	 * @param userInfo
	 * @param newPassword
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo modifyPassword(UserInfo userInfo, String newPassword) throws JSONException, HugeError {
		// Only the user code and the password are read from the argument; both passwords are
		// DES-encrypted before sending, so the caller passes plain text for the old and the new
		// one.
		String userCode = userInfo.getCode();
		String oldPassword = DES.encrypt(userInfo.getPassword());
		String password = DES.encrypt(newPassword);
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "user/modifyPassword", new String[] {"userCode", userCode, "oldPassword", oldPassword, "newPassword", password}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 绑定智能卡
	 * @throws HugeError 
	 * @throws JSONException 
	 */
	public ResultInfo bindingSmartCard(BindingInfo bindInfo) throws JSONException, HugeError {
		// Needs a logged-in user: getUserInfo() is dereferenced without a null check, so calling
		// it with no user stored throws NullPointerException.
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		Gson g = new Gson();
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "user/bindingSmartCard", new String[] {"userCode", userCode, "bindingInfoJson", g.toJson(bindInfo)}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 查询用户智能卡
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<TypeInfo> findUserTvByCode() throws JSONException, HugeError {
		// Uses the BOSS customer's code, not the app user's code, and needs both the user and its
		// BOSS customer to be present.
		String userCode = HugeApplication.getInstance().getUserInfo().getBossCustomer().getCode();
		// Parsed with getEntities and an explicit List TypeToken rather than getEntitiesList, so
		// the whole reply is read as one list value.
		return GsonUtil.<List<TypeInfo>>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/findUserTvByCode/" + userCode), new TypeToken<List<TypeInfo>>(){});
	}
	
	/**
	 * 查询购物车信息
	 * @return
	 * @throws JSONException
	 * @throws HugeError
	 */
	public List<ShoppingCartInfo> findByShoppingCartItem() throws JSONException, HugeError {
		// Shopping-cart calls key on the app user's code; this GET returns every cart item of that
		// user.
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		return GsonUtil.<ShoppingCartInfo>getEntitiesList(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/shoppingcart/find/" + userCode), new TypeToken<List<ShoppingCartInfo>>(){});
	}
	
	/**
	 * 保存购物车
	 * @param productOfferingCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo saveShoppingCart(String productOfferingCode) throws JSONException, HugeError {
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		// Saving is a GET whose path carries the user code and then the offering code, both
		// inserted without encoding.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/shoppingcart/save/" + userCode + "/" + productOfferingCode), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 删除购物车中的商品
	 * @param shoppingCartItemCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo removeShoppingCart(String shoppingCartItemCode) throws JSONException, HugeError {
		// Removal needs only the cart item code, not the user, so it works on whatever item code
		// the caller passes.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/shoppingcart/remove/" + shoppingCartItemCode), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 清空购物车中的商品
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo removeAllShoppingCart() throws JSONException, HugeError {
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		// The literal segment "all" comes before the user code, which keeps this path apart from
		// the single-item remove path above.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/shoppingcart/remove/all/" + userCode), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 判断该商品是否在购物车内
	 * @param userCode
	 * @param productOfferingCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo findShoppingCart(String userCode, String productOfferingCode) throws JSONException, HugeError {
		// Takes the user code as a parameter instead of reading the logged-in user, so it can be
		// called for any user code.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/shoppingcart/find/" + userCode + "/" + productOfferingCode), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 订购商品
	 * @param bossCodes
	 * @param userCodes
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo purchase(List<String> bossCodes, List<String> userCodes) throws JSONException, HugeError {
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		Gson g = new Gson();
		// Both code lists are serialized as JSON arrays; with a null list Gson sends the JSON text
		// for null.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "boss/user/purchase", new String[] {"userCode", userCode, "bossCodes", g.toJson(bossCodes), "userCodes", g.toJson(userCodes)}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 恢复产品订购
	 * @param bossCodes
	 * @param userCodes
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo productResume(List<String> bossCodes, List<String> userCodes) throws JSONException, HugeError {
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		Gson g = new Gson();
		// Same request shape as purchase, sent to the productResume path, so the two differ only
		// in the endpoint.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "boss/user/productResume", new String[] {"userCode", userCode, "bossCodes", g.toJson(bossCodes), "userCodes", g.toJson(userCodes)}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 查询用户订单信息
	 * @param productStatusCode 产品订单状态
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<ProductOrderInfo> findProductBy(String productStatusCode) throws JSONException, HugeError {
		// Reads the BOSS customer code, which must exist; the status code is placed as the last
		// path segment.
		String userCode = HugeApplication.getInstance().getUserInfo().getBossCustomer().getCode();
		return GsonUtil.<ProductOrderInfo>getEntitiesList(HttpUtil.getRequest(serverAddress + requestPartUrl + "boss/product/" + userCode + "/" + productStatusCode), new TypeToken<List<ProductOrderInfo>>(){});
	}
	
	/**
	 * 查询资讯信息
	 * @param typeCodes
	 * @param waterLevel
	 * @param rownum
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<InformationListInfo> findByInformationInfo(List<String> typeCodes, String waterLevel, int rownum) throws JSONException, HugeError {
		Gson g = new Gson();
		// The name and value pairs are passed as separate arguments rather than an explicit array;
		// rownum is sent as text, so 20 becomes "20".
		return GsonUtil.<InformationListInfo>getEntitiesList(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "information/list", "typeCodes", g.toJson(typeCodes), "waterLevel", waterLevel, "rownum", String.valueOf(rownum)), new TypeToken<List<InformationListInfo>>(){});
	}
	
	/**
	 * 查询指定的资讯信息
	 * @param informationCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public InformationInfo findInformationInfo(String informationCode) throws JSONException, HugeError {
		// The information code is appended unencoded and the reply is parsed as a single
		// InformationInfo.
		return GsonUtil.<InformationInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "information/find/" + informationCode), new TypeToken<InformationInfo>(){});
	}
	
	/**
	 * 查询用户所有的缴费记录
	 * @param timeType 时间段  trimester:最近三个月；almostayear:最近一年；ayearago:一年之前
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<BossPaymentListInfo> findPaymentBy(String timeType) throws JSONException, HugeError {
		// Both bounds start empty, so a timeType matching none of the three constants leaves empty
		// segments, and the URL ends in "//" twice.
		String startBillingCycle = "";
		String endBillingCycle = "";
		// A null timeType throws NullPointerException here, since equals is called on it.
		if (timeType.equals(AppConstantNames.PAYMENT_TRIMESTER_TYPE)) {
			//查询最近3个月
			startBillingCycle = DateUtil.getPaymentLatelyTrimesterDate();
			endBillingCycle = DateUtil.getPaymentCurrentDate();
		} else if (timeType.equals(AppConstantNames.PAYMENT_ALMOSTAYEAR_TYPE)) {
			//最近一年
			startBillingCycle = DateUtil.getPaymentAlmostayearDate();
			endBillingCycle = DateUtil.getPaymentCurrentDate();
		} else if (timeType.equals(AppConstantNames.PAYMENT_AYEARAGO_TYPE)) {
			//一年以前的
			startBillingCycle = DateUtil.getPaymentMixDate();
			// For older records the range ends where the one-year range starts, so the two ranges
			// share that date as a boundary.
			endBillingCycle = DateUtil.getPaymentAlmostayearDate();
		}
		String userCode = HugeApplication.getInstance().getUserInfo().getBossCustomer().getCode();
		// Integer.MAX_VALUE is placed in the path as the count, so the segment reads "2147483647".
		int showTotal = Integer.MAX_VALUE;
		return GsonUtil.<BossPaymentListInfo>getEntitiesList(HttpUtil.getRequest(serverAddress + requestPartUrl + "boss/payment/" + showTotal + "/" + userCode + "/" + startBillingCycle + "/" + endBillingCycle), new TypeToken<List<BossPaymentListInfo>>(){});
	}
	
	/**
	 * 通过业务行为code，进行商品信息查询（ALL时查询全部）
	 * @param bussinessTypeCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<ProductOfferingDisplayInfo> findByProductDisplayInfo(String bussinessTypeCode) throws JSONException, HugeError {
		// The ALL constant picks the unfiltered list path; any other value is sent as a business
		// type code.
		if (bussinessTypeCode.equals(AppConstantNames.PRODUCT_DISPLAY_LIST_ALL)) {
			return GsonUtil.<ProductOfferingDisplayInfo>getEntitiesList(HttpUtil.getRequest(serverAddress + requestPartUrl + "productoffering/displayList"), new TypeToken<List<ProductOfferingDisplayInfo>>(){});
		}
		return GsonUtil.<ProductOfferingDisplayInfo>getEntitiesList(HttpUtil.getRequest(serverAddress + requestPartUrl + "productoffering/displayByType/" + bussinessTypeCode), new TypeToken<List<ProductOfferingDisplayInfo>>(){});
	}
	
	/**
	 * 搜索商品，返回商品展示信息集合
	 * @param productOfferingName
	 * @return
	 * @throws JSONException
	 * @throws UnsupportedEncodingException 
	 * @throws HugeError 
	 */
	public List<ProductOfferingDisplayInfo> findProductDisplayInfoBySearch(String productOfferingName) throws JSONException, HugeError, UnsupportedEncodingException {
		// Only this method URL-encodes its path value: UTF-8 with form encoding, so "a b" becomes
		// "a+b" and each non-ASCII character becomes its percent-encoded UTF-8 bytes.
		return GsonUtil.<ProductOfferingDisplayInfo>getEntitiesList(HttpUtil.getRequest(serverAddress + requestPartUrl + "productoffering/displayBySearch/" + URLEncoder.encode(productOfferingName, "utf-8")), new TypeToken<List<ProductOfferingDisplayInfo>>(){});
	}
	
	/**
	 * 通过商品编码，查询展示商品信息
	 * @param productOfferingCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ProductOfferingDisplayInfo findProductDisplayInfo(String productOfferingCode) throws JSONException, HugeError {
		// Returns one display object for an offering code, parsed as a single entity.
		return GsonUtil.<ProductOfferingDisplayInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "productoffering/displayByCode/" + productOfferingCode), new TypeToken<ProductOfferingDisplayInfo>(){});
	}
	
	/**
	 * 查询商品图片信息
	 * @param productOfferingCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<ImageInfo> findProductImageByCode(String productOfferingCode) throws JSONException, HugeError {
		// Like findUserTvByCode, reads a list through getEntities with a List TypeToken.
		return GsonUtil.<List<ImageInfo>>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "productoffering/findProductImageByCode/" + productOfferingCode), new TypeToken<List<ImageInfo>>(){});
	}
	
	/**
	 * 查询账单信息
	 * @return
	 * @throws JSONException
	 * @throws HugeError
	 */
	public List<BossBillBuilder> findBillBy() throws JSONException, HugeError {
		String userCode = HugeApplication.getInstance().getUserInfo().getBossCustomer().getCode();
		// The last path segment is the literal text "null", sent as is after the BOSS customer
		// code.
		return GsonUtil.<BossBillBuilder>getEntitiesList(HttpUtil.getRequest(serverAddress + requestPartUrl + "boss/bill/" + userCode + "/null"), new TypeToken<List<BossBillBuilder>>(){});
	}
	
	/**
	 * 获取最新版本号
	 * @return
	 * @throws HugeError 
	 */
	public String findAppVersionNo() throws HugeError {
		// Returns the response body unparsed; the version-check calls below do the same.
		return HttpUtil.getRequest(serverAddress + requestPartUrl + "common/newestVersionNO");
	}
	
	/**
	 * 获取最新安装APK地址
	 * @return
	 * @throws HugeError 
	 */
	public String findNewestVersionApkAddress() throws HugeError {
		return HttpUtil.getRequest(serverAddress + requestPartUrl + "common/newestVersionApkAddress");
	}
	
	/**
	 * 查询图片发布地址
	 * @return
	 * @throws HugeError 
	 */
	public String findImageDeployAddress() throws HugeError {
		// Called by getInstance while the singleton is being created; the raw body is stored as
		// the application's image deploy address.
		return HttpUtil.getRequest(serverAddress + requestPartUrl + "common/imageDeployAddress");
	}
	
	/**
	 * 通过广告编号，查找广告信息集合
	 * @param advertisingSpaceCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<AdvertisementInfo> findAdvertisementInfoBy(String advertisingSpaceCode) throws JSONException, HugeError {
		// The advertising space code selects which list comes back; it is appended without
		// encoding.
		return GsonUtil.<AdvertisementInfo>getEntitiesList(HttpUtil.getRequest(serverAddress + requestPartUrl + "adt/list/" + advertisingSpaceCode), new TypeToken<List<AdvertisementInfo>>(){});
	}
	
	/**
	 * 添加收藏
	 * @param productOfferingCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo addFavourite(String productOfferingCode) throws JSONException, HugeError {
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		// Adding to favourites is a GET whose path carries the user code and then the offering
		// code.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/favourite/add/" + userCode + "/" + productOfferingCode), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 移除收藏
	 * @param productOfferingCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo removeFavourite(String productOfferingCode) throws JSONException, HugeError {
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		// Mirrors addFavourite with the remove path and the same user code and offering code
		// order.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/favourite/remove/" + userCode + "/" + productOfferingCode), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 查询收藏列表
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<FavouriteItemProductOfferingInfo> findFavourite() throws JSONException, HugeError {
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		// Lists the favourites of the logged-in app user, keyed by the app user's code rather than
		// the BOSS customer code.
		return GsonUtil.<FavouriteItemProductOfferingInfo>getEntitiesList(HttpUtil.getRequest(serverAddress + requestPartUrl + "user/favourite/find/" + userCode), new TypeToken<List<FavouriteItemProductOfferingInfo>>(){});
	}
	
	/**
	 * 判断是否需要强制更新
	 * @return
	 * @throws HugeError 
	 */
	public boolean isForcedUpdating() throws HugeError {
		boolean isUpdate = false;
		// Only an exact, case-sensitive "Y" body means a forced update; "y", "Y " or any other
		// text gives false.
		if (HttpUtil.getRequest(serverAddress + requestPartUrl + "common/isForcedUpdatingForAndroid").equals("Y")) {
			isUpdate = true;
		}
		return isUpdate;
	}
	
	/**
	 * 初始化支付宝交易信息
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public AlipayInfo initAlipayInfo() throws JSONException, HugeError {
		// Parses the reply into the AlipayInfo settings with no parameters sent.
		return GsonUtil.<AlipayInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "common/initAlipayConfig"), new TypeToken<AlipayInfo>(){});
	}
	
	/**
	 * 初始化建行支付信息
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public CcbInfo initCcbInfo() throws JSONException, HugeError {
		// Same pattern as initAlipayInfo, for CcbInfo.
		return GsonUtil.<CcbInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "common/initCcbConfig"), new TypeToken<CcbInfo>(){});
	}
	
	/**
	 * 获取银联支付交易流水号
	 * @param orderCode
	 * @param price
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public String getUnionpayTN(String orderCode, String price) throws JSONException, HugeError {
		// The price is placed in the path exactly as the caller formats it, and the reply is
		// parsed as a JSON string.
		return GsonUtil.<String>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "common/getUnionpayTN/" + orderCode + "/" + price), new TypeToken<String>(){});
	}
	
	/**
	 * 卡充值
	 * @param certificateNo
	 * @param paymentPwd
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo cardRecharge(String certificateNo, String paymentPwd) throws JSONException, HugeError {
		// The payment password is DES-encrypted and sent under the field name "secretCode" with
		// the certificate number in plain text.
		String password = DES.encrypt(paymentPwd);
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "boss/user/cardRecharge", new String[] {"certificateNo", certificateNo, "secretCode", password}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 凭证操作
	 * @param operType
	 * @param certificateType
	 * @param certificateNo
	 * @param tvn
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo certificate(String operType, String certificateType, String certificateNo, String tvn) throws JSONException, HugeError {
		// All four values go into the path in the order operation, certificate type, certificate
		// number, tvn, each unencoded.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "boss/user/certificate/" + operType + "/" + certificateType + "/" + certificateNo + "/" + tvn), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 创建支付订单
	 * @param netPayOrderInfo
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public String createNetPayOrder(CreateNetPayOrderInfo netPayOrderInfo) throws JSONException, HugeError {
		Gson g = new Gson();
		// The order is sent as JSON and the reply is parsed as a JSON string, handed back to the
		// caller as is.
		return GsonUtil.<String>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "order/createNetPayOrder", new String[] {"createNetPayJsonInfo", g.toJson(netPayOrderInfo)}), new TypeToken<String>(){});
	}
	
	/**
	 * 未登录创建支付订单
	 * @param tvn
	 * @param netPayOrderInfo2
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public String createNetPayOrderWithOutLogin(String tvn, CreateNetPayOrderInfo2 netPayOrderInfo2) throws JSONException, HugeError {
		Gson g = new Gson();
		// Without a login the tvn is sent as its own field alongside the order JSON.
		return GsonUtil.<String>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "order/createNetPayOrderWithOutLogin", new String[] {"tvn", tvn, "createOutLoginNetPayJsonInfo", g.toJson(netPayOrderInfo2)}), new TypeToken<String>(){});
	}
	
	/**
	 * 请求支付成功
	 * @param orderCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo requestNetPay(String orderCode) throws JSONException, HugeError {
		// Sends only the order code as a form field and parses the ResultInfo reply.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "order/requestNetPay", new String[] {"orderCode", orderCode}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 添加PV
	 * @param viewCreateInfo 页面浏览信息
	 * @throws HugeError
	 */
	public void addPageView(PageViewCreateInfo viewCreateInfo) throws HugeError {
		Gson g = new Gson();
		// The response is discarded; only a HugeError from HttpUtil reaches the caller.
		HttpUtil.getPostRequest(serverAddress + requestPartUrl + "pageview/cacheAdd", new String[] {"PageViewCreateInfo", g.toJson(viewCreateInfo)});
	}
	
	/**
	 * 建行支付成功
	 * @param code 交易单号
	 * @param qid 流水id
	 * @param paidAmount 支付金额
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo ccbPaySuccess(String code, String qid, String paidAmount) throws JSONException, HugeError {
		// The code, qid and amount are joined into the path in that order without encoding.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getRequest(serverAddress + requestPartUrl + "order/appCcbPaySuccess" + "/" + code + "/" + qid + "/" + paidAmount), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 记录已购买记录
	 * @param codes
	 * @throws HugeError
	 */
	public void addPurchasesRecord(List<String> codes) throws HugeError {
		// The channel is always the Android phone constant, whatever device makes the call.
		String channelTypeCode = ChannelTypeCode.ANDROID_PHONE;
		Gson g = new Gson();
		// Like addPageView, this sends the codes as a JSON array and ignores the reply.
		HttpUtil.getPostRequest(serverAddress + requestPartUrl + "pageview/cacheAddPurchases", new String[] {"channelTypeCode", channelTypeCode, "codes", g.toJson(codes)});
	}
	
	/**
	 * 预约安装
	 * @param bookingAdapterInfo
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo booking(BookingAdapterInfo bookingAdapterInfo) throws JSONException, HugeError {
		Gson g = new Gson();
		// Sends the booking as JSON under the field "bookingJson" and parses the ResultInfo reply.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "boss/booking", new String[] {"bookingJson", g.toJson(bookingAdapterInfo)}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 查询业务类型
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<TypeInfo> findBussinessType() throws JSONException, HugeError {
		// 返回固定的业务类型数据
		List<TypeInfo> infos = new ArrayList<TypeInfo>();
		// Five fixed code and name pairs; a new list is built on each call, so callers may change
		// it freely.
		infos.add(new TypeInfo("SINGLEDIGITAL", "数字单向业务"));
		infos.add(new TypeInfo("DOUBLEDIGITAL", "数字双向业务"));
		infos.add(new TypeInfo("MIXEDDIGITAL", "数字混合业务"));
		infos.add(new TypeInfo("ANALOG", "模拟业务"));
		infos.add(new TypeInfo("BROADBAND", "宽带业务"));
		return infos;
	}
	
	/**
	 * 查询营业厅
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public List<String> findBusinessHall() throws JSONException, HugeError {
		// 返回固定的营业厅数据
		List<String> list = new ArrayList<String>();
		// Six fixed hall names in a new list on each call; no request is made despite the declared
		// exceptions.
		list.add("城东营业厅");
		list.add("城西营业厅");
		list.add("城北营业厅");
		list.add("城南营业厅");
		list.add("城中营业厅");
		list.add("北京路营业厅");
		return list;
	}
	
	/**
	 * 找回密码
	 * @param userCode
	 * @param userEmail
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo retrievePassword(String userCode, String userEmail) throws JSONException, HugeError {
		// Both values are sent as plain form fields; nothing here is encrypted.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "user/retrievePassword", new String[]{"userCode", userCode, "userEmail", userEmail}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 设置新密码（有绑定时校验绑定信息）
	 * @param userCode
	 * @param newPassword
	 * @param bindingInfo 无绑定时为null
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo setNewPassword(String userCode, String newPassword, BindingInfo bindingInfo) throws JSONException, HugeError {
		Gson g = new Gson();
		// A null bindingInfo is serialized by Gson as the JSON text for null, so the field is
		// always sent; the new password is DES-encrypted first.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "user/setNewPassword", new String[] {"userCode", userCode, "newPassword", DES.encrypt(newPassword), "bindingInfoJson", g.toJson(bindingInfo)}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 意见反馈
	 * @param content
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo feedback(String content) throws JSONException, HugeError {
		// Feedback works without a login: an empty user code is sent when the application reports
		// no logged-in user.
		String userCode = HugeApplication.getInstance().isLogin() ? HugeApplication.getInstance().getUserInfo().getCode() : "";
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "user/feedback", new String[] {"userCode", userCode, "content", content}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 通用余额支付订购
	 * @param orderItemInfos
	 * @param paymentChannelCode
	 * @return
	 * @throws JSONException
	 * @throws HugeError 
	 */
	public ResultInfo payOrderItems(List<UserOrderItemInfo> orderItemInfos, String paymentChannelCode) throws JSONException, HugeError {
		String userCode = HugeApplication.getInstance().getUserInfo().getCode();
		Gson g = new Gson();
		// The order items go as a JSON array with the payment channel code in plain text and the
		// app user's code.
		return GsonUtil.<ResultInfo>getEntities(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "boss/user/pay", new String[] {"userCode", userCode, "orderItemInfosJson", g.toJson(orderItemInfos), "paymentChannelCode", paymentChannelCode}), new TypeToken<ResultInfo>(){});
	}
	
	/**
	 * 根据商品类型查询优惠策略
	 * @param codes
	 * @return
	 * @throws JSONException
	 * @throws HugeError
	 */
	public List<PaymentPreferentialPolicyInfo> findByTypeCode(List<String> codes) throws JSONException,HugeError {
		Gson g = new Gson();
		// The type codes go as a JSON array under "typeCodes" and the reply is read as a list of
		// policies.
		return GsonUtil.<PaymentPreferentialPolicyInfo>getEntitiesList(HttpUtil.getPostRequest(serverAddress + requestPartUrl + "payment/list", new String[] {"typeCodes", g.toJson(codes)}), new TypeToken<List<PaymentPreferentialPolicyInfo>>(){});
	}
}
