/*
 * Returns the response text for a URL, consulting a static RequestCache shared by all callers
 * first. A non-empty cached entry is returned without any network call, and each fresh response is
 * stored back under the URL. On any exception the stack trace is printed and the result is
 * returned as it stands.
 */
package com.braratra.business.api.util;

import com.braratra.business.api.HugeError;
import com.braratra.business.util.RequestCache;
import com.braratra.business.util.common.HttpUtil;
import com.braratra.common.StringUtil;

public class Caller {
	
	private static RequestCache requestCache = null;
	
	public static String doGet(String url) throws HugeError 
	{
		String result = null;
		if(requestCache!=null)
		{
			result = requestCache.get(url);
			if(StringUtil.isNotNil(result))
			{
				//加载缓存信息成功，返回
				return result;
			}
		}
		
		//从网络中取数据
		try
		{
			result = HttpUtil.getRequest(url);
			if(requestCache!=null)
			{
				requestCache.put(url, result);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Passing null turns caching off for every later call.
	 */
	public static void setRequestCache(RequestCache requestCache) {
		Caller.requestCache = requestCache;
	}
}
