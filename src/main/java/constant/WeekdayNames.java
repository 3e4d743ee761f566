/*
 * Constant array lookup; values outside 1 to 7 throw ArrayIndexOutOfBoundsException.
 */
package constant;

/**
 * The weekday labels for the timer values 1 to 7 (Sunday first): NAMES[value - 1].
 */
public final class WeekdayNames {
    public static final String[] NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private WeekdayNames() {
    }
}
