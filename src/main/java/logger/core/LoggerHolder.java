/*
 * Creates one Logger when the class is first initialized and exposes it statically.
 */
package logger.core;

public final class LoggerHolder {
	
    public static Logger logger;
    
    
    static {
    	logger = new Logger();
    }
}
