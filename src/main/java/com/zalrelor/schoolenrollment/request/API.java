/*
 * Collects the server base addresses, the web page URLs built on the production host, and the
 * string result codes that server replies are compared against. URLs ending in '?' or '=' expect
 * the caller to append the query string or the id.
 */
package com.zalrelor.schoolenrollment.request;

public class API {
    public static final String WEBHOSTTEST = "http://10.0.15.8:8771";
    /**
     * Every page URL below is built on WEBHOSTPRO; APPSERVERVERSION holds the same address.
     */
    public static final String WEBHOSTPRO = "http://app.enrollment.example:9888";
    public static final String APPSERVERVERSION = "http://app.enrollment.example:9888";
    //职位地址
    public static final String WEBURL = WEBHOSTPRO + "/job/jobDetail?";
    //资讯地址
    public static final String NEWSWEBURL = WEBHOSTPRO + "/informationDetail?";
    //合作企业
    public static final String SCHOOLWEBURL = WEBHOSTPRO + "/projectDetail?";
    //合作企业详情
    public static final String SCHOOLWEBURLDETAILURL = WEBHOSTPRO + "/projectDetail?projectId=";
    //发布职位页面地址
    public static final String PUBLICJOBDETAILURL = WEBHOSTPRO + "/public/jobDetail?jobId=";
    //返回码-SUCCESS
    public static final String SUCCESS_CODE = "10000";
    //返回码-请登录
    public static final String TOKENFALIR = "10001";
    //返回码-操作异常
    public static final String SUCCESS_ERRORCODE = "10002";
    //返回码-暂未开放
    public static final String SUCCESS_NONECODE = "10011";

    /**
     * These flags are static final constants, so any branch on them is fixed when the code is
     * compiled.
     */
    public static final boolean isTest = false;

    public static final boolean isH5Test = false;

    //本地url
    public static final String H5HostTest = "http://192.168.30.103:8088";

}
