/*
 * Pairs a print call with a level-and-tag check that decides loggability.
 */
package logger.core;

public interface FilteredPrinter 
{
    void println(int level, String tag, String message);

    boolean isLoggable(int level, String tag);
}
