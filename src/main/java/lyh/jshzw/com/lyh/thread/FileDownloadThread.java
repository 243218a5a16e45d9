/*
 * Downloads one file from a URL into ApplicationGlobal.downloadPath on a background thread,
 * reporting start, progress, completion and failure to a Handler. run calls downFile, which opens
 * the connection, requires a known positive length, replaces any existing file of the same name
 * and copies the stream in reads of up to 4096 bytes, sending a progress message after each read.
 * Another thread can call stopDownload to end the copy loop early. sendIntMsg and sendStringMsg
 * build the Handler messages, tagging their bundles with the id under "imageId".
 */
package lyh.jshzw.com.lyh.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import lyh.jshzw.com.lyh.consts.ApplicationGlobal;
import lyh.jshzw.com.lyh.util.DebugUtil;

/***
 * 下载文件
 */
public class FileDownloadThread extends Thread{

    /**
     * Handler codes: down_start total size under FileSizeKey, update_progress bytes so far under
     * DownLoadSizeKey, down_reboot saved path under FilePathKey with "imageId", down_error failure.
     */
    private Handler mHandler;
    private String url;//下载地址
    private String fileName;//下载文件名
    private String id;

    public final static String DownLoadSizeKey = "downLoadFileSize";//正在下载的大小
    public final static String FileSizeKey = "fileSize";//下载的总大小
    public final static String FilePathKey = "FilePath";//保存位置
    /**
     * Volatile so that a stopDownload call made from another thread is seen by the copy loop; it
     * starts true and nothing sets it back.
     */
    private volatile boolean startDownload=true;

    public FileDownloadThread(Handler handler, String url, String fileName,String id) {
        mHandler = handler;
        this.url = url;
        this.fileName = fileName;
        this.id=id;
    }

    @Override
    public void run() {
        try {
            downFile();//下载
        } catch (Exception e) {
            e.printStackTrace();
            // downFile has already sent down_error before rethrowing, so on failure the handler
            // receives it twice.
            mHandler.sendEmptyMessage(ApplicationGlobal.down_error);
        }
    }

    private void downFile() throws Exception {
        int fileSize;//文件总大小
        InputStream is = null;//输入流
        FileOutputStream fos = null;//输出流
        try {
            URL realUrl = new URL(url);//转成URL
            URLConnection localURLConnection = realUrl.openConnection();
            localURLConnection.connect();
            is = localURLConnection.getInputStream();
            fileSize = localURLConnection.getContentLength();//获取到文件大小
             // A length of -1, as for a response without a Content-Length header, aborts the
             // download here through the catch below, before any file is created.
             if (fileSize <= 0) {
                 throw new RuntimeException("无法获知文件大小 ");
             }
             if (is == null) {
                 throw new RuntimeException("stream is null");
             }
             File basePath=new File(ApplicationGlobal.downloadPath);
             if(!basePath.exists()){
                 basePath.mkdirs();
             }
             File downloadFile=new File(ApplicationGlobal.downloadPath+fileName);
            // Deleting first means the new bytes never mix with an old copy of the same name.
            if (downloadFile.exists()) {//如果已经存在相同文件，先删除
                downloadFile.delete();
            }
            fos = new FileOutputStream(ApplicationGlobal.downloadPath+fileName);//创建下载文件的文件输出流
            int downLoadFileSize = 0;//用于标记当前已经下载的大小
            sendIntMsg(ApplicationGlobal.down_start, FileSizeKey , fileSize,"");//将大小通过Handler传给主界面并且显示
            byte[] buf = new byte[4096];//设置缓存大小
            int numread;//表示每次传输的大小
            //一边读一边写
            while ((numread = is.read(buf)) != -1) {
                fos.write(buf, 0, numread);//写进本地文件里
                // The running total counts the bytes actually read, since read can return fewer
                // than 4096; a 10000-byte file might report 4096, 8192, then 10000, with one
                // update_progress message per read.
                downLoadFileSize += numread ;//更新下载进度
                sendIntMsg(ApplicationGlobal.update_progress, DownLoadSizeKey, downLoadFileSize,"");
                // The flag is checked only after a chunk is written and reported, so a stop takes
                // effect at the next read boundary, with up to one more chunk on disk.
                if (startDownload == false) {
                    break;
                }
            }
            // A stopped download keeps the partial file on disk and sends neither down_reboot nor
            // down_error.
            if (startDownload) {
                //下载完成
                sendStringMsg(ApplicationGlobal.down_reboot, FilePathKey, ApplicationGlobal.downloadPath+fileName,id);
            }else {
                //停止下载
                this.interrupt();
            }


        } catch (Exception e) {
            e.printStackTrace();
            // The key is null, so sendIntMsg attaches no Bundle and this message carries only the
            // down_error code; the rethrow lets run see the failure as well.
            sendIntMsg(ApplicationGlobal.down_error, null, -1,id);//失败
            throw e;
        } finally {
            // Each stream is closed in its own try, so a failed close of one still lets the other
            // close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                    DebugUtil.e("tag", "error: " + ex.getMessage());
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                    DebugUtil.e("tag", "error: " + ex.getMessage());
                }
            }
        }
    }


    private void sendIntMsg(int flag, String key, int value,String id) {
        Message msg = Message.obtain();//主要是为了提高性能
        msg.what = flag;
        if (key != null) {
            Bundle data = new Bundle();
            data.putInt(key, value);
            data.putString("imageId",id);
            msg.setData(data);
        }
        mHandler.sendMessage(msg);
    }

    private void sendStringMsg(int flag, String key, String value,String id) {
        Message msg = Message.obtain();
        msg.what = flag;
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString("imageId",id);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }


    public void stopDownload(){
        startDownload=false;
    }
}
