/*
 * Splits a delimited key=value string into a map in which each key maps to a one-element array.
 */
package com.braratra.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 对象参数解析工具类
 * 
 */
public class ParameterParseUtil {

	/**
	 * 返回解析后的Map
	 * @param parameters
	 * @param splitSign 分割字符串
	 * @return
	 */
	public static final Map<String, String[]> toMap(String parameters,
			String splitSign) {
		Map<String, String[]> paramsMap = new HashMap<String, String[]>();
		// If the separator is nil, the map comes back empty.
		if (!StringUtil.isNil(splitSign)) {
			// String.split reads the separator as a regular expression, so characters such as "|"
			// or "." act as pattern syntax.
			String[] paramsArray = parameters.split(splitSign);
			for (int i = 0; i < paramsArray.length; i++) {
				// Example: "a=1&b" split on "&" gives a→["1"] and b→[""]. With "a=1=2" only "1" is
				// kept, and a repeated key keeps its last value.
				String[] param = paramsArray[i].split("=");
				paramsMap.put(param[0], new String[] { param.length > 1 ? param[1]
						: "" });
			}
		}
		return paramsMap;
	}
}
