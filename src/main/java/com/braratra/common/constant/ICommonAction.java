/*
 * Shared constants for web actions: the session key for the logged-in operator, result names and
 * URL namespace prefixes.
 */
package com.braratra.common.constant;

/**
 * 通用的Action接口
 */
public interface ICommonAction {

    /**登录保存session的key*/
    public static final String LOGIN_SESSION_KEY = "operator";

    public static final String JSON="json";

    public static final String EDIT="edit";

    public static final String RELOAD="reload";

    /**
     * All three namespaces are "/", so back office, web hall and TV share the root.
     */
    public static final String BACKSTAGE_NAMESPACE = "/"; //管理后台访问前缀

    public static final String NETHALL_NAMESPACE = "/"; //网厅访问前缀

    public static final String TVHALL_NAMESPACE = "/"; //TV访问前缀
	
}
