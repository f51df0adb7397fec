/*
 * Gates messages by a level threshold and forwards accepted prints through the inherited
 * null-checked delegate.
 */
package logger;

import logger.core.NullCheckedPrinter;
import logger.core.Printer;

/**
 * Printer sugar to apply threshold-level filtering.
 *
 */
public final class ThresholdFilter extends NullCheckedPrinter {
	
	public final int minLevel;
    public final boolean enabledAboveLevel;
    
    public ThresholdFilter(Printer printer, int level, boolean enabledAbove) {
        super(printer);
        minLevel = level;
        enabledAboveLevel = enabledAbove;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
    	// Below minLevel the answer is always false; at or above it the flag decides, so a false
    	// flag rejects every priority.
    	if(priority >= minLevel) {
    		return enabledAboveLevel;
        }
        return false;
    }
}
