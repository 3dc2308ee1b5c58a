/*
 * Serves as the common serializable base class for data transfer objects; it declares no fields.
 */
package com.braratra.roma.dto;

import java.io.Serializable;

public abstract class Dto implements Serializable {
	private static final long serialVersionUID = -5619154608930191048L;

}
