/*
 * Role holder with a code, name and description, set only through the constructor and read through
 * getters.
 */
package com.braratra.roma.dto.partyrole;

import com.braratra.roma.dto.Dto;

/**
 * 角色信息
 */
public class RoleInfo extends Dto {

	private static final long serialVersionUID = 3857018693746206461L;

	/**
	 * The fields are protected, so subclasses can assign them; description has no getter here.
	 */
	protected String code;
	protected String name;
	protected String description;

	public RoleInfo() {
	}

	public RoleInfo(String code, String name, String description) {
		this.code = code;
		this.name = name;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
