/*
 * A stand-in for the operator's business server (roma.mobile.service), which can't be had here.
 * It answers every path BusinessService calls under /roma.mobile.service/cxf/, the image address
 * (/images/..., placeholder PNGs) and the APK address (/files/business.apk), from state seeded by
 * seed.json beside this file, and computes each answer from that state and the request.
 */
package com.braratra.stub;

import com.braratra.common.DES;
import com.braratra.common.DateHelper;
import com.braratra.common.StringUtil;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.PaymentChannelCode;
import com.braratra.common.constant.ResultInfoCode;
import com.braratra.common.constant.boss.BossProductStatusCode;
import com.braratra.roma.dto.advertisement.AdvertisementInfo;
import com.braratra.roma.dto.boss.BossBillBuilder;
import com.braratra.roma.dto.boss.BossBillInfo;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BusinessServer {

	static final String PREFIX = "/roma.mobile.service/cxf/";
	static final String APK = "/files/business.apk";
	static final TypeInfo NORMAL = new TypeInfo(BossProductStatusCode.NORMAL, "正常");
	static final String EXPIRED = "12K";
	static final List<String> CLOSED = List.of(BossProductStatusCode.CANCELLED, BossProductStatusCode.PRECLOSED, BossProductStatusCode.CLOSED,
			BossProductStatusCode.CLOSING);
	static final String CHANNEL = "手机客户端";

	/** Raw text answers (not JSON). */
	record Raw(String text) {
	}

	static class Seed {
		int newestVersionNO = 1;
		String isForcedUpdatingForAndroid = "N";
		AlipayInfo alipay;
		CcbInfo ccb;
		List<User> users = new ArrayList<>();
		List<Customer> customers = new ArrayList<>();
		List<ProductOfferingDisplayInfo> catalogue = new ArrayList<>();
		Map<String, List<ImageInfo>> productImages = new HashMap<>();
		Map<String, List<AdvertisementInfo>> ads = new HashMap<>();
		List<PaymentPreferentialPolicyInfo> policies = new ArrayList<>();
		List<Card> cards = new ArrayList<>();
		List<InformationListInfo> information = new ArrayList<>();
		Map<String, List<ImageInfo>> informationImages = new HashMap<>();
	}

	static class User {
		String code, password, email, createTime, customer;
		Map<String, Calendar> favourites = new LinkedHashMap<>();
		List<ShoppingCartInfo> cart = new ArrayList<>();
	}

	static class Customer {
		BossCustomerInfo info;
		BigDecimal balance = BigDecimal.ZERO;
		List<BalanceInfo> books = new ArrayList<>();
		List<TypeInfo> terminals = new ArrayList<>();
		List<BossBillInfo> bills = new ArrayList<>();
		List<BossPaymentListInfo> payments = new ArrayList<>();
		List<ProductOrderInfo> products = new ArrayList<>();
	}

	static class Card {
		String secret;
		BigDecimal amount;
		boolean used;
	}

	static class NetPayOrder {
		String code, userCode, customer, paymentChannelCode, preferentialPolicyCode, status, tn;
		BigDecimal amount;
	}

	private final HttpServer server;
	private final ExecutorService executor;
	private final Gson gson;
	private final Seed data;
	private final Map<String, NetPayOrder> orders = new LinkedHashMap<>();
	private final List<BookingAdapterInfo> bookings = new ArrayList<>();
	private final List<TypeInfo> feedback = new ArrayList<>();
	private final Map<String, Integer> pageViews = new HashMap<>();
	private final List<String> purchaseRecords = new ArrayList<>();
	private final Map<String, String> mails = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final Random random = new Random();
	private boolean bossUp = true;
	private int seq = 1000;

	private BusinessServer(int port) throws IOException {
		gson = new GsonBuilder().registerTypeHierarchyAdapter(Calendar.class, new CalendarJson()).create();
		try (InputStreamReader in = new InputStreamReader(BusinessServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
			data = gson.fromJson(in, Seed.class);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "business-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server with fresh seed state on a free port of 127.0.0.1. */
	public static BusinessServer start() {
		return start(0);
	}

	/** Starts a server with fresh seed state on the given port of 127.0.0.1 (0: a free one). */
	public static BusinessServer start(int port) {
		try {
			return new BusinessServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		BusinessServer s = start();
		System.out.println(s.baseAddress());
		Thread.currentThread().join();
	}

	/** e.g. "http://127.0.0.1:PORT", the value for the business.server property. */
	public String baseAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	// ---- accessors for tests ----

	public synchronized void setNewestVersionNO(int versionNO) {
		data.newestVersionNO = versionNO;
	}

	public synchronized void setBossUp(boolean up) {
		bossUp = up;
	}

	public synchronized boolean checkPassword(String userCode, String plainPassword) {
		User u = user(userCode);
		return u != null && u.password.equals(DES.encrypt(plainPassword));
	}

	/** The customer code the user is bound to, or null. */
	public synchronized String customerOf(String userCode) {
		User u = user(userCode);
		return u == null ? null : u.customer;
	}

	public synchronized BigDecimal balance(String customerCode) {
		return customer(customerCode).balance;
	}

	public synchronized List<BossPaymentListInfo> payments(String customerCode) {
		return new ArrayList<>(customer(customerCode).payments);
	}

	public synchronized List<ProductOrderInfo> products(String customerCode) {
		return new ArrayList<>(customer(customerCode).products);
	}

	public synchronized List<ShoppingCartInfo> cart(String userCode) {
		return new ArrayList<>(user(userCode).cart);
	}

	public synchronized Set<String> favourites(String userCode) {
		return Set.copyOf(user(userCode).favourites.keySet());
	}

	public synchronized List<BookingAdapterInfo> bookings() {
		return new ArrayList<>(bookings);
	}

	/** Each item: code = user code ("" when not logged in), name = the text. */
	public synchronized List<TypeInfo> feedback() {
		return new ArrayList<>(feedback);
	}

	public synchronized int pageViews(String pageViewTypeCode, String subjectCode) {
		return pageViews.getOrDefault(pageViewTypeCode + "/" + subjectCode, 0);
	}

	/** Net-pay order code to status: created, requested, paid. */
	public synchronized Map<String, String> netPayOrders() {
		Map<String, String> m = new LinkedHashMap<>();
		orders.values().forEach(o -> m.put(o.code, o.status));
		return m;
	}

	/** The last mail sent to this address (password reset), or null. */
	public synchronized String mailTo(String email) {
		return mails.get(email);
	}

	// ---- transport ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith("/images/")) {
				send(ex, 200, "image/png", image(path));
			} else if (path.equals(APK)) {
				// The body is 8192 seeded random bytes, the same on every request, not an
				// installable package as a real update download gives.
				byte[] apk = new byte[8192];
				new Random(7).nextBytes(apk);
				send(ex, 200, "application/vnd.android.package-archive", apk);
			} else if (!path.startsWith(PREFIX)) {
				send(ex, 404, "text/plain", new byte[0]);
			} else {
				String[] p = path.substring(PREFIX.length()).split("/", -1);
				for (int i = 0; i < p.length; i++) {
					p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
				}
				Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				Object answer;
				synchronized (this) {
					answer = "POST".equals(ex.getRequestMethod()) ? post(String.join("/", p), f) : get(p);
				}
				if (answer == null) {
					send(ex, 204, null, null);
				} else if (answer instanceof Raw) {
					send(ex, 200, "text/plain; charset=UTF-8", ((Raw) answer).text().getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (NotFound | ArrayIndexOutOfBoundsException e) {
			send(ex, 404, "text/plain", new byte[0]);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		if (type != null) {
			ex.getResponseHeaders().set("Content-Type", type);
		}
		ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
		if (body != null && body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	private static Map<String, String> form(String body) {
		Map<String, String> f = new HashMap<>();
		for (String pair : body.split("&")) {
			if (!pair.isEmpty()) {
				int i = pair.indexOf('=');
				f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? null : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return f;
	}

	private synchronized byte[] image(String path) throws IOException {
		byte[] png = images.get(path);
		if (png == null) {
			BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
			g.fillRect(0, 0, 160, 100);
			g.setColor(Color.WHITE);
			g.fillRect(0, 80, 160, 20);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
			images.put(path, png);
		}
		return png;
	}

	static class NotFound extends RuntimeException {
	}

	// ---- GET paths ----

	private Object get(String[] p) {
		switch (p[0] + "/" + p[1]) {
		case "boss/checkBossMonitor":
			return bossUp ? ok("BOSS系统正常") : fail("BOSS系统维护中，请稍后再试");
		case "user/findUser":
			return user(p[2]) == null ? null : userInfo(user(p[2]));
		case "user/findUserTvByCode":
			return customer(p[2]) == null ? List.of() : customer(p[2]).terminals;
		case "user/shoppingcart":
			return cart(p);
		case "user/favourite":
			return favourite(p);
		case "boss/product": {
			Customer c = customer(p[2]);
			boolean closed = "closed".equals(p[3]);
			return c == null ? List.of() : c.products.stream().filter(o -> CLOSED.contains(o.getStatus().getCode()) == closed).collect(Collectors.toList());
		}
		case "boss/payment":
			return payments(p);
		case "boss/bill":
			return bills(customer(p[2]));
		case "boss/user":
			if ("certificate".equals(p[2])) {
				return certificate(p[3], p[4], p[5], p[6]);
			}
			break;
		case "productoffering/displayList":
			return data.catalogue;
		case "productoffering/displayByType":
			return data.catalogue.stream().filter(o -> p[2].equals(o.getBussinessTypeCode())).collect(Collectors.toList());
		case "productoffering/displayBySearch":
			return data.catalogue.stream().filter(o -> o.getProductOffering().getName().contains(p[2].trim())).collect(Collectors.toList());
		case "productoffering/displayByCode":
			return offering(p[2]);
		case "productoffering/findProductImageByCode":
			return data.productImages.getOrDefault(p[2], List.of());
		case "adt/list":
			return data.ads.getOrDefault(p[2], List.of());
		case "information/find": {
			InformationListInfo i = information(p[2]);
			return i == null ? null : new InformationInfo(i.getCode(), i.getTypeCode(), i.getTitle(), data.informationImages.getOrDefault(i.getCode(), List.of()), i.getStartvalidfor());
		}
		case "common/newestVersionNO":
			return new Raw(String.valueOf(data.newestVersionNO));
		case "common/newestVersionApkAddress":
			return new Raw(baseAddress() + APK);
		case "common/imageDeployAddress":
			return new Raw(baseAddress() + "/images/");
		case "common/isForcedUpdatingForAndroid":
			return new Raw(data.isForcedUpdatingForAndroid);
		case "common/initAlipayConfig":
			return data.alipay;
		case "common/initCcbConfig":
			return data.ccb;
		case "common/getUnionpayTN": {
			NetPayOrder o = orders.get(p[2]);
			if (o == null || !isMoney(p[3]) || o.amount.compareTo(new BigDecimal(p[3])) != 0) {
				return null;
			}
			o.tn = "TN" + DateHelper.toDateTimeString3(DateHelper.getCurrentDateTime()) + (++seq);
			return o.tn;
		}
		case "order/appCcbPaySuccess": {
			NetPayOrder o = orders.get(p[2]);
			if (o == null || "paid".equals(o.status)) {
				return fail("订单不存在或已支付");
			}
			o.status = "paid";
			Customer c = customer(o.customer);
			c.balance = c.balance.add(o.amount);
			payment(c, o.amount, PaymentChannelCode.CHANNELS.stream().filter(t -> t.getCode().equals(o.paymentChannelCode)).findFirst().orElse(new TypeInfo(o.paymentChannelCode, "网上支付")), "网上缴费");
			return ok("支付成功");
		}
		default:
		}
		throw new NotFound();
	}

	private Object cart(String[] p) {
		if ("remove".equals(p[2]) && !"all".equals(p[3])) {
			for (User u : data.users) {
				if (u.cart.removeIf(s -> s.getCartId().equals(p[3]))) {
					return ok("已从购物车删除");
				}
			}
			return fail("购物车中无此商品");
		}
		User u = user("all".equals(p[3]) ? p[4] : p[3]);
		String action = p.length > 4 && !"all".equals(p[3]) ? p[2] + "/2" : p[2];
		if (u == null) {
			return "find".equals(action) ? List.of() : fail("用户不存在");
		}
		switch (action) {
		case "find":
			return u.cart;
		case "find/2":
			return inCart(u, p[4]) ? fail("该商品已在购物车中") : ok("商品不在购物车中");
		case "save/2": {
			ProductOfferingDisplayInfo o = offering(p[4]);
			if (o == null) {
				return fail("商品不存在");
			}
			if (inCart(u, p[4])) {
				return fail("该商品已在购物车中");
			}
			String month = "1".equals(o.getUsingMonth()) ? "" : o.getUsingMonth();
			u.cart.add(new ShoppingCartInfo("CART" + (++seq), p[4], o.getBossCode(), o.getProductOffering().getName(), Float.parseFloat(o.getPrice()),
					o.getPrice() + "元/" + month + o.getTimeUnit(), DateHelper.toDateTimeString(DateHelper.getCurrentDateTime())));
			return ok("已加入购物车");
		}
		case "remove":
			u.cart.clear();
			return ok("购物车已清空");
		default:
		}
		throw new NotFound();
	}

	private Object favourite(String[] p) {
		User u = user(p[3]);
		if ("find".equals(p[2])) {
			List<FavouriteItemProductOfferingInfo> list = new ArrayList<>();
			if (u != null) {
				u.favourites.forEach((code, time) -> {
					ProductOfferingDisplayInfo o = offering(code);
					int num = (int) data.users.stream().filter(x -> x.favourites.containsKey(code)).count();
					list.add(new FavouriteItemProductOfferingInfo(o.getProductOffering(), o.getBussinessTypeCode(), o.getImageUrl(), Double.parseDouble(o.getPrice()),
							o.getTimeUnit(), Double.parseDouble(o.getUsingMonth()), o.getBossCode(), o.getBrief(), num, time));
				});
			}
			return list;
		}
		if (u == null || offering(p[4]) == null) {
			return fail("用户或商品不存在");
		}
		if ("add".equals(p[2])) {
			return u.favourites.putIfAbsent(p[4], DateHelper.getCurrentDateTime()) == null ? ok("收藏成功") : fail("已收藏该商品");
		}
		return u.favourites.remove(p[4]) != null ? ok("已取消收藏") : fail("未收藏该商品");
	}

	private Object payments(String[] p) {
		Customer c = customer(p[3]);
		if (c == null) {
			return List.of();
		}
		String start = p[4], end = p[5];
		return c.payments.stream().filter(x -> {
			String d = DateHelper.toDateString(x.getPayTime());
			return (start.isEmpty() || d.compareTo(start) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0);
		}).sorted((a, b) -> b.getPayTime().compareTo(a.getPayTime())).limit(Long.parseLong(p[2])).collect(Collectors.toList());
	}

	private List<BossBillBuilder> bills(Customer c) {
		List<BossBillBuilder> list = new ArrayList<>();
		if (c != null) {
			Map<String, List<BossBillInfo>> cycles = new TreeMap<>((a, b) -> b.compareTo(a));
			c.bills.forEach(b -> cycles.computeIfAbsent(b.getBillingcycle(), k -> new ArrayList<>()).add(b));
			cycles.forEach((cycle, bills) -> list.add(new BossBillBuilder(bills, cycle,
					bills.stream().mapToDouble(b -> Double.parseDouble(b.getReceivableAmount())).sum(),
					bills.stream().mapToDouble(b -> Double.parseDouble(b.getDebtAmount())).sum())));
		}
		return list;
	}

	private ResultInfo certificate(String op, String certType, String certNo, String tvn) {
		Customer c = "02".equals(op) || ("03".equals(op) && "null".equals(certNo)) ? byTv(tvn) : byCert(certType, certNo);
		if (c == null) {
			return fail("未找到客户信息");
		}
		if ("03".equals(op)) {
			BigDecimal debt = c.bills.stream().map(b -> new BigDecimal(b.getDebtAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
			return new ResultInfo("100001", money(debt));
		}
		BossCustomerInfo i = c.info;
		return ok(i.getCertificateTypeCode() + "|" + i.getCertificateNo() + "|" + i.getName());
	}

	// ---- POST paths ----

	private Object post(String path, Map<String, String> f) {
		switch (path) {
		case "user/login": {
			UserInfo in = gson.fromJson(f.get("userInfoJson"), UserInfo.class);
			User u = in == null ? null : user(in.getCode());
			return u == null || !u.password.equals(in.getPassword()) ? null : userInfo(u);
		}
		case "user/bindAndRegister": {
			UserInfo in = gson.fromJson(f.get("userInfoJson"), UserInfo.class);
			BindingInfo b = gson.fromJson(f.get("bindingInfoJson"), BindingInfo.class);
			if (in == null || StringUtil.isNil(in.getCode()) || StringUtil.isNil(in.getPassword())) {
				return fail("用户名和密码不能为空");
			}
			if (user(in.getCode()) != null) {
				return fail("用户名已存在");
			}
			Customer c = b == null ? null : bound(b);
			if (b != null && c == null) {
				return fail("证件号码或智能卡号不正确");
			}
			User u = new User();
			u.code = in.getCode();
			u.password = in.getPassword();
			u.email = in.getEmail();
			u.createTime = DateHelper.toDateString(DateHelper.getCurrentDateTime());
			u.customer = c == null ? null : c.info.getCode();
			data.users.add(u);
			return ok("注册成功");
		}
		case "user/bindingSmartCard": {
			User u = user(f.get("userCode"));
			Customer c = bound(gson.fromJson(f.get("bindingInfoJson"), BindingInfo.class));
			if (u == null || c == null) {
				return fail(u == null ? "请先登录" : "证件号码或智能卡号不正确");
			}
			u.customer = c.info.getCode();
			return ok("绑定成功");
		}
		case "user/modifyUserInfo": {
			BossCustomerInfo m = gson.fromJson(f.get("modifyAdapterInfoJson"), BossCustomerInfo.class);
			Customer c = m == null ? null : customer(m.getCode());
			if (c == null) {
				return fail("客户不存在");
			}
			c.info.setMobile(m.getMobile());
			c.info.setTelephoneno(m.getTelephoneno());
			return ok("修改成功");
		}
		case "user/modifyPassword": {
			User u = user(f.get("userCode"));
			if (u == null || !u.password.equals(f.get("oldPassword"))) {
				return fail("原密码不正确");
			}
			u.password = f.get("newPassword");
			return ok("密码修改成功");
		}
		case "user/setNewPassword": {
			User u = user(f.get("userCode"));
			BindingInfo b = gson.fromJson(f.get("bindingInfoJson"), BindingInfo.class);
			if (u == null || StringUtil.isNil(f.get("newPassword"))) {
				return fail("用户不存在");
			}
			if (u.customer == null ? b != null : b == null || bound(b) != customer(u.customer)) {
				return fail("绑定信息不正确");
			}
			u.password = f.get("newPassword");
			return ok("密码设置成功");
		}
		case "user/retrievePassword": {
			User u = user(f.get("userCode"));
			String email = f.get("userEmail");
			if (u == null || StringUtil.isNil(email) || !email.equalsIgnoreCase(u.email)) {
				return fail("用户名与邮箱不匹配");
			}
			String pw = String.format("%06d", random.nextInt(1000000));
			u.password = DES.encrypt(pw);
			// Nothing is mailed here: the text is only kept for mailTo, whereas a real password
			// reset sends it to the user's mailbox.
			mails.put(u.email, "您的新密码是：" + pw);
			return ok("新密码已发送到邮箱" + u.email);
		}
		case "user/feedback": {
			if (StringUtil.isNil(f.get("content"))) {
				return fail("反馈内容不能为空");
			}
			feedback.add(new TypeInfo(f.get("userCode") == null ? "" : f.get("userCode"), f.get("content")));
			return ok("感谢您的反馈");
		}
		case "boss/balance/findCommonBalance": {
			Customer c = customerOf(gson.fromJson(f.get("userJsonInfo"), UserInfo.class));
			return c == null ? null : new Raw(money(c.balance));
		}
		case "boss/balance": {
			Customer c = customerOf(gson.fromJson(f.get("userJsonInfo"), UserInfo.class));
			List<BalanceInfo> books = new ArrayList<>();
			if (c != null) {
				for (BalanceInfo b : c.books) {
					BalanceInfo x = new BalanceInfo();
					x.setBalanceType(b.getBalanceType());
					x.setAmount("002".equals(b.getBalanceType()) ? money(c.balance) : b.getAmount());
					books.add(x);
				}
			}
			return books;
		}
		case "boss/user/purchase":
			return purchase(f, false);
		case "boss/user/productResume":
			return purchase(f, true);
		case "boss/user/pay":
			return pay(f);
		case "boss/user/cardRecharge": {
			Customer c = data.customers.stream().filter(x -> x.info.getCertificateNo().equals(f.get("certificateNo"))).findFirst().orElse(null);
			Card card = data.cards.stream().filter(x -> x.secret.equals(f.get("secretCode"))).findFirst().orElse(null);
			if (c == null || card == null || card.used) {
				return fail(c == null ? "未找到该证件号码对应的客户" : card == null ? "充值卡密码错误" : "该充值卡已使用");
			}
			card.used = true;
			c.balance = c.balance.add(card.amount);
			payment(c, card.amount, new TypeInfo("rechargecard", "充值卡"), "充值卡充值");
			return new ResultInfo("0000", card.amount.stripTrailingZeros().toPlainString());
		}
		case "boss/booking": {
			BookingAdapterInfo b = gson.fromJson(f.get("bookingJson"), BookingAdapterInfo.class);
			if (b == null || StringUtil.isNil(b.getBookingDate())) {
				return fail("预约信息不完整");
			}
			bookings.add(b);
			return ok("预约成功");
		}
		case "order/createNetPayOrder": {
			CreateNetPayOrderInfo in = gson.fromJson(f.get("createNetPayJsonInfo"), CreateNetPayOrderInfo.class);
			User u = in == null ? null : user(in.getUserCode());
			return u == null || u.customer == null ? null : netPayOrder(u.code, customer(u.customer), in.getAmount(), in.getPaymentChannelCode(), in.getPreferentialPolicyCode());
		}
		case "order/createNetPayOrderWithOutLogin": {
			CreateNetPayOrderInfo2 in = gson.fromJson(f.get("createOutLoginNetPayJsonInfo"), CreateNetPayOrderInfo2.class);
			String tvn = f.get("tvn");
			Customer c = in == null ? null : tvn != null && !"null".equals(tvn) ? byTv(tvn) : byCert(in.getCertType(), in.getCertNo());
			return c == null ? null : netPayOrder(null, c, in.getAmount(), in.getPaymentChannelCode(), in.getPreferentialPolicyCode());
		}
		case "order/requestNetPay": {
			NetPayOrder o = orders.get(f.get("orderCode"));
			if (o == null) {
				return fail("订单不存在");
			}
			if (!"paid".equals(o.status)) {
				o.status = "requested";
			}
			return ok("已请求支付");
		}
		case "pageview/cacheAdd": {
			PageViewCreateInfo v = gson.fromJson(f.get("PageViewCreateInfo"), PageViewCreateInfo.class);
			if (v != null) {
				pageViews.merge(v.getPageViewTypeCode() + "/" + v.getSubjectCode(), 1, Integer::sum);
			}
			return ok("");
		}
		case "pageview/cacheAddPurchases":
			purchaseRecords.addAll(strings(f.get("codes")));
			return ok("");
		case "payment/list": {
			List<String> types = strings(f.get("typeCodes"));
			Calendar now = DateHelper.getCurrentDateTime();
			return data.policies.stream().filter(x -> Boolean.TRUE.equals(x.getIsValid()) && types.contains(x.getTypeInfo().getCode())
					&& !now.before(x.getValidFor().getStartTime()) && !now.after(x.getValidFor().getEndTime())).collect(Collectors.toList());
		}
		case "information/list": {
			List<String> types = strings(f.get("typeCodes"));
			String level = f.get("waterLevel");
			int rownum = StringUtil.isNil(f.get("rownum")) ? 10 : Integer.parseInt(f.get("rownum"));
			return data.information.stream().filter(i -> types.contains(i.getTypeCode()) && (StringUtil.isNil(level) || Long.parseLong(i.getWaterLevel()) < Long.parseLong(level)))
					.sorted((a, b) -> Long.compare(Long.parseLong(b.getWaterLevel()), Long.parseLong(a.getWaterLevel()))).limit(rownum).collect(Collectors.toList());
		}
		default:
		}
		throw new NotFound();
	}

	/** A purchase places a new order per pair; a resume reactivates the expired ("12K") order of each pair and places none. */
	private ResultInfo purchase(Map<String, String> f, boolean resume) {
		User u = user(f.get("userCode"));
		Customer c = u == null || u.customer == null ? null : customer(u.customer);
		List<String> bossCodes = strings(f.get("bossCodes")), tvs = strings(f.get("userCodes"));
		if (c == null || bossCodes.isEmpty() || bossCodes.size() != tvs.size()) {
			return fail(c == null ? "用户未绑定智能卡" : "请选择智能卡");
		}
		List<ProductOfferingDisplayInfo> offerings = new ArrayList<>();
		List<TypeInfo> terminals = new ArrayList<>();
		for (int i = 0; i < bossCodes.size(); i++) {
			String bossCode = bossCodes.get(i);
			offerings.add(data.catalogue.stream().filter(o -> bossCode.equals(o.getBossCode())).findFirst().orElse(null));
			terminals.add(terminal(c, tvs.get(i)));
			if (offerings.get(i) == null || terminals.get(i) == null) {
				return fail("商品或智能卡不存在");
			}
			if (resume && expired(c, bossCode, terminals.get(i)) == null) {
				return fail("没有可恢复的产品");
			}
		}
		for (int i = 0; i < offerings.size(); i++) {
			ProductOfferingDisplayInfo o = offerings.get(i);
			TypeInfo t = terminals.get(i);
			if (resume) {
				ProductOrderInfo old = expired(c, o.getBossCode(), t);
				old.setStatus(NORMAL);
				old.setEndvalidfor(endDate(o));
			} else {
				order(c, o, t);
			}
		}
		return ok(resume ? "产品恢复成功" : "订购成功，共订购" + offerings.size() + "个产品");
	}

	/** The customer's expired ("12K") order of that product on that terminal, or null. */
	private static ProductOrderInfo expired(Customer c, String bossCode, TypeInfo t) {
		return c.products.stream().filter(x -> EXPIRED.equals(x.getStatus().getCode()) && bossCode.equals(x.getBossCode()) && t.getCode().equals(x.getUserCode())).findFirst().orElse(null);
	}

	/** Pays order items from the common balance and creates the ordered products. */
	private ResultInfo pay(Map<String, String> f) {
		User u = user(f.get("userCode"));
		Customer c = u == null || u.customer == null ? null : customer(u.customer);
		List<UserOrderItemInfo> items = gson.fromJson(f.get("orderItemInfosJson"), new TypeToken<List<UserOrderItemInfo>>() {}.getType());
		if (c == null || items == null || items.isEmpty()) {
			return fail(c == null ? "用户未绑定智能卡" : "没有要支付的商品");
		}
		BigDecimal total = BigDecimal.ZERO;
		List<ProductOfferingDisplayInfo> offerings = new ArrayList<>();
		List<TypeInfo> terminals = new ArrayList<>();
		for (UserOrderItemInfo item : items) {
			ProductOfferingDisplayInfo o = item.getProductOfferingCode() != null ? offering(item.getProductOfferingCode())
					: data.catalogue.stream().filter(x -> x.getBossCode().equals(item.getBossProductOfferingCode())).findFirst().orElse(null);
			TypeInfo t = StringUtil.isNil(item.getSmartCardNo()) ? c.terminals.stream().findFirst().orElse(null) : terminal(c, item.getSmartCardNo());
			if (o == null || t == null) {
				return fail("商品或智能卡不存在");
			}
			offerings.add(o);
			terminals.add(t);
			total = total.add(new BigDecimal(o.getPrice()).multiply(BigDecimal.valueOf(Math.max(1, item.getPreferentialPolicyCount()))));
		}
		if (total.compareTo(c.balance) > 0) {
			return fail("余额不足，请先充值");
		}
		c.balance = c.balance.subtract(total);
		for (int i = 0; i < offerings.size(); i++) {
			order(c, offerings.get(i), terminals.get(i));
		}
		return ok("支付成功，通用余额扣除" + money(total) + "元");
	}

	// ---- state helpers ----

	private User user(String code) {
		return data.users.stream().filter(u -> u.code.equals(code)).findFirst().orElse(null);
	}

	private Customer customer(String code) {
		return data.customers.stream().filter(c -> c.info.getCode().equals(code)).findFirst().orElse(null);
	}

	private Customer byCert(String type, String no) {
		return data.customers.stream().filter(c -> (type == null || c.info.getCertificateTypeCode().equals(type)) && c.info.getCertificateNo().equals(no)).findFirst().orElse(null);
	}

	private Customer byTv(String tvn) {
		return data.customers.stream().filter(c -> terminal(c, tvn) != null).findFirst().orElse(null);
	}

	/** The customer whose certificate and TV number the binding names, or null. */
	private Customer bound(BindingInfo b) {
		Customer c = b == null ? null : byCert(b.getIdentificationTypeCode(), b.getIdentificationNo());
		return c != null && terminal(c, b.getTvNumber()) != null ? c : null;
	}

	/** By customer code, else by certificate, as findCommonBalance and the balance list send it. */
	private Customer customerOf(UserInfo in) {
		BossCustomerInfo b = in == null ? null : in.getBossCustomer();
		return b == null ? null : StringUtil.isNotNil(b.getCode()) ? customer(b.getCode()) : byCert(b.getCertificateTypeCode(), b.getCertificateNo());
	}

	/** A terminal of the customer by its code or its TV number. */
	private static TypeInfo terminal(Customer c, String codeOrTvn) {
		return c.terminals.stream().filter(t -> t.getCode().equals(codeOrTvn) || t.getName().equals(codeOrTvn)).findFirst().orElse(null);
	}

	private ProductOfferingDisplayInfo offering(String code) {
		return data.catalogue.stream().filter(o -> o.getProductOffering().getCode().equals(code)).findFirst().orElse(null);
	}

	private InformationListInfo information(String code) {
		return data.information.stream().filter(i -> i.getCode().equals(code)).findFirst().orElse(null);
	}

	private static boolean inCart(User u, String offeringCode) {
		return u.cart.stream().anyMatch(s -> s.getCode().equals(offeringCode));
	}

	private UserInfo userInfo(User u) {
		UserInfo info = new UserInfo();
		info.setCode(u.code);
		info.setEmail(u.email);
		info.setCreateTime(u.createTime);
		info.setBossCustomer(u.customer == null ? null : customer(u.customer).info);
		return info;
	}

	private void order(Customer c, ProductOfferingDisplayInfo o, TypeInfo t) {
		String today = DateHelper.toDateString(DateHelper.getCurrentDateTime());
		c.products.add(new ProductOrderInfo("PO" + (++seq), o.getProductOffering().getName(), NORMAL, today, endDate(o), o.getBossCode(), t.getCode(), t.getName(), today,
				c.info.getCode(), CHANNEL));
	}

	private static String endDate(ProductOfferingDisplayInfo o) {
		Calendar end = DateHelper.getCurrentDateTime();
		end.add(Calendar.MONTH, StringUtil.isNil(o.getUsingMonth()) ? 1 : Integer.parseInt(o.getUsingMonth()));
		return DateHelper.toDateString(end);
	}

	private void payment(Customer c, BigDecimal amount, TypeInfo way, String operation) {
		c.payments.add(new BossPaymentListInfo("F" + (++seq), DateHelper.getCurrentDateTime(), CHANNEL, way, new TypeInfo("deposit", "交预存款"), operation, "",
				amount.doubleValue(), amount.doubleValue(), 0, 0, "N"));
	}

	private String netPayOrder(String userCode, Customer c, double amount, String channel, String policy) {
		if (amount <= 0) {
			return null;
		}
		NetPayOrder o = new NetPayOrder();
		o.code = "NP" + DateHelper.toDateTimeString3(DateHelper.getCurrentDateTime()) + (++seq);
		o.userCode = userCode;
		o.customer = c.info.getCode();
		o.amount = BigDecimal.valueOf(amount);
		o.paymentChannelCode = channel;
		o.preferentialPolicyCode = policy;
		o.status = "created";
		orders.put(o.code, o);
		return o.code;
	}

	private List<String> strings(String json) {
		List<String> list = StringUtil.isNil(json) ? null : gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
		return list == null ? List.of() : list;
	}

	private static boolean isMoney(String s) {
		return s != null && s.matches("\\d+(\\.\\d+)?");
	}

	private static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static ResultInfo ok(String message) {
		return new ResultInfo(ResultInfoCode.SUCCESS, message);
	}

	private static ResultInfo fail(String message) {
		return new ResultInfo(ResultInfoCode.FAIL, message);
	}

	/** Calendars as "yyyy-MM-dd"; in the seed a whole number is that many days from today. */
	static class CalendarJson implements JsonSerializer<Calendar>, JsonDeserializer<Calendar> {
		@Override
		public com.google.gson.JsonElement serialize(Calendar c, java.lang.reflect.Type t, com.google.gson.JsonSerializationContext ctx) {
			return new JsonPrimitive(DateHelper.toDateString(c));
		}

		@Override
		public Calendar deserialize(com.google.gson.JsonElement json, java.lang.reflect.Type t, com.google.gson.JsonDeserializationContext ctx) {
			String s = json.getAsString();
			Calendar c = DateHelper.getCurrentDateTime();
			if (s.matches("-?\\d+")) {
				c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s));
				return c;
			}
			try {
				c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(s));
			} catch (ParseException e) {
				throw new IllegalArgumentException(s, e);
			}
			return c;
		}
	}
}
