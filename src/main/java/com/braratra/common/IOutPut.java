/*
 * Exporter writes one CSV line from each item's outPut().
 */
package com.braratra.common;

/**
 * 实现此接口的对象都可以输出成字符串
 */
public interface IOutPut {
	public String outPut();// 返回输出对象的字符串
	
	public String title();// 返回其title列的字符串
}
