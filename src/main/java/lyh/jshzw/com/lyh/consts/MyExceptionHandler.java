/*
 * Installs a process-wide handler for uncaught exceptions that records each crash and then hands
 * it on. create builds the single instance, whose constructor saves the previous default handler
 * and registers itself in its place. On a crash, uncaughtException gathers app and device details,
 * turns the throwable into stack-trace text and takes the exception's simple class name from the
 * first line. It appends the text to a daily log file through getStream and writeLog, tries to
 * show a Toast, and finally passes the exception to the saved handler, or prints it when there is
 * none.
 */
package lyh.jshzw.com.lyh.consts;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import lyh.jshzw.com.lyh.util.DeviceUtil;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
	
	private static final String TAG = "MyExceptionHandler";
	private static MyExceptionHandler instance = null;

	/**
	 * Must be declared before logPath, because static fields initialise in order and
	 * getLogFileName uses this formatter.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Fixed when the class loads, so a process that runs past midnight keeps writing to the
     * earlier day's file. Computing it also initialises ApplicationGlobal.
     */
    public static String logPath = getLogFileName();
    
    public boolean openUpload = true;
    Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
			}
		}
		
	};

	private Context mContext;
	private String stackTrace = "";
	private String message = "";
	private String type = "";

	private String imsi = "";
	private String appVersion = "";
	private String systemVersion = "";
	private String systemCategory = "android";
	private String moblie="";
	private String network = "";

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

	/**
	 * The old default is read before this handler is installed; in the other order it would save
	 * itself, and the final delegation would call itself. The application context is kept so that
	 * no activity is held.
	 */
	private MyExceptionHandler(Context cxt) {
		mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		mContext = cxt.getApplicationContext();
	}

	/**
	 * Only the first call creates and registers the handler; later calls return that instance and
	 * ignore their context.
	 */
	public static synchronized MyExceptionHandler create(Context cxt) {
		if (instance == null) {
			instance = new MyExceptionHandler(cxt);
		}
		return instance;
	}
	
	/**
	 * A null throwable gives an empty string. The array's toString is only a fallback; on success
	 * it is replaced by the full printStackTrace text, cause chain included.
	 */
	public static String FormatStackTrace(Throwable ex) {
		if (ex == null) {
			return "";
		}
		String result = ex.getStackTrace().toString();
		try
		{
		    Writer writer = new StringWriter();
		    PrintWriter printWriter = new PrintWriter(writer);
		    ex.printStackTrace(printWriter);
		
		    printWriter.flush();
		    writer.flush();
		
		    result = writer.toString();
		    printWriter.close();

		    writer.close();
		}
		catch (IOException e)
		{
		    e.printStackTrace();
		}catch(Exception e){
		}
	    return result;
	}

	
	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try{
			savePhoneInfo();
			stackTrace = FormatStackTrace(ex);


			// For example, a first line of java.lang.IllegalStateException: bad gives
			// java.lang.IllegalStateException, then .IllegalStateException, then
			// IllegalStateException. Any throw in this block, such as a substring index of -1,
			// skips the remaining steps including the log write and goes to the catch.
			String type = stackTrace.substring(0,stackTrace.indexOf(":"));
			type = type.substring(type.lastIndexOf("."),type.length());
			this.type = type.substring(1, type.length());
			message = ex.getMessage();

			this.imsi = DeviceUtil.getIMSI(mContext);
			writeLog(stackTrace);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				Toast.makeText(mContext, "很抱歉，程序出错，即将退出:\r\n" + ex.getLocalizedMessage(), Toast.LENGTH_LONG)
				.show();
			}catch(Exception e){
				// 没有消息循环的线程上无法弹出Toast
				e.printStackTrace();
			}

			if (mDefaultCrashHandler != null) {
				// 如果有默认的handler，则让默认的处理
				mDefaultCrashHandler.uncaughtException(thread, ex);
			} else {
				// 否则，简单打出异常信息
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Gives logBaseFold + userLog/ + the date as yyyy-MM-dd + .txt, so there is one file per day.
	 */
	public static String getLogFileName() {
		return   ApplicationGlobal.logBaseFold +
				ApplicationGlobal.LogFlag + File.separator +
				String.format("%1$s.txt", sdf.format(new Date()));
	}

	/**
	 * Creates any missing parent folders and the file, then opens it for appending; any exception
	 * is printed and null is returned.
	 */
	private static OutputStream getStream(String path) {
		OutputStream out = null;
	    try
	    {
	        File fLog = new File(path);
	        if (!fLog.exists())
	        {
	            fLog.getParentFile().mkdirs();
	            fLog.createNewFile();
	        }
		    out = new FileOutputStream(path, true);
	    }
	    catch(Exception ex)
	    {
	        ex.printStackTrace();
	    }
	    return out;
	}
	
    /**
     * Appends the text as bytes in the default charset and closes the stream in finally; a null
     * stream is logged and nothing is written.
     */
    private static void writeLog(String logMessage)
    {
	  	OutputStream out = getStream(logPath);
	  	if (null == out)
	  	{
	  		Log.e(TAG, "write file log FAILED!(could not get stream)");
	  		return;
	  	}
	  	
	  	try
	  	{
	  		out.write(logMessage.getBytes());
	  		out.flush();
	  	}
	  	catch (IOException e)
	  	{
	  		Log.e(TAG, "write file log FAILED!(write to stream exception)");
	  		e.printStackTrace();
	  	}
        finally{
            try
            {
                out.close();
            }catch(Exception e){
                e.printStackTrace();
    	  	}
         }
    }


	/**
	 * Throws NameNotFoundException if the package lookup fails; uncaughtException catches it,
	 * which also skips the log write.
	 */
	private void savePhoneInfo() throws PackageManager.NameNotFoundException {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
				PackageManager.GET_ACTIVITIES);
		appVersion = pi.versionName;
		systemVersion = android.os.Build.VERSION.RELEASE;
		moblie = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
	}

	private String getDataTime(String dateFormat) {
		SimpleDateFormat df = new SimpleDateFormat(dateFormat);
		return df.format(new Date());
	}

}
