/*
 * Checks the logger the application sets up when Robolectric starts it: a dispatched line has to
 * reach both logcat, read through ShadowLog, and a file in the app's log folder; formatted lines
 * have to keep their throwable and multi-line messages have to print each line; and the disk
 * handler has to prune a folder by age and size when it is built. The writing to files happens on
 * its own thread, so the file check polls instead of reading once.
 */
package com.nortevik.arizesetup.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.os.HandlerThread;
import android.util.Log;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import logger.core.DiskConfig;
import logger.core.HandlerLogSink;
import logger.core.LoggerHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The logger MyApplication sets up: logcat and the log files under Android/data/&lt;package&gt;/log. */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    private static File logFolder(Application app) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/log");
    }

    /** The text of the folder's files, once one holds the wanted text (the writing runs on its own thread). */
    private static String filesContaining(File folder, String wanted) throws Exception {
        String all = "";
        // Rereads every file each round, up to 100 rounds of 50 ms, and returns whatever was read
        // last, so on a time-out the assertion prints the files' text.
        for (int i = 0; i < 100 && !all.contains(wanted); i++) {
            Thread.sleep(50);
            StringBuilder text = new StringBuilder();
            File[] files = folder.listFiles();
            // listFiles gives null while the folder does not exist yet, before the first write
            // creates it.
            if (files != null) for (File f : files) text.append(new String(Files.readAllBytes(f.toPath())));
            all = text.toString();
        }
        return all;
    }

    @Test
    public void aLogLineGoesToLogcatAndToTheLogFile() throws Exception {
        LoggerHolder.logger.dispatch(Log.INFO, "Unit", "hub HUB0A1010001 bound", null);

        // The logcat line is expected to carry the I/ level prefix together with the text.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("I/") && l.msg.contains("hub HUB0A1010001 bound")));
        String files = filesContaining(logFolder(RuntimeEnvironment.getApplication()), "hub HUB0A1010001 bound");
        assertTrue(files, files.contains("hub HUB0A1010001 bound"));
    }

    @Test
    public void aFormattedLineKeepsItsThrowableAndEveryLineIsPrinted() {
        LoggerHolder.logger.logFormatted(Log.ERROR, new IllegalStateException("socket closed"), "upload of %s failed", "log");
        // The check below looks for the second line of the message prefixed with the tag, so each
        // line of a multi-line message has to be logged with the tag.
        LoggerHolder.logger.dispatch(Log.INFO, "UnitActivity$Loader", "units loaded\nA-101 A-102", null);

        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("upload of log failed")
                && l.msg.contains("IllegalStateException: socket closed")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("UnitActivity$Loader A-101 A-102")));
    }

    @Test
    public void theLogFolderDropsFilesOlderThanAWeekAndKeepsUnderItsSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A folder in the cache directory, apart from the app's log folder, so only the files made
        // here count toward the size limit.
        File folder = new File(app.getCacheDir(), "prune-log");
        folder.mkdirs();
        File old = new File(folder, "Arize_2020-01-01.log");
        Files.write(old.toPath(), new byte[10]);
        // Eight days old: past the one-week limit, so it has to go whatever the folder's size.
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        File recent1 = new File(folder, "Arize_recent1.log");
        File recent2 = new File(folder, "Arize_recent2.log");
        Files.write(recent1.toPath(), new byte[600]);
        Files.write(recent2.toPath(), new byte[600]);
        // The order of listFiles is not fixed, so the ages are set on the order it gave and the
        // assertions refer to listed[0] rather than to recent1.
        File[] listed = folder.listFiles((d, name) -> name.contains("recent")); // in the folder's own order
        // listed[0] is 1 hour old and listed[1] 2 days old: both are within a week, but 600 + 600
        // = 1200 bytes exceed the 1000-byte limit, so dropping the older one leaves 600.
        listed[0].setLastModified(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1));
        listed[1].setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        HandlerThread thread = new HandlerThread("log");
        thread.start();

        // as MyApplication builds it, with a size limit of 1000 bytes
        new HandlerLogSink.DiskLogHandler(thread.getLooper(), folder.getPath(), "Arize", app, new DiskConfig(0L, 1000L));
        // The assertions follow the constructor at once, so the pruning and today's file are
        // expected to be in place when it returns.
        thread.quit();

        assertFalse(old.exists());
        // Exactly one of the two recent files may survive the size limit.
        assertEquals(1, Arrays.stream(new File[] {recent1, recent2}).filter(File::exists).count());
        assertTrue("the older log goes first", listed[0].exists());
        File[] today = folder.listFiles((d, name) -> !name.contains("recent"));
        assertNotNull(today);
        assertEquals(1, today.length);
        assertTrue("today's log file starts with the device info", today[0].length() > 0);
    }
}
