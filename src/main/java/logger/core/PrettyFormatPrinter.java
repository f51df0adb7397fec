/*
 * Formats one log record into prefixed text and hands it to a LogSink, which is logcat by default.
 * Builder fills in defaults and passes its values to the private constructor. println builds a
 * prefix of optional epoch millis, formatted date, level letter and tag, and repeats it on every
 * line of the message. It may run the text through a Transformer before sending it with the
 * combined tag.
 */
package logger.core;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.databinding.BindingAdapters;
import logger.transform.Transformer;

public class PrettyFormatPrinter implements Printer {

    public static final String lineSeparator = System.getProperty("line.separator");

    /**
     * The same Date object is reused for every record; println resets it to the current time
     * before formatting.
     */
    public final Date date;
    public final SimpleDateFormat dateFormat;
    public final LogSink sink;
    public final boolean showTimestampMillis;
    public final Transformer transformer;
    public final String tag;

    private PrettyFormatPrinter(Builder builder) {
        this.date = builder.date;
        this.dateFormat = builder.dateFormat;
        this.sink = builder.sink;
        this.showTimestampMillis = builder.showTimestampMillis;
        this.transformer = builder.transformer;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void println(int level, String tag, String msg) {
        // An empty tag, or one equal to this printer's tag, gives the printer tag alone; otherwise
        // the two are joined, for example PRETTY_LOGGER and Net give PRETTY_LOGGER-Net.
        String finalTag = BindingAdapters.isEmpty(tag) || BindingAdapters.areEqual(this.tag, tag) ? this.tag : this.tag + '-' + tag;

        date.setTime(System.currentTimeMillis());
        StringBuilder return_builder = new StringBuilder();
        if(showTimestampMillis) {
            return_builder.append(date.getTime());
            return_builder.append(" ");
        }
        return_builder.append(dateFormat.format(date)).append(" ");

        String level_string;

        // Log.VERBOSE through Log.ASSERT each map to one letter, for example Log.INFO gives I; any
        // other level prints as UNKNOWN.
        switch(level) {
            case Log.VERBOSE:
                level_string = "V";
                break;
            case Log.DEBUG:
                level_string = "D";
                break;
            case Log.INFO:
                level_string = "I";
                break;
            case Log.WARN:
                level_string = "W";
                break;
            case Log.ERROR:
                level_string = "E";
                break;
            case Log.ASSERT:
                level_string = "A";
                break;
            default:
                level_string = "UNKNOWN";
                break;

        }
        return_builder.append(level_string).append("/").append(finalTag).append(" ");

        StringBuilder printer_contents = new StringBuilder();
        printer_contents.append(return_builder);
        if(msg.contains(lineSeparator)) {
            // Each line separator is followed by the prefix again, so every line of a multi-line
            // message, such as a stack trace, carries the same prefix as the first.
            msg = msg.replace(lineSeparator, lineSeparator + return_builder.toString());
        }
        printer_contents.append(msg);

        printer_contents.append(lineSeparator);
        String res = null;
        try {
            // Trailing whitespace is trimmed and one \n appended, so each record ends in a single
            // newline. The text is encoded with the default charset and decoded as UTF-8.
            String unicodeString = new String((printer_contents.toString().trim() + "\n").getBytes(), "UTF-8");
            // Transform
            //
            synchronized(this) {
                if(transformer != null) {
                    try {
                        // A throwing transformer is only reported, and the untransformed text is
                        // still sent.
                        unicodeString = transformer.transform(unicodeString);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            res = unicodeString;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // res stays null only when the UTF-8 decode throws; then the untrimmed, untransformed text
        // is sent.
        if(res == null) {
            sink.println(level, finalTag, printer_contents.toString());
        } else {
            sink.println(level, finalTag, res);
        }
    }

    /**
     * Fields are public and set directly before build, and build writes its defaults back into
     * this builder.
     */
    public static final class Builder {
        public boolean showTimestampMillis = true;
        public String tag = "PRETTY_LOGGER";

        public Date date;
        public SimpleDateFormat dateFormat;
        public LogSink sink;
        public Transformer transformer;

        private Builder() {
        }

        /**
         * The printer; an unset date, date format or sink gets its default (now, "yyyy.MM.dd HH:mm:ss.SSS", logcat).
         */
        public PrettyFormatPrinter build() {
            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
            }
            if (sink == null) {
                sink = new LogcatSink();
            }
            return new PrettyFormatPrinter(this);
        }
    }
}
