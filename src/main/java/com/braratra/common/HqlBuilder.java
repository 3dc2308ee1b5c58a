/*
 * Builds an HQL string by adding AND conditions to an initial fragment and collects the named
 * values to bind in a parameter map. Each append method skips its condition when the value is nil
 * or null, and it returns the builder so calls can be chained. Parameter names come from the map's
 * current size, so each new condition gets a new name. toString gives the query and getParameters
 * gives the map.
 */
package com.braratra.common;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HqlBuilder {
	private StringBuilder sb;

	/**
	 * Every appended condition starts with " AND (", so the initial fragment must end where an AND
	 * can follow.
	 */
	public HqlBuilder(String initPart) {
		sb = new StringBuilder(initPart);

		assert initPart != null;
	}

	private Map<String, Object> parameters = new HashMap<String, Object>();

	public HqlBuilder appendEqual(String attribue, String value) {
		if (StringUtil.isNotNil(value)) {
			// Example: with two parameters already stored, this binds Param_2 and appends " AND (x
			// = :Param_2)".
			String paramName = "Param_" + parameters.size();
			parameters.put(paramName, value);
			sb.append(MessageFormat.format(" AND ({0} = :{1})", attribue,
					paramName));
		}
		return this;
	}
	public HqlBuilder appendLike(String attribue, String value) {
		if (StringUtil.isNotNil(value)) {
			String paramName = "Param_" + parameters.size();
			// The value is trimmed and wrapped in % signs, so " ab " is bound as "%ab%".
			parameters.put(paramName, "%"+ value.trim() + "%");
			sb.append(MessageFormat.format(" AND ({0} LIKE :{1})", attribue,
					paramName));
		}
		return this;
	}

	public HqlBuilder appendIn(String compareAttribue, List<String> values) {
		if (StringUtil.isNotNil(values)) {
			String paramName = "Param_" + parameters.size();
			// The whole list is bound as one collection parameter.
			parameters.put(paramName, values);
			sb
					.append(MessageFormat.format(" AND ({0} IN (:{1}))",
							compareAttribue, paramName));
		}
		return this;
	}

	public HqlBuilder appendNotIn(String compareAttribue, List<String> values) {
		if (StringUtil.isNotNil(values)) {
			String paramName = "Param_" + parameters.size();
			parameters.put(paramName, values);
			sb.append(MessageFormat.format(" AND ({0} NOT IN (:{1}))",
					compareAttribue, paramName));
		}
		return this;
	}

	public HqlBuilder appendBetween(String compareAttribue,
			TimePeriod timePeriod) {
		if (timePeriod != null) {
			// Both names use the size before either put. For example, size 3 gives Param_3_Start
			// and Param_3_End. The map then holds 5 entries, so the next name is Param_5.
			String startParamName = "Param_" + parameters.size() + "_Start";
			String endParamName = "Param_" + parameters.size() + "_End";
			parameters.put(startParamName, timePeriod.getStartTime());
			parameters.put(endParamName, timePeriod.getEndTime());
			sb.append(MessageFormat.format(" AND ({0} BETWEEN :{1} AND :{2})",
					compareAttribue, startParamName, endParamName));
		}
		return this;
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
