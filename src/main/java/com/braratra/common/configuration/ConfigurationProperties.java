/*
 * Static holder for a service channel code, assigned through setConfiguration.
 */
package com.braratra.common.configuration;

public class ConfigurationProperties {

	public static String serviceChannelCode;

	public static void setConfiguration(String serviceChannelCode) {
		ConfigurationProperties.serviceChannelCode = serviceChannelCode;
	}

}
