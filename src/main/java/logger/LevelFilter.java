/*
 * Decides loggability by level alone and ignores the tag, while printing passes through the
 * inherited forwarding method.
 */
package logger;

import logger.core.ForwardingPrinter;
import logger.core.Printer;

/**
 * Printer sugar to apply min-level filtering.
 *
 */
public final class LevelFilter extends ForwardingPrinter {

    public final boolean alwaysLog;
	
    public final int minLevel;

    public LevelFilter(Printer printer, boolean all, int level) {
        super(printer);
        alwaysLog = all;
        minLevel = level;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {	
    	if(alwaysLog) {
    		return true;
        } else {
            // The bound is inclusive: with minLevel 4, priority 4 passes and 3 does not.
            return priority >= minLevel;
        }
    }
}
