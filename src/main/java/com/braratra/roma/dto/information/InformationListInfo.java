/*
 * Describes one information entry in a list: its code, type code and name, title, summary content
 * and the start of its validity. Instances come from the constructors or from load, which turns
 * one positional row of values into a new object. The XmlRootElement annotation lets JAXB write
 * the object as XML under the element name informationListInfo.
 */
package com.braratra.roma.dto.information;

import com.braratra.common.DateHelper;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="informationListInfo")
public class InformationListInfo extends Dto implements ILoad<InformationListInfo> {
	private static final long serialVersionUID = 2582463131873985247L;
	
	/**
	 * 编码
	 */
	private String code;

	/**
	 * 资讯种类编码
	 */
	private String typeCode;
	
	/**
	 * 资讯种类
	 */
	private String typeName;
	
	/**
	 * 资讯主题
	 */
	private String title;
	
	/**
	 * 内容简介
	 */
	private String content;
	
	/**
	 * 开始有效期
	 */
	private Calendar startvalidfor;
	
	/**
	 * Set by neither constructor nor load, so it stays null until setWaterLevel is called.
	 */
	private String waterLevel;
	
	public InformationListInfo()
	{
		
	}
	public InformationListInfo(String code,String typeCode,String typeName,String title,String content,Calendar startvalidfor)
	{
		this.code=code;
		this.typeCode=typeCode;
		this.typeName=typeName;
		this.title=title;
		this.content=content;
		this.startvalidfor=startvalidfor;
	}
	
	
	@Override
	public InformationListInfo load(Object[] o) {
		// Reads the row by position: 0 code, 1 type code, 2 type name, 3 title, 4 content, and 5 a
		// start date given as text and parsed by DateHelper.toCalendar. Positions 3 and 4 may be
		// null and become empty strings; the others call toString directly, so a null there throws
		// NullPointerException.
		return new InformationListInfo(o[0].toString(),o[1].toString(),o[2].toString(),o[3]!=null?o[3].toString():"",o[4]!=null?o[4].toString():"",DateHelper.toCalendar(o[5].toString()));
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	
	/**
	 * 获取开始有效期
	 * @return 起始有效期
	 */
	public String getStartvalidforString() {
		return DateHelper.toDateString(startvalidfor);
	}
	public Calendar getStartvalidfor() {
		return startvalidfor;
	}
	public void setStartvalidfor(Calendar startvalidfor) {
		this.startvalidfor = startvalidfor;
	}
	public String getWaterLevel() {
		return waterLevel;
	}
	public void setWaterLevel(String waterLevel) {
		this.waterLevel = waterLevel;
	}
	@Override
	public String toString() {
		return "InformationListInfo [code=" + code + ", typeCode=" + typeCode + ", title=" + title + ", content="
				+ content + ", startvalidfor=" + startvalidfor + ", waterLevel=" + waterLevel + "]";
	}
	
	
}
