/*
 * Writes log lines to daily files on disk, with a Handler doing the file work on its looper
 * thread. HandlerLogSink.println only posts a Message; DiskLogHandler.handleMessage later appends
 * its text to the file for the current date. When a DiskLogHandler is constructed, it first prunes
 * the log folder by age and then by total size. It then makes sure today's file exists and starts
 * with a device-info header.
 */
package logger.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.databinding.BindingAdapters;
import logger.file.FileUtils;

public class HandlerLogSink implements LogSink {
    /**
     * println only queues messages here, so the calling thread does no file I/O, and its tag
     * argument is not forwarded.
     */
    public final Handler handler;

    public HandlerLogSink(Handler handler, DiskConfig diskConfig) {
        this.handler = handler;
    }

    @Override
    public void println(int priority, String tag, String msg) {
        // obtainMessage(what, obj) stores the priority in what and the text in obj, and
        // handleMessage reads only obj.
        handler.sendMessage(handler.obtainMessage(priority, msg));
    }

    public static class DiskLogHandler extends Handler {
        public final String logDir;
        public String fileNamePrefix = "Logger";
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        private static final SimpleDateFormat lastModifiedDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        public DiskConfig config;

        public DiskLogHandler(Looper looper, String logDir, String fileNamePrefix, Application application, DiskConfig diskConfig) {
            super(looper);
            this.logDir = logDir;
            this.fileNamePrefix = fileNamePrefix;

            config = diskConfig;
            // A zero in the config means unset: maxAge becomes 1000*60*60*24*7 = 604,800,000 ms
            // (seven days), and maxSize becomes 10*1024*1024 = 10,485,760 bytes. Both defaults are
            // written back into the passed DiskConfig.
            if(config.maxAge == 0) {
                config.maxAge = 1000 * 60 * 60 * 24 * 7;
            }
            if(config.maxSize == 0) {
                config.maxSize = 10 * 1024 * 1024;
            }

            File folder = new File(logDir);
            File[] logFiles = folder.listFiles();
            if(logFiles != null && logFiles.length != 0) {
                Arrays.sort(logFiles, new FileAgeComparator());

                for(int i=0; i<logFiles.length; i++) {
                    Log.i("NewestDiskLogStrategy", logFiles[i].getName());
                    Log.i("NewestDiskLogStrategy", "lastModified = "+new Date(logFiles[i].lastModified()));
                }
            }


            synchronized(this) {
                File folder_in = new File(logDir);
                if(folder_in.exists()) {
                    File[] children = folder_in.listFiles();
                    for(File file : children) {
                        // Deletes each file last modified more than maxAge ago; with the seven-day
                        // default, a file last written eight days ago is removed.
                        if(System.currentTimeMillis() - file.lastModified() > config.maxAge) {
                            file.delete();
                        }
                    }
                    // The folder is listed again after age pruning and sorted with the oldest file
                    // first, so the size pass removes the oldest remaining files first.
                    File[] children_for = folder_in.listFiles();
                    Arrays.sort(children_for, new FileAgeComparator());
                    if(folder_in.exists()) {
                        Log.i("NewestDiskLogStrategy", "for before LogFolderSize = "+ FileUtils.getFolderSize(folder_in));
                        for (File aChildren_for : children_for) {
                            // Size is measured before each candidate is deleted. Files are deleted
                            // in age order while the folder exceeds maxSize, and once it drops to
                            // the limit the newer files are kept.
                            long folderSize = FileUtils.getFolderSize(folder_in);
                            if (folderSize > config.maxSize) {
                                aChildren_for.delete();
                            }
                            Log.i("NewestDiskLogStrategy", "LogFolderSize = " + folderSize);
                        }
                    }
                }
            }

            // The file is created only if it is absent, so the device-info header is written once
            // per file, as its first content.
            File logfile = getLogFile(logDir, this.fileNamePrefix);

            try {
                if(!logfile.getParentFile().exists()) {
                    logfile.getParentFile().mkdir();
                }
                if(!logfile.exists()) {
                    logfile.createNewFile();
                    appendLine(logfile, BindingAdapters.getDeviceInfo(application));
                }
            } catch(SecurityException e) {
                Log.e("NewestDiskLogStrategy", "addFileDeviceInfoHeader() " + e.getMessage());
            } catch(IOException e) {
                Log.e("NewestDiskLogStrategy", "addFileDeviceInfoHeader() " + e.getMessage());
            }
        }

        public final File getLogFile(String folderName, String fileName) {
            File folder = new File(folderName);
            if(!folder.exists()) {
                folder.mkdirs();
            }

            // The name is rebuilt from today's date on every call, for example
            // prefix_yyyy-MM-dd.log, so writes after midnight go to a new file.
            String newFileName = String.format("%s_%s.%s", fileName, dateFormat.format(new Date()), "log");
            return new File(folder, newFileName);
        }

        public final void appendLine(File target, String msg) {
            FileWriter ioWriter = null;
            try {
                // Opens in append mode and writes msg as given without adding a line separator, so
                // line endings must come from the caller.
                ioWriter = new FileWriter(target, true);
                ioWriter.append(msg);
                ioWriter.flush();
                ioWriter.close();
            } catch(IOException e) {
                if(ioWriter != null) {
                    try {
                        ioWriter.flush();
                        ioWriter.close();
                    } catch(IOException e1) {
                        /* fail silently */
                    }
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // This is where we do the actual writing
            String content = (String) msg.obj;

            // Get file
            File logFile = getLogFile(logDir, fileNamePrefix);

            // Each message opens, writes and closes the file; an IOException is swallowed in
            // appendLine and that message is lost.
            appendLine(logFile, content);
        }
    }
}
