/*
 * Keeps the JPush push state in line with the saved push switch each time the service is started,
 * and on destruction calls ServiceUtil.openPushService with itself before leaving the foreground.
 * Binding returns null, so clients can only start it. All work happens in onStart, which reads the
 * shared preferences held by MyApplication.
 */
package lyh.jshzw.com.lyh.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.consts.MyApplication;
import lyh.jshzw.com.lyh.util.ServiceUtil;

public class AutoStartService extends Service {
    public SharedPreferences sp;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {


        sp = MyApplication.getSharePre();
        boolean pushSwitch = sp.getBoolean(ApplicationGlobal.PUSHSWITCH, true);
        //默认打开，当保存为true时，需要开启，当保存为false时，需要关闭
        if (pushSwitch) {
            // Each branch checks the current push state first, so a repeated start only resumes or
            // stops push when that state differs from the switch.
            if(JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this);
            }
        } else {
            if(!JPushInterface.isPushStopped(this)) {
                JPushInterface.stopPush(this);
            }
        }
        System.out.println("推送服务启动了");
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        System.out.println("推送服务挂掉了");
        ServiceUtil.openPushService(this);
        stopForeground(true);
        super.onDestroy();
    }


}
