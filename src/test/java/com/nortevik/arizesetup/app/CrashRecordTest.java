/*
 * Checks the crash handler the application installs when it starts: an exception thrown on a plain
 * worker thread has to reach it, be logged, and leave exactly one crash_ record naming both the
 * thread and the exception.
 */
package com.nortevik.arizesetup.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import logger.crash.CrashHandler;
import logger.crash.CrashLogStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** An uncaught exception, caught by the CrashHandler the app installs and recorded through CrashLogStore. */
@RunWith(RobolectricTestRunner.class)
public class CrashRecordTest {

    @Test
    public void anUncaughtExceptionIsLoggedAndRecordedInTheCrashFolder() throws Exception {
        // Robolectric starts the application before the test runs, so the handler has to be the
        // default already.
        assertEquals(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("hub list lost");
        }, "unit-refresh");
        worker.start();
        // join returns only after the thread has ended, and the uncaught handler runs on that
        // thread before it ends, so the record can be read without polling.
        worker.join();

        File[] records = new File(CrashLogStore.instance.dirPath).listFiles((d, name) -> name.startsWith("crash_"));
        assertNotNull(records);
        assertEquals(1, records.length);
        String record = new String(Files.readAllBytes(records[0].toPath()));
        assertTrue(record, record.contains("Thread: unit-refresh"));
        assertTrue(record, record.contains("java.lang.IllegalStateException: hub list lost"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Uncaught exception in thread unit-refresh")));
    }
}
