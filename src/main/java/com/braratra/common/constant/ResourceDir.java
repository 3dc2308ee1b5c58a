/*
 * Names of the upload folders and the separator between path segments, for example resources, "/"
 * and adt.
 */
package com.braratra.common.constant;

public interface ResourceDir {

	/**资源存放文件夹*/
	public static final String UPLOAD_FILE_DIRECTORY = "resources";
	/**文件分隔符*/
	public static final String FILE_PATH_SEPARATOR = "/";
	
	/**商品资源路径*/
	public static final String FILE_DIR_PRODUCTOFFERING = "productoffering";
	
	/**资讯资源路径*/
	public static final String FILE_DIR_INFORMATION = "information";
	
	/**广告路径*/
	public static final String FILE_DIR_ADVERTISEMENT = "adt";
	
	/**用户资源路径*/
	public static final String FILE_DIR_USER = "user";
	/**编辑器生成的应用需要用到的图片的路径**/
	public static final String HTML_IMAGE="htmlImage";
}
