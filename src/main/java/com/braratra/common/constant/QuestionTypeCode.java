/*
 * Question kinds: single choice, multiple choice or open question.
 */
package com.braratra.common.constant;

public interface QuestionTypeCode {
	/**
	 * 单选
	 */
	public final static String SINGLE_SELECT = "singleSelect";
	/**
	 * 多选
	 */
	public final static String MULTIPLE_SELECT = "multipleSelect";
	/**
	 * 提问
	 */
	public final static String ASK = "ask";
}
