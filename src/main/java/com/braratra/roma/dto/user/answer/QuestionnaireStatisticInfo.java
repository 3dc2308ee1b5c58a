/*
 * Holds aggregated questionnaire results: a total answer count and a map from string keys to
 * integer counts, with accessors and a text form.
 */
package com.braratra.roma.dto.user.answer;

import com.braratra.roma.dto.Dto;

import java.util.Map;

public class QuestionnaireStatisticInfo extends Dto {
	private static final long serialVersionUID = -2227149225532311422L;
	
	/**
	 * Starts at 0 and is overwritten only by the two-argument constructor or the setter; the
	 * no-arg constructor leaves 0 with a null map.
	 */
	private int totalAnswer = 0; // 总答题数
	private Map<String,Integer> optionSelect; // 答案map
	
	public QuestionnaireStatisticInfo() {
		super();
	}

	public QuestionnaireStatisticInfo(int totalAnswer,
			Map<String, Integer> optionSelect) {
		super();
		this.totalAnswer = totalAnswer;
		this.optionSelect = optionSelect;
	}

	public int getTotalAnswer() {
		return totalAnswer;
	}

	public void setTotalAnswer(int totalAnswer) {
		this.totalAnswer = totalAnswer;
	}

	public Map<String, Integer> getOptionSelect() {
		return optionSelect;
	}

	public void setOptionSelect(Map<String, Integer> optionSelect) {
		this.optionSelect = optionSelect;
	}

	@Override
	public String toString() {
		return "QuestionStatisticInfo [totalAnswer=" + totalAnswer
				+ ", optionSelect=" + optionSelect + "]";
	}

}
