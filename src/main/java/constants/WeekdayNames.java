/*
 * A constant table indexed 0 to 6 that gives the stored weekday value for each position; the class
 * cannot be instantiated.
 */
package constants;

/**
 * The weekday values a timer stores, Sunday first: "1" is Sunday, "2" Monday ... "7" Saturday.
 */
public final class WeekdayNames {
    public static final String[] NAMES = {"1", "2", "3", "4", "5", "6", "7"};

    private WeekdayNames() {
    }
}
