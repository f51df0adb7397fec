package logger.crash;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.databinding.BindingAdapters;

/**
 * The folder crash reports are written to (set by the application at start) and the writing of one report.
 */
public class CrashLogStore {
    public static CrashLogStore instance;

    public String dirPath;

    /**
     * Writes the stack trace of an uncaught exception to crash_&lt;time&gt;.log in {@link #dirPath}.
     * Returns the file, or null when no folder is set or the file cannot be written.
     */
    public File save(Thread thread, Throwable throwable) {
        if (BindingAdapters.isEmpty(dirPath)) {
            return null;
        }
        File folder = new File(dirPath);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.UK).format(new Date());
        File file = new File(folder, "crash_" + time + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.append("Thread: ").append(thread.getName()).append('\n');
            writer.append(BindingAdapters.getStackTraceString(throwable));
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
