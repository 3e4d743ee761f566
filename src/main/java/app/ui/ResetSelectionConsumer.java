/*
 * Selects every day at once when an Rx event arrives. All seven day labels are marked selected,
 * and the day list is rebuilt to hold exactly the entries of WeekdayNames.NAMES in that array's
 * order. The list is changed in place, so any other holder of the same reference sees the new
 * contents.
 */
package app.ui;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import constants.WeekdayNames;

import java.util.Arrays;
import java.util.List;

public final class ResetSelectionConsumer implements Consumer {
    public final ImageView icon;
    public final TextView firstLabel;

    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    /**
     * Must be a mutable list, because clear and addAll act on it directly and a fixed-size or
     * unmodifiable list would throw UnsupportedOperationException.
     */
    public final List selectedDays;

    public ResetSelectionConsumer(ImageView icon, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, List selectedDays) {
        this.icon = icon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.selectedDays = selectedDays;
    }

    @Override
    public final void accept(Object obj) {
        ImageView icon = this.icon;
        TextView firstLabel = this.firstLabel;
        TextView secondLabel = this.secondLabel;
        TextView thirdLabel = this.thirdLabel;
        TextView fourthLabel = this.fourthLabel;
        TextView fifthLabel = this.fifthLabel;
        TextView sixthLabel = this.sixthLabel;
        TextView seventhLabel = this.seventhLabel;
        List selectedDays = this.selectedDays;
        Unit resultEvent = (Unit) obj;
        // The icon is hidden and shown again within this call.
        icon.setVisibility(View.GONE);
        firstLabel.setSelected(true);
        secondLabel.setSelected(true);
        thirdLabel.setSelected(true);
        fourthLabel.setSelected(true);
        fifthLabel.setSelected(true);
        sixthLabel.setSelected(true);
        seventhLabel.setSelected(true);
        // Clearing first keeps entries from repeating; without it, days that were already chosen
        // would appear twice after addAll.
        selectedDays.clear();
        selectedDays.addAll(Arrays.asList(WeekdayNames.NAMES));
        icon.setVisibility(View.VISIBLE);
    }
}
