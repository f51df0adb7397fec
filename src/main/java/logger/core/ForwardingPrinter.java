/*
 * Base for filters that holds a required delegate Printer and forwards each println to it
 * unchanged, leaving isLoggable to subclasses.
 */
package logger.core;

public abstract class ForwardingPrinter implements FilteredPrinter {
    public final Printer printer;

    public ForwardingPrinter(Printer printer) {
        // Failing here means println never dereferences a null delegate.
        if(printer == null)
        	throw new NullPointerException();

        this.printer = printer;
    }

    @Override
    public void println(int level, String tag, String message) {
        printer.println(level, tag, message);
    }
}
