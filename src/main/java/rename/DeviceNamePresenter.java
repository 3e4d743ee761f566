package rename;

import androidx.viewpager2.widget.d_2;

public class DeviceNamePresenter extends d_2<DeviceNameView> {
    /** The name as typed, trimmed. */
    public String name;

    public DeviceNamePresenter(DeviceNameView view) {
        super(view);
    }
}
