/*
 * Holds the server host and port, the base URL built from them, and the relative API paths for
 * login, password, version, user info, detection, popular science, messages and customer service.
 * It also holds the local download root under external storage and mutable login fields.
 */
package lyh.jshzw.com.lyh.consts;

import android.os.Environment;

public class Constants {
    // 基础服务器地址
    public static String serviceIP = "203.0.113.10";
    /**
     * Kept as a string because it is concatenated straight into BASE_URL.
     */
    public static String servicePort = "80";
    public static String BASE_URL = "http://" + serviceIP + ":" + servicePort;

    //登录
    public static final String LOGIN_URL = "/api/User/Login";
    //修改密码
    public static final String UPDATEPASS_URL = "/api/User/UpdatePassword";

    //获取最新版本号
    public static final String UPDATEVERSION_URL =  "/api/User/Version";
    //用户详细信息
    public static final String USERINFO_URL =  "/api/User/UserInfo";
    //检测历史列表
    public static final String ORGANHISTORYLIST_URL =  "/api/OrganDetection/OrganHistory";
    //检测列表
    public static final String ORGANDATECTIONLIST_URL =  "/api/OrganDetection/List";
    //科普列表
    public static final String POPULARSCIENCELIST_URL =  "/api/PopularScience/List";

    //当前未读的消息数
    public static final String MESSAGECOUNT_URL =  "/api/Message/ListCount";

    //设置已读
    public static final String READMESSAGE_URL =  "/api/Message/Read";


    //文件下载地址
    public static final String FILE_PATH = "/lyh/download";//使用局部标记 防止文件污染
    //加载SD卡目录
    public static final String ROOT_FILE_PATH = Environment.getExternalStorageDirectory()
            .toString() + FILE_PATH; // 下载总的根目录
    //登录服务号
    public static String USER_NAME = "";
    public static String PWD = "YOUR_PASSWORD";

    // 临时设定dialog加载次数
    public static int firstLoadDialog = 0;

    /**
     * 消息列表
     */
    public static final String MYMESSAGELIST_URL =  "/api/Message/List";

    /**
     * 客服消息列表
     */
    public static final String CUSTOMERSERVICETALKLIST_URL =  "/api/CustomerServiceMessage/Last";
    /**
     * 提交消息
     */
    public static final String CUSTOMERSERVICETALKADD_URL =  "/api/CustomerServiceMessage/Add";
    /**
     * 结束消息
     */
    public static final String CUSTOMERSERVICETALKFINISH_URL =  "/api/CustomerServiceMessage/Finish";
}
