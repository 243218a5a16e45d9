package lyh.jshzw.com.lyh.util;

import java.io.File;

public class FileUtils {

    /**
     * Deletes everything inside the folder, keeping the folder itself.
     */
    public static void clearCache(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            SdcardUtils.deleteFolder(file.getAbsolutePath());
        }
    }
}
