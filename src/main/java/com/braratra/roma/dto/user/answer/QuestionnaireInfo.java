/*
 * Carries one user's answers to one questionnaire template: a user code, a template code and a map
 * of string answers keyed by string, with accessors and a text form.
 */
package com.braratra.roma.dto.user.answer;

import com.braratra.roma.dto.Dto;

import java.util.Map;

public class QuestionnaireInfo extends Dto {
	private static final long serialVersionUID = -8279812144449295487L;
	
	private String userCode; // 用户编码
	private String templateCode; // 问卷模版编号
	/**
	 * The map is stored and handed out as the same reference, so later changes through
	 * getAnswerMap show up here and in toString; it stays null after the no-arg constructor.
	 */
	private Map<String, String> answerMap; // 答案Map
	
	public QuestionnaireInfo() {
		super();
	}

	public QuestionnaireInfo(String userCode, String templateCode,
			Map<String, String> answerMap) {
		super();
		this.userCode = userCode;
		this.templateCode = templateCode;
		this.answerMap = answerMap;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public Map<String, String> getAnswerMap() {
		return answerMap;
	}

	public void setAnswerMap(Map<String, String> answerMap) {
		this.answerMap = answerMap;
	}

	@Override
	public String toString() {
		return "QuestionnaireInfo [userCode=" + userCode + ", templateCode="
				+ templateCode + ", answerMap=" + answerMap + "]";
	}
	
}
