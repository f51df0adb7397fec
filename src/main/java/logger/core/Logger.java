package logger.core;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BindingAdapters;

/**
 * Custom logger that dispatches messages to the registered filtered printers.
 *
 */
public class Logger {

    // ThreadLocal to tag
    //
    public final ThreadLocal<String> tags = new ThreadLocal<String>();
    
    // FilteredPrinter list
    //
    public final List<FilteredPrinter> printers = new ArrayList<>();

    // Log it and dispatch to other printers
    public synchronized void dispatch(int level, String tag, String message, Throwable e) {
        // Append the stack trace when an exception is given
        if(e != null && message != null) {
            // The stack trace is joined to the message after " : ".
            message = message + " : " + BindingAdapters.getStackTraceString(e);
        }
        
        if(e != null && message == null) {
            message = BindingAdapters.getStackTraceString(e);
        }
        
        // Replace an empty message
        if(BindingAdapters.isEmpty(message)) {
            // Printers therefore never receive a null or empty message.
            message = "Empty/NULL log message";
        }
        
        for(FilteredPrinter p : printers) {
            // Each printer filters on its own, so one call may reach several printers or none.
            if(p.isLoggable(level, tag)) {
                p.println(level, tag, message);
            }
        }
    }

    /**
     * The thread's tag is one-shot: it is read and cleared here, so it applies only to the next
     * call on that thread.
     */
    public final synchronized void logFormatted(int level, Throwable t, String message, Object... args) {
        if(message == null) {
            throw new NullPointerException();
        }
        
        String tag = tags.get();
        if(tag != null) {
            tags.remove();
        }
        if(args != null && args.length > 0) {
            // Without args the text is not formatted, so a bare "%" passes through unchanged.
            message = String.format(message, args);
        }
        dispatch(level, tag, message, t);
    }
}
