package logger.crash;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance = new CrashHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
    }
}
