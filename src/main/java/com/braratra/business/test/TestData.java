/*
 * Static factories that build fixed sample DTOs: advertisements, display categories, products,
 * bills, orders, one information item and payments. Every call builds new objects and a new
 * ArrayList, so a caller can change what it gets without affecting later calls. The methods share
 * no state and may be called in any order.
 */
package com.braratra.business.test;

import com.braratra.common.DateHelper;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.common.constant.boss.BossProductStatusCode;
import com.braratra.roma.dto.advertisement.AdvertisementInfo;
import com.braratra.roma.dto.boss.BossBillBuilder;
import com.braratra.roma.dto.boss.OrderInfo;
import com.braratra.roma.dto.boss.PaymentInfo;
import com.braratra.roma.dto.boss.ProductInfo;
import com.braratra.roma.dto.common.ImageInfo;
import com.braratra.roma.dto.information.InformationInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TestData {

	/**
	 * Builds three ads with the same id, the same product and type TypeInfo and the same number
	 * argument; only the image URL differs between them.
	 */
	public static List<AdvertisementInfo> getAdvertisementInfoList() {
		List<AdvertisementInfo> resultList=new ArrayList<AdvertisementInfo>();
		
		// The last TypeInfo has empty code and name.
		AdvertisementInfo firstinfo=new AdvertisementInfo("9223372036853375806", 
				"http://192.168.0.230:9080/wejoy/resources/adt/e5307585-866a-47b3-bd12-8072d11abb1b.jpg", 
				1, new TypeInfo("1079001", "全家乐包"),new TypeInfo("ProductOffering", "商品"), new TypeInfo("", ""));
		
		AdvertisementInfo secondinfo=new AdvertisementInfo("9223372036853375806", 
				"http://192.168.0.230:9080/wejoy/resources/adt/0ffe697d-4635-4001-b94d-27f541cc1c9c.jpg", 
				1, new TypeInfo("1079001", "全家乐包"),new TypeInfo("ProductOffering", "商品"), new TypeInfo("", ""));
		
		AdvertisementInfo threeinfo=new AdvertisementInfo("9223372036853375806", 
				"http://192.168.0.230:9080/wejoy/resources/adt/0fb02b54-dbb0-4ac0-ab74-882069baabc2.jpg", 
				1, new TypeInfo("1079001", "全家乐包"),new TypeInfo("ProductOffering", "商品"), new TypeInfo("", ""));
		
		
		resultList.add(firstinfo);
		resultList.add(secondinfo);
		resultList.add(threeinfo);
		
		return resultList;
	}
	
	/**
	 * Uses the no-arg TypeInfo plus setters, unlike the two-arg constructor used elsewhere;
	 * ArrayList keeps the entries in insertion order, with "all" first.
	 */
	public static List<TypeInfo> getProductDisplayTypeList(){
		
		List<TypeInfo> resultList=new ArrayList<TypeInfo>();
		
		TypeInfo firstInfo=new TypeInfo();
		firstInfo.setCode("all");
		firstInfo.setName("全部");
		
		resultList.add(firstInfo);
		
		TypeInfo secondInfo=new TypeInfo();
		secondInfo.setCode("digitaltv");
		secondInfo.setName("数字电视");
		
		resultList.add(secondInfo);
		
		
		TypeInfo threeInfo=new TypeInfo();
		threeInfo.setCode("interactiontv");
		threeInfo.setName("互动电视");
		resultList.add(threeInfo);
		
		
		TypeInfo fourInfo=new TypeInfo();
		fourInfo.setCode("hdtv");
		fourInfo.setName("高清电视");
		resultList.add(fourInfo);
		
		
		TypeInfo fiveInfo=new TypeInfo();
		fiveInfo.setCode("mobiletv");
		fiveInfo.setName("手机电视");
		resultList.add(fiveInfo);
		
		
		return resultList;
		
	}

	public static List<ProductInfo> findByProductInfo() {
		
		List<ProductInfo> resultList=new ArrayList<ProductInfo>();
		
		// Adds five separate ProductInfo objects with identical field values, so changing one
		// leaves the others untouched.
		for(int i=0;i<5;i++){
			ProductInfo productInfo=new ProductInfo();
			productInfo.setCustomerCode("11112221");
			productInfo.setProduct(new TypeInfo("22001","凤凰卫视"));
			productInfo.setSmartCard("22222200303030");
			// The status code comes from the BossProductStatusCode.NORMAL constant instead of a
			// literal.
			productInfo.setStatus(new TypeInfo(BossProductStatusCode.NORMAL,"正常"));
			resultList.add(productInfo);
			
		}
		return resultList;
	}
	
	
	/**
	 * The loop adds nothing, so each call returns a new empty list.
	 */
	public static List<BossBillBuilder> findByBillInfo() {
		
		List<BossBillBuilder> resultList=new ArrayList<BossBillBuilder>();
		
		for(int i=0;i<5;i++){
			
		}
		return resultList;
	}

	/**
	 * The loop adds nothing, so each call returns a new empty list.
	 */
	public static List<OrderInfo> findByOrderInfo() {
		List<OrderInfo> resultList=new ArrayList<OrderInfo>();
		
		for(int i=0;i<5;i++){
			
			
			
		}
		return resultList;
		
	}

	/**
	 * Returns one information item whose create time comes from DateHelper.getMax() and which
	 * carries two images.
	 */
	public static InformationInfo findInformationInfo() {
		InformationInfo informationInfo=new InformationInfo();
		informationInfo.setCode("1028501");
		informationInfo.setCreateTime(DateHelper.getMax());
		informationInfo.setTitle("《刀影》登陆苏州一套星空剧场");
		informationInfo.setTypeCode("promotion");
		// Both images have the same type string; their order in the list follows the add calls.
		List<ImageInfo> images=new ArrayList<ImageInfo>();
		ImageInfo oneImage=new ImageInfo();
		oneImage.setType("infomation.page.mobile");
		oneImage.setUrl("http://192.168.0.230:9080/wejoy/resources/adt/e5307585-866a-47b3-bd12-8072d11abb1b.jpg");
		images.add(oneImage);
		ImageInfo twoImage=new ImageInfo();
		twoImage.setType("infomation.page.mobile");
		twoImage.setUrl("http://192.168.0.230:9080/wejoy/resources/adt/0ffe697d-4635-4001-b94d-27f541cc1c9c.jpg");
		images.add(twoImage);
		
		informationInfo.setImages(images);
		
		return informationInfo;
	}

	/**
	 * Builds four payments that share account type and channel and differ in amount, price type,
	 * product name and pay time.
	 */
	public static List<PaymentInfo> findPaymentBy() {
		List<PaymentInfo> resultList=new ArrayList<PaymentInfo>();
		PaymentInfo oneInfo=new PaymentInfo();
		oneInfo.setAccountType("专用余额账户");
		// BigDecimal from an int is exact, so the four amounts are whole values 360, 520, 200 and
		// 240, which sum to 1320.
		oneInfo.setAmount(new BigDecimal(360));
		oneInfo.setPaymentChannel("现金");
		// Pay time is set as a plain string, not a date object.
		oneInfo.setPayTime("2012-12-01");
		oneInfo.setPriceType("使用费");
		oneInfo.setProductName("宽带2M-家庭计划");
		
		PaymentInfo twoInfo=new PaymentInfo();
		twoInfo.setAccountType("专用余额账户");
		twoInfo.setAmount(new BigDecimal(520));
		twoInfo.setPaymentChannel("现金");
		twoInfo.setPayTime("2012-10-20");
		twoInfo.setPriceType("设备费");
		twoInfo.setProductName("B1基本节目包（副机）1");
		
		PaymentInfo threeInfo=new PaymentInfo();
		threeInfo.setAccountType("专用余额账户");
		threeInfo.setAmount(new BigDecimal(200));
		threeInfo.setPaymentChannel("现金");
		threeInfo.setPayTime("2012-10-20");
		threeInfo.setPriceType("使用费");
		threeInfo.setProductName("高清互动普及包");
		
		PaymentInfo fourInfo=new PaymentInfo();
		fourInfo.setAccountType("专用余额账户");
		fourInfo.setAmount(new BigDecimal(240));
		fourInfo.setPaymentChannel("现金");
		fourInfo.setPayTime("2012-10-20");
		fourInfo.setPriceType("使用费");
		fourInfo.setProductName("B1基本节目包（主机)");
		
		// The list order is one, two, three, four, matching the construction order.
		resultList.add(oneInfo);
		resultList.add(twoInfo);
		resultList.add(threeInfo);
		resultList.add(fourInfo);
		return resultList;
	}
}
