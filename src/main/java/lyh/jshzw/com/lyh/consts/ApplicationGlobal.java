/*
 * Collects app-wide constants: response field keys, status and result codes, the SharedPreferences
 * file name and keys, page size, logging switches, and the folders under external storage for
 * temp, download, image, cache and log files. The path strings are static fields built from one
 * another when the class is first loaded, so their declaration order matters. A later change to a
 * base name does not reach paths already built. Loading the class also calls
 * MyApplication.getSharePre() to read the stored user id for downloadPath.
 */
package lyh.jshzw.com.lyh.consts;

import android.os.Environment;

import java.io.File;

public class ApplicationGlobal {
	//数据链接信息
	public static final String PROTOCOL_SUCCESS = "true"; //协议返回结果
	public static final String CODE = "code"; //协议返回码(协议)
	public static final String MESSAGE = "msg"; //协议返回信息(协议)
	/**** MESSAGE 常量 ****/
	//1
	public static final String TOKEN_INVALID = "token not exist"; //token验证
	/**** 协议数据 常量 ****/
	public static final String DETAIL = "data";    //返回的详细数据
	public static final String ROWS  = "rows"; // 条数
	public static final String TOTALPAGE  = "total"; // 总页数

	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int NETWORKERROR = 3;

	public static final String LIST_DATA_FLAG = "succ_data";
	public static final String LIST_ITEM_DATA_FLAG = "item_data";

	public static final String SPDATANAME = "userdata";//SharedPreferences 文件名
	/**** SPDATANAME 常量值******/
	//0
	public static final String SERVERIP = "serverIP";//服务器ip地址
	//1
	public static final String SERVERPORT = "serverPORT";//服务器端口地址
	//2
	public static final String PASSWORD = "password";//密码
	//3
	public static final String NICKNAME = "nikcname";//昵称

	//4
	public static final String PUSHSWITCH = "push_switch";//推送按钮（开关按钮）
	//5 文件压缩解压
	public static String OPENFILE = "openfile";
	//6 网络状态
	public static String NETWORKNOTICE = "CheckNetWork";
	//7 本地数据缓存时间
	public static String CACHETIME = "cachetime";
	//8 用户Id
	public static String USERID = "userid";
	//9 token
	public static String TOKEN = "token";
	//10  角色
	public static String ROLE = "role";
	//11  登录账号
	public static String LOGINACCOUNT = "loginaccount";

	//12  广告Url
	public static String ADURL = "adurl";

	//13 我的关注
	public static final String MYATTENTION = "my_attention";

	/**
	 * Download states are kept as distinct ints: start 0, progress 1, error 2, reboot 3.
	 */
	public static final int update_progress = 1;
	public static final int down_start = 0;
	public static final int down_error = 2;
	public static final int down_reboot = 3;


	//登录状态的信息
	public static final int loginsucc = 202;
	public static final int loginfail = 201;

	// 返回状态
	public static final int  sub_success = 20;
	public static final int  sub_failure = 21;

	//应用程序包名
	public static String APPPACKAGENAME= "lyh.jshzw.com.lyh";

	/**
	 * Holds the same page size as the string PAGESIZE below, but as a separate mutable int, so
	 * assigning PAGE_SIZE leaves PAGESIZE unchanged.
	 */
	public static int PAGE_SIZE = 10;	//每次分页规范的得到的最大记录值

	// 分页器每一页显示的记录数
	public static final String PAGESIZE = "10";

	// 设置是否写日志文件
	public static boolean WRITELOG = false;
	public static boolean DEBUG = false;
	//application_name 应用程序名，用于创建应用程序目录
	public static String applacation_name = "lyh";
	//**********************************用于应用程序目录的创建********************************/
	/*提取sd卡根目录*/
	public static String SdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar;
	/*创建应用程序 目录*/
	public static String basePathFolder = SdCardPath + applacation_name;
	/*下载文件*/
	public static String downloadBaseFoldName = "download";
	/*操作临时文件 拍照，录音，压缩文件，解压文件用的临时文件夹*/
	public static String tempBaseFoldName = "temp";
	/*自动缓存查询数据*/
	public static String cacheBaseFoldName = "cache";
	/*自动下载图片*/
	public static String imageBaseFoldName = "imgs";
	/*操作临时文件夹 创建目录初始化*/
	public static String tempPath = basePathFolder + File.separatorChar + tempBaseFoldName + File.separatorChar;
	/**
	 * Built once at class load from the int stored under USERID, which defaults to 0 when none is
	 * stored; with no stored id the path ends in download/0/. Logging in later with another id
	 * does not change this string, because it is never recomputed.
	 */
	public static String downloadPath = basePathFolder + File.separatorChar + downloadBaseFoldName + File.separatorChar+MyApplication.getSharePre().getInt(ApplicationGlobal.USERID, 0)+ File.separatorChar;
	/**
	 * Each of these paths ends with a separator, so a file name can be appended directly;
	 * imageBaseFold plus a name gives a file inside imgs. Each relies on basePathFolder being
	 * initialised above it, since static fields initialise in textual order.
	 */
	public static String imageBaseFold = basePathFolder + File.separatorChar + imageBaseFoldName + File.separatorChar;
	public static String cachePath = basePathFolder + File.separatorChar + cacheBaseFoldName + File.separatorChar;
	//写日志文件目录
	public static String logBaseFoldName = "log";

	//日志文件标志
	public static String LogFlag = "userLog";
	/*写日志文件夹路径*/
	public static String logBaseFold = basePathFolder + File.separatorChar + logBaseFoldName + File.separatorChar;

}
