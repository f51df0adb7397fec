/*
 * Recursively sums the byte lengths of every regular file beneath a folder.
 */
package logger.file;

import java.io.File;

public class FileUtils {

    public static long getFolderSize(File folder_in) {
        long folderSize = 0;
        try {
            // A null listing makes the loop throw; the catch then returns the partial sum, and a
            // failing subfolder only loses its own share.
            File[] children = folder_in.listFiles();
            for (File file : children) {
                if (file.isFile()) {
                    folderSize += file.length();
                } else {
                    folderSize += getFolderSize(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folderSize;
    }
}
