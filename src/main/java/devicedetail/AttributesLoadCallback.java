/*
 * Handles the device-detail API response by storing the returned DeviceDetail on the shared
 * presenter, showing it, then turning each raw attribute into a display row for the view. Failures
 * are ignored, so the view keeps whatever it showed before. The attribute code picks how a row is
 * built. Enum-like codes look the raw value up in the attribute's specs JSON, measurement codes
 * append the specs' unit name, and state codes become open or closed text.
 */
package devicedetail;

import android.text.TextUtils;

import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.DeviceDetail;
import com.oblatix.app.protocol.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiObserver;
import app.session.SessionManager;

public class AttributesLoadCallback extends ApiObserver {
    public final DeviceDetailHolder presenter;

    public AttributesLoadCallback(DeviceDetailHolder presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(ApiException e) {
        // 异常
    }

    @Override
    public void onSuccess(Object result) {
        BaseResult response = (BaseResult) result;
        // When data is null nothing is stored or shown, not even an empty attribute list.
        if (response.data != null) {
            // Kept on the presenter so the rename, room-change and navigation code can read and
            // update the same detail later.
            presenter.detail = (DeviceDetail) response.data;
            ((DeviceDetailView) presenter.view).showDeviceDetail(presenter.detail);

            final DeviceDetailView view = (DeviceDetailView) presenter.view;
            DeviceDetail detail = presenter.detail;

            List<DeviceAttr> attrs = new ArrayList<>();
            // A null detail or an empty attribute list still reaches showAttributes below, with an
            // empty list.
            if (detail != null && !SessionManager.isListEmpty(detail.attributes)) {
                for (DeviceAttr attribute : detail.attributes) {
                    if (TextUtils.equals(detail.typeCode, "switch-pln")
                            && TextUtils.equals(attribute.attributeCode, "mode")) {
                        continue;// 不显示 switch-pln 的模式字段
                    }
                    DeviceAttr attr = new DeviceAttr();
                    try {
                        // specs is parsed for every attribute, even those that never read it; a
                        // malformed specs string lands in the catch, and the row shows the raw
                        // name and value.
                        JSONObject jsonSpecs = new JSONObject(attribute.specs);
                        // This branch must come before the generic state branch, because for
                        // covern the specs act as a map from raw value to label, so value "1"
                        // shows whatever specs holds under key "1".
                        if (TextUtils.equals(detail.typeCode, "covern") && TextUtils.equals(attribute.attributeCode, "state")) {
                            attr.attributeName = "开启状态";
                            attr.value = (String) jsonSpecs.get(attribute.value);
                        } else if (TextUtils.equals(attribute.attributeCode, "state")) {
                            // 其他
                            attr.attributeName = "开启状态";
                            // Any value other than "on", including null, shows as closed.
                            attr.value = TextUtils.equals(attribute.value, "on") ? "打开" : "关闭";
                        } else if (TextUtils.equals(attribute.attributeCode, "co1")
                                || TextUtils.equals(attribute.attributeCode, "gas")
                                || TextUtils.equals(attribute.attributeCode, "door")
                                || TextUtils.equals(attribute.attributeCode, "smk")
                                || TextUtils.equals(attribute.attributeCode, "person")
                                || TextUtils.equals(attribute.attributeCode, "color")
                        ) {
                            attr.attributeName = attribute.attributeName;
                            // get throws JSONException when the raw value is not a key in specs,
                            // and the catch then shows the raw value instead.
                            attr.value = (String) jsonSpecs.get(attribute.value);;
                        } else if (TextUtils.equals(attribute.attributeCode, "humidity")
                                || TextUtils.equals(attribute.attributeCode, "temperature")
                                || TextUtils.equals(attribute.attributeCode, "formald")
                                || TextUtils.equals(attribute.attributeCode, "particulate")
                                || TextUtils.equals(attribute.attributeCode, "illuminance")
                                || TextUtils.equals(attribute.attributeCode, "co2")
                                || TextUtils.equals(attribute.attributeCode, "colorTemperature")
                                || TextUtils.equals(attribute.attributeCode, "level")
                                || TextUtils.equals(attribute.attributeCode, "battery")) {
                            attr.attributeName = attribute.attributeName;
                            String unitName = (String) jsonSpecs.get("unitName");
                            // For example, value "23" with unitName "°C" gives "23°C"; a specs
                            // object without unitName throws and falls back to the raw value.
                            attr.value = attribute.value+unitName;
                        } else {
                            attr.attributeName = attribute.attributeName;
                            attr.value = attribute.value;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        attr.attributeName = attribute.attributeName;
                        attr.value = attribute.value;
                    }

                    attrs.add(attr);
                }
            }
            view.showAttributes(attrs);
        }

    }
}
