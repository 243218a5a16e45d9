/*
 * Wraps file operations on external storage. An instance captures the storage root with a trailing
 * slash and appends relative names to it, while the static delete methods take full paths.
 * write2SDFromInput uses the directory and file helpers to copy a stream into a file, and
 * deleteFolder dispatches to deleteFile or deleteDirectory to remove a tree.
 */
package lyh.jshzw.com.lyh.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SdcardUtils {
	private String SDPATH;

	public String getSDPATH() {
		return SDPATH;
	}

	/**
	 * The root is read once per instance, and every instance method that takes a name appends that
	 * name directly to it.
	 */
	public SdcardUtils() {
		// 得到当前外部存储设备的目录
		SDPATH = Environment.getExternalStorageDirectory() + "/";
	}

	/**
	 * 判断SD卡是否存在
	 */
	public static boolean existSdcard() {
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;

	}

	/**
	 * 在SD卡上创建文件
	 */
	public File creatSDFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		// createNewFile returns false without error when the file already exists, so an existing
		// file is returned as is.
		file.createNewFile();
		return file;
	}

	/**
	 * 在SD卡上创建目录
	 */
	public File creatSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		// mkdir makes only the last path element and its result is ignored, so the returned File
		// may not exist.
		dir.mkdir();
		return dir;
	}

	public File creatFileDir(String path, String fileName) {
		File dir = new File(path + "/" + fileName);
		if (!dir.exists()) {
			dir.mkdir();
		}
		return dir;
	}

	/**
	 * 判断文件夹是否存在
	 */
	public boolean fileExit(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 判断文件是否存在
	 */
	public boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	/**
	 * 将一个InoutStream里面的数据写入到SD卡上的文件中
	 */
	public File write2SDFromInput(String path, String fileName, InputStream input) {
		// This returns null if the file could not be created, or after a read or write error, which
		// also deletes the partly written file.
		File file = null;
		OutputStream output = null;
		try {
			// path is joined to fileName with no separator, so it needs a trailing slash:
			// "download/" with "a.apk" gives SDPATH + "download/a.apk". The input stream is read
			// to its end but not closed here.
			creatSDDir(path);
			file = creatSDFile(path + fileName);
			output = new FileOutputStream(file);
			byte[] buffer = new byte[4 * 1024];// 缓冲到文件
			int len;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
			if (file != null) file.delete();
			file = null;
		} finally {
			try {
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public static boolean deleteFile(String fileName) {
		File file = new File(fileName);
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * 删除目录及其下的所有文件
	 * 
	 * @return 如果删除成功true否则false
	 */
	public static boolean deleteDirectory(String dir) {
		// 如果dir不以文件分隔符结尾，自动添加文件分隔符
		boolean flag = false;
		if (!dir.endsWith(File.separator)) {
			dir = dir + File.separator;
		}
		File dirFile = new File(dir);
		// A missing path, or one that names a plain file, gives false.
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// Children are removed depth first, and the loop stops at the first failure, leaving the
		// remaining entries and the directory itself in place. An empty directory skips the loop
		// and is deleted directly.
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} // 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据路径删除指定的目录或文件
	 * 
	 * @param filepath
	 * @return true 删除成功 false 删除失败
	 */
	public static boolean deleteFolder(String filepath) {
		File f = new File(filepath);
		if (!f.exists()) {
			return false;
		} else
			// 如果是文件和目录分别调用不同方法处理
			if (f.isFile()) {
				return deleteFile(filepath);
			} else {
				return deleteDirectory(filepath);
			}
	}

}
