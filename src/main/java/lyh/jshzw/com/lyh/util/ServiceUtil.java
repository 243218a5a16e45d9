/*
 * Starts AutoStartService only when the activity manager lists no running service with its class
 * name, so repeated calls send no new start request while a match is listed.
 */
package lyh.jshzw.com.lyh.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import lyh.jshzw.com.lyh.service.AutoStartService;

public class ServiceUtil {

	// 开启服务
	public static void openPushService(Context context) {
		Intent pushService = new Intent(context, AutoStartService.class);
		// Must match the service's fully qualified class name, because checkServiceIsAlive
		// compares it with the running service component's getClassName().
		String className = "lyh.jshzw.com.lyh.service.AutoStartService";
		if (!checkServiceIsAlive(context, className)) {
			context.startService(pushService);
		}
	}

	// 判断指定服务是否正在运行
	public static boolean checkServiceIsAlive(Context context,String className) {
		boolean isAlive = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> pids = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		for (RunningServiceInfo serviceInfo : pids) {
			if (className.equals(serviceInfo.service.getClassName())) {
				isAlive = true;
				break;
			}
		}
		return isAlive;
	}

}
