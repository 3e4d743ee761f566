package home;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.content.Intent;
import android.widget.PopupWindow;

import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;

import java.util.List;

import listener.DialogListener;

/**
 * Opens room management and dismisses the popup, or, built with a sensor and an operator list,
 * stores the picked operator. Fields are typed Object so the two constructors can store different
 * pairs.
 */
public final class RoomManagementOpener implements Consumer, DialogListener {
    public final Object fragment;

    public final Object payload;

    @Override
    public final void accept(Object obj) {
        // Built with a sensor and the operator list, this is the operator picker's listener: it
        // stores the operator at the picked position on the sensor.
        if (this.fragment instanceof StrategyTriggerSensor) {
            ((StrategyTriggerSensor) this.fragment).operator = (String) ((List) this.payload).get((Integer) obj);
            return;
        }
        HomeFragment fragment2 = (HomeFragment) this.fragment;

        PopupWindow popupWindow = (PopupWindow) this.payload;
        Unit resultEvent = (Unit) obj;
        fragment2.context.startActivity(new Intent(fragment2.context, RoomManagementActivity.class));
        popupWindow.dismiss();
    }

    public RoomManagementOpener(HomeFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.payload = popupWindow;
    }

    /**
     * Stores a sensor and its operator list in the same fields, for the operator picker.
     */
    public RoomManagementOpener(StrategyTriggerSensor strategyTriggerSensor, List list) {
        this.fragment = strategyTriggerSensor;
        this.payload = list;
    }
}
