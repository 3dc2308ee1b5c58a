/*
 * Provides a fixed-size list of six identification document types, each pairing a code with its
 * Chinese label for display.
 */
package com.braratra.common.constant.boss;

import com.braratra.common.basetype.TypeInfo;

import java.util.Arrays;
import java.util.List;

public abstract class IndentificationTypeCode {
	public static List<TypeInfo> indentificationtypes = Arrays.asList(
			new TypeInfo("01", "身份证"),
			new TypeInfo("03", "军官证"),
			new TypeInfo("04", "企业执照"),
			new TypeInfo("05", "护照"),
			new TypeInfo("06", "组织机构代码证"),
			new TypeInfo("07", "其他") );
	
}
