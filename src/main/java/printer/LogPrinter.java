/*
 * The single call a log destination implements, made once per entry.
 */
package printer;

/**
 * Takes one log entry: its level (android.util.Log's levels), tag and message.
 */
public interface LogPrinter {
    void log(int level, String tag, String msg);
}
