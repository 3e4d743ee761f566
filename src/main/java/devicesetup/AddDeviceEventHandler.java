/*
 * Turns the provisioning screen's events into changes on AddDevicePresenter or calls on
 * AddDeviceActivity, with one instance per event code. The text events fill ssid, password and
 * deviceCount, and confirm later reads those fields back. Confirm turns them into UTF-8 byte
 * arrays with a one-byte broadcast flag and starts the provisioning run.
 */
package devicesetup;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.oblatix.app.R;
import com.oblatix.app.moudle.adddevice.AddDeviceActivity;
import com.oblatix.widget.CustomToggleButton;

import java.nio.charset.StandardCharsets;

import io.reactivex.functions.Consumer;

/**
 * The provisioning screen: 0 the location permission answer, 1 the SSID, 2 the password, 3 confirm
 * (starts a run), 4 cancel, 5 the device count, 6 the show-password toggle.
 */
public final class AddDeviceEventHandler implements Consumer<Object>, CustomToggleButton.OnToggleListener {
    public final AddDeviceActivity activity;
    public final int event;

    public AddDeviceEventHandler(AddDeviceActivity activity, int event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void accept(Object value) {
        // The presenter is read again on each event, so every instance sees the same fields.
        AddDevicePresenter presenter = (AddDevicePresenter) activity.presenter;
        switch (event) {
            case 0:
                // The value must be a Boolean; a denial sets a message and redraws, and in both
                // cases the Wi-Fi state is read again.
                if (!(Boolean) value) {
                    presenter.message = "需要位置权限来获取WIFI信息";
                    activity.updateView();
                }
                activity.refreshWifiState();
                return;
            case 1:
                presenter.ssid = value.toString();
                return;
            case 2:
                presenter.password = value.toString();
                return;
            case 3:
                // A null ssid or bssid becomes an empty array; password and deviceCount start as
                // empty strings and this class only sets them from toString results.
                byte[] ssid = presenter.ssid == null ? new byte[0] : presenter.ssid.getBytes(StandardCharsets.UTF_8);
                byte[] bssid = presenter.bssid == null ? new byte[0] : presenter.bssid.getBytes(StandardCharsets.UTF_8);
                byte[] password = presenter.password.getBytes(StandardCharsets.UTF_8);
                // One byte: 1 when the broadcast option is checked, otherwise 0.
                byte[] broadcast = {(byte) (activity.rgSetting.getCheckedRadioButtonId() == R.id.rb_broadcast ? 1 : 0)};
                // The count is sent as text bytes, not as a number; " 3 " trims to "3" and becomes
                // the single byte 0x33.
                activity.startEsptouch(ssid, bssid, password, broadcast, presenter.deviceCount.trim().getBytes(StandardCharsets.UTF_8));
                return;
            case 4:
                activity.cancelEsptouch();
                return;
            // Covers code 5 and any other unlisted code.
            default:
                presenter.deviceCount = value.toString();
        }
    }

    @Override
    public void onToggle(boolean on) {
        // Toggled on shows the password as plain text; toggled off masks it again.
        activity.etPwd.setTransformationMethod(on ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }
}
