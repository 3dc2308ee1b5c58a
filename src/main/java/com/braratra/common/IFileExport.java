/*
 * Single-method contract: export returns the object's content as one line of an exported file.
 */
package com.braratra.common;

/**
 * 实现此接口的对象都可以导出成文件的一行
 */
public interface IFileExport {
	public String export();
}
