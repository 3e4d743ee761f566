package devicedetail;

import androidx.viewpager2.widget.d_2;

import com.oblatix.app.entity.vo.DeviceDetail;

public class DeviceDetailHolder extends d_2 {

    /**
     * Null until a successful load. The rename and room callbacks write into it.
     */
    public DeviceDetail detail;

    public DeviceDetailHolder(DeviceDetailView view) {
        super(view);
    }
}
