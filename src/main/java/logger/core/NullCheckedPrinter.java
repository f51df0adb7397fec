/*
 * Holds a delegate Printer that must not be null, forwards println to it unchanged, and leaves
 * isLoggable to subclasses.
 */
package logger.core;

public abstract class NullCheckedPrinter implements FilteredPrinter {
    public final Printer printer;

    public NullCheckedPrinter(Printer printer) {
        // Fails fast at construction instead of at the first println.
        if(printer == null)
        	throw new NullPointerException();

        this.printer = printer;
    }

    @Override
    public void println(int level, String tag, String message) {
        printer.println(level, tag, message);
    }
}
