package home;

import android.content.Intent;
import android.widget.PopupWindow;

import com.oblatix.app.entity.vo.StrategyTriggerSensor;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;

import java.util.List;

import event.ResultEvent;
import functions.Consumer2;
import listener.DialogListener;

/**
 * Opens room management and dismisses the popup. Fields are typed Object so the second constructor
 * can store a different pair.
 */
public final class RoomManagementOpener implements Consumer2, DialogListener {
    public final Object fragment;

    public final Object payload;

    @Override
    public final void accept(Object obj) {
        // Only valid for instances built with a HomeFragment and a PopupWindow; otherwise these
        // casts throw ClassCastException.
        HomeFragment fragment2 = (HomeFragment) this.fragment;

        PopupWindow popupWindow = (PopupWindow) this.payload;
        ResultEvent resultEvent = (ResultEvent) obj;
        fragment2.context.startActivity(new Intent(fragment2.context, RoomManagementActivity.class));
        popupWindow.dismiss();
    }

    public RoomManagementOpener(HomeFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.payload = popupWindow;
    }

    /**
     * Stores a sensor and a list in the same fields, so accept must not be called on such an
     * instance.
     */
    public RoomManagementOpener(StrategyTriggerSensor strategyTriggerSensor, List list) {
        this.fragment = strategyTriggerSensor;
        this.payload = list;
    }
}
