/*
 * Runs one of three click actions on the device detail screen, chosen by the action code given at
 * construction. Code 0 closes the activity, code 1 opens the rename screen with the current name,
 * and any other code opens the room chooser with the current space id. Both screens start for a
 * result, with request codes 1 and 2. Neither opens until the presenter holds a loaded detail.
 */
package devicedetail;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.vo.DeviceDetail;
import com.oblatix.app.moudle.devicedetail.DeviceDetailActivity;
import com.oblatix.app.moudle.devicename.DeviceNameActivity;
import com.oblatix.app.moudle.roomchoose.RoomChooseActivity;


public final class DeviceActionConsumer implements Consumer {
    public final int action;
    public final DeviceDetailActivity activity;

    public DeviceActionConsumer(DeviceDetailActivity activity, int action) {
      this.action = action;
      this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
      switch(this.action) {
        case 0: {
          Activity host = this.activity;
          // The cast only checks the event type; the event value itself is unused.
          Unit event = (Unit)value;
          int unset = DeviceDetailActivity.UNSET_INT;
          host.finish();
          break;
        }
        case 1: {
          BaseActivity base = this.activity;
          Unit event = (Unit)value;
          int unset = DeviceDetailActivity.UNSET_INT;
          DeviceDetailHolder presenter = (DeviceDetailHolder)base.presenter;
          // Until the detail response arrives, this click does nothing.
          if (presenter.detail != null) {
            Activity host = ((DeviceDetailView)presenter.view).getHostActivity();
            DeviceDetail detail = presenter.detail;
            String name = detail.entityName;
            Intent intent = new Intent(host, DeviceNameActivity.class);
            intent.putExtra("key_device_name", name);
            host.startActivityForResult(intent, 1);
          }
          break;
        }
        default: {
          BaseActivity base = this.activity;
          Unit event = (Unit)value;
          int unset = DeviceDetailActivity.UNSET_INT;
          DeviceDetailHolder presenter = (DeviceDetailHolder)base.presenter;
          if (presenter.detail != null) {
            Activity host = ((DeviceDetailView)presenter.view).getHostActivity();
            DeviceDetail detail = presenter.detail;
            int spaceId = detail.spaceId;
            Intent intent = new Intent(host, RoomChooseActivity.class);
            intent.putExtra("space_id", spaceId);
            // Request code 2 lets a result handler tell the room choice apart from the rename
            // started with code 1.
            host.startActivityForResult(intent, 2);
          }
        }
      }

    }
  }
