/*
 * Flips one day of a weekday selection each time an Rx event arrives. The day's label toggles its
 * selected state, the matching WeekdayNames entry is removed from or added to the day list, and an
 * icon is hidden. The label's state before the flip decides whether the entry is removed or added,
 * so the list and the labels stay matched as long as they start out matched.
 */
package app.ui;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import constants.WeekdayNames;

import java.util.List;

/**
 * Toggles one day in the shared selection list and flips its label. Variant 0 to 5 picks NAMES[variant +
 * 1], any other value NAMES[0]: 0 gives NAMES[1], 5 gives NAMES[6], 6 gives NAMES[0].
 */
public final class WeekdayToggleConsumer implements Consumer {
    /**
     * Negative values also take the default branch, so -1 behaves the same as 6.
     */
    public final int variant;
    /**
     * Hidden on every toggle and never shown again by this class; ResetSelectionConsumer makes it
     * visible again after selecting all days.
     */
    public final ImageView icon;
    public final TextView dayView;
    /**
     * Changed in place, so it must support add and remove. A fixed-size list, such as one from
     * Arrays.asList, would throw.
     */
    public final List selectedDays;


    @Override
    public final void accept(Object obj) {
        switch ((this.variant)) {
            case 0: {
                ImageView icon = this.icon;
                TextView dayView = this.dayView;
                List selectedDays = this.selectedDays;
                Unit resultEvent = (Unit) obj;
                icon.setVisibility(View.GONE);
                // A selected label means the day is currently chosen, so its entry is removed. For
                // example, a selected label for variant 0 drops NAMES[1] and then becomes
                // unselected.
                if (dayView.isSelected()) {
                    // remove(Object) drops only the first equal entry, so a list holding the day
                    // twice keeps one copy.
                    selectedDays.remove(WeekdayNames.NAMES[1]);
                } else {
                    selectedDays.add(WeekdayNames.NAMES[1]);
                }
                // isSelected is read again after the list change; nothing in between touches the
                // view, so this always sets the opposite of the state tested above.
                dayView.setSelected(!dayView.isSelected());
                return;
            }
            case 1: {
                ImageView icon = this.icon;
                TextView dayView = this.dayView;
                List selectedDays = this.selectedDays;
                Unit resultEvent = (Unit) obj;
                icon.setVisibility(View.GONE);
                if (dayView.isSelected()) {
                    selectedDays.remove(WeekdayNames.NAMES[2]);
                } else {
                    selectedDays.add(WeekdayNames.NAMES[2]);
                }
                dayView.setSelected(!dayView.isSelected());
                return;
            }
            case 2: {
                ImageView icon = this.icon;
                TextView dayView = this.dayView;
                List selectedDays = this.selectedDays;
                Unit resultEvent = (Unit) obj;
                icon.setVisibility(View.GONE);
                if (dayView.isSelected()) {
                    selectedDays.remove(WeekdayNames.NAMES[3]);
                } else {
                    selectedDays.add(WeekdayNames.NAMES[3]);
                }
                dayView.setSelected(!dayView.isSelected());
                return;
            }
            case 3: {
                ImageView icon = this.icon;
                TextView dayView = this.dayView;
                List selectedDays = this.selectedDays;
                Unit resultEvent = (Unit) obj;
                icon.setVisibility(View.GONE);
                if (dayView.isSelected()) {
                    selectedDays.remove(WeekdayNames.NAMES[4]);
                } else {
                    selectedDays.add(WeekdayNames.NAMES[4]);
                }
                dayView.setSelected(!dayView.isSelected());
                return;
            }
            case 4: {
                ImageView icon = this.icon;
                TextView dayView = this.dayView;
                List selectedDays = this.selectedDays;
                Unit resultEvent = (Unit) obj;
                icon.setVisibility(View.GONE);
                if (dayView.isSelected()) {
                    selectedDays.remove(WeekdayNames.NAMES[5]);
                } else {
                    selectedDays.add(WeekdayNames.NAMES[5]);
                }
                dayView.setSelected(!dayView.isSelected());
                return;
            }
            case 5: {
                ImageView icon = this.icon;
                TextView dayView = this.dayView;
                List selectedDays = this.selectedDays;
                Unit resultEvent = (Unit) obj;
                icon.setVisibility(View.GONE);
                if (dayView.isSelected()) {
                    selectedDays.remove(WeekdayNames.NAMES[6]);
                } else {
                    selectedDays.add(WeekdayNames.NAMES[6]);
                }
                dayView.setSelected(!dayView.isSelected());
                return;
            }
            // Runs the same steps as cases 0 to 5. Keeping the steps identical in every branch is
            // what keeps each day's label and list entry consistent.
            default: {
                ImageView icon = this.icon;
                TextView dayView = this.dayView;
                List selectedDays = this.selectedDays;
                Unit resultEvent = (Unit) obj;
                icon.setVisibility(View.GONE);
                if (dayView.isSelected()) {
                    selectedDays.remove(WeekdayNames.NAMES[0]);
                } else {
                    selectedDays.add(WeekdayNames.NAMES[0]);
                }
                dayView.setSelected(!dayView.isSelected());
                return;
            }
        }
    }

    /**
     * The switch has only a default branch, so every variant stores the same fields; variant
     * matters only in accept.
     */
    public WeekdayToggleConsumer(ImageView icon, TextView dayView, List selectedDays, int variant) {
        this.variant = variant;
        switch (variant) {
            default: {
                this.icon = icon;
                this.dayView = dayView;
                this.selectedDays = selectedDays;
                return;
            }
        }
    }
}
