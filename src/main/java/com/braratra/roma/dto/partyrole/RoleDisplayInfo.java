/*
 * Pairs a role's code and name with a checked flag, so a displayed list of roles can mark which
 * ones are selected.
 */
package com.braratra.roma.dto.partyrole;

/**
 * 展示角色信息
 */
public class RoleDisplayInfo extends RoleInfo {

	/**
	 * 是否选中的标志
	 */
	private boolean checked;

	public RoleDisplayInfo() {
	}

	public RoleDisplayInfo(RoleInfo roleInfo) {
		this(roleInfo, false/* 默认不勾选 */);
	}

	public RoleDisplayInfo(RoleInfo roleInfo, boolean checked) {
		// Only code and name are copied from the source role, and a null roleInfo throws
		// NullPointerException here.
		this(roleInfo.getCode(), roleInfo.getName(), checked);
	}

	public RoleDisplayInfo(String code, String name, boolean checked) {
		// The superclass's third constructor argument is always null for display roles.
		super(code, name, null);
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String toString() {
		return "RoleDisplayInfo [checked=" + checked + ", code=" + code + ", name=" + name + "]";
	}

}
