/*
 * Global mutable settings for the bank payment interface, filled in by setConfig and read through
 * the static fields.
 */
package com.braratra.common.ccb;

public class CcbConfig {
    public static String merchantid = "";// 商户号
    public static String posid = "";// 商户柜台代码
    public static String branchid = "";// 分行代码
    public static String curcode = "01";// 币种
    public static String txcode = "";// 交易代码
    public static String type = "1";// 接口类型
    public static String bankUrl = "";// 建行接口地址
    public static String pub = "";// 建行公钥

    /**
     * Overwrites six fields; curcode and type keep their defaults of "01" and "1".
     */
    public static void setConfig(String MERCHANTID, String POSID, String BRANCHID, String TXCODE, String BANKURL, String PUB) {
        merchantid = MERCHANTID;
        posid = POSID;
        branchid = BRANCHID;
        txcode = TXCODE;
        bankUrl = BANKURL;
        pub = PUB;
    }
}
