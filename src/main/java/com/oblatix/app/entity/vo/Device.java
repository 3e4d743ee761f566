/*
 * Device record plus static helpers that turn a type code and an attribute list into card text,
 * text color, on/off state and icon. The helpers keep no state of their own and match codes with
 * exact, case-sensitive string comparisons, so a null or unknown code gets a default result.
 * parseIconUrl is the one instance method; it copies the "default" entry of the JSON in iconUrl
 * into iconImg and only runs when called. Object-typed fields must hold Serializable values for
 * Java serialization of a Device to succeed.
 */
package com.oblatix.app.entity.vo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import app.ui.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.SessionManager;
import com.oblatix.app.R;

public class Device implements Serializable {
    /**
     * 0.失效 1.预安装 2.已安装 3.在线 4.离线
     */
    public static final int DEVICE_STATUS_DISABLE = 0;
    public static final int DEVICE_STATUS_DEFAULT = 1;
    public static final int DEVICE_STATUS_INSTALLED = 2;
    public static final int DEVICE_STATUS_ONLINE = 3;
    public static final int DEVICE_STATUS_OFFLINE = 4;

    /**
     * The helpers below switch on these codes exactly; TYPE_CODE_AIR_CN appears in none of them,
     * and LIGHT_CTMN and SWITCH_PLN only in getDeviceIcon, so those codes get default text and
     * color and read the state attribute for on/off.
     */
    public static final String TYPE_CODE_AIR_CN = "air-cn";
    public static final String TYPE_CODE_SS_SMK = "ss-smk";
    public static final String TYPE_CODE_SS_LOS = "ss-los";
    public static final String TYPE_CODE_LIERDA_NEW_GATEWAY = "lierda_new_gateway";
    public static final String TYPE_CODE_SS_DOR = "ss-dor";
    public static final String TYPE_CODE_SS_PIR = "ss-pir";
    public static final String TYPE_CODE_COVERN = "covern";
    public static final String TYPE_CODE_SS_GAS = "ss-gas";
    public static final String TYPE_CODE_SS_CO1 = "ss-co1";
    public static final String TYPE_CODE_SS_THS = "ss-ths";
    public static final String TYPE_CODE_LIGHT_CTMN = "light-ctmn";
    public static final String TYPE_CODE_SWITCH_PLN = "switch-pln";

    public int id;
    public String createTime;
    public String updateTime;
    public Object parentSpaceId;
    public Object parentSpaceName;
    public Object rootSpaceId;
    public int typeId;
    public int spaceId;
    public int deviceId;

    public Object channel;
    public String sourcePlatform;

    public String deviceCode;
    public String spaceName;

    public Object userId;
    public String deviceName;
    public String typeCode;

    /**
     * Holds one of the DEVICE_STATUS_ values; getDeviceStatus turns it into a label, and any other
     * number gets the fallback label.
     */
    public int status;
    /**
     * Expected to be JSON object text; parseIconUrl reads its "default" key into iconImg, which
     * otherwise keeps whatever value it was given.
     */
    public String iconUrl;
    public String iconImg;
    public Object tag;
    public Object sort;
    public String panType;
    public String activationTime;

    public Object panTypeId;
    public Object panTypeTags;
    public boolean enabled;
    public String isEnabled;
    public String isHidden;
    public String typeVersion;
    public String comdTopic;
    public String statTopic;
    public String typeName;

    public Object longitude;
    public Object latitude;

    public List<DeviceAttr> attributesEntities;

    /*
    扩展字段
     */
    public boolean isChecked;
    public boolean show;

    public StrategyAction strategyAction;//设备参与策略

    public Object mode;
    public Object diff;

    public Brand brand;

    /**
     * Builds the card description. For TYPE_CODE_SS_LOS it returns the first particulate reading
     * whose level resolves, e.g. value "40" gives "PM2.5 40 " followed by the text for the good
     * level; for TYPE_CODE_SS_THS it joins humidity and temperature; every other code, or a list
     * rejected by the isListEmpty check, yields an empty string.
     */
    public static String getDeviceDesc(String typeCode, List<DeviceAttr> attrList) {
        // Needed because a switch on a null String throws NullPointerException.
        if (typeCode == null) {
            return "";
        }

        switch (typeCode) {
            case TYPE_CODE_SS_LOS:
                //空气质量
                if (!SessionManager.isListEmpty(attrList)) {
                    for (DeviceAttr deviceAttr : attrList) {
                        if (TextUtils.equals(deviceAttr.attributeCode, DeviceAttr.ATTR_CODE_PARTICULATE)) {
                            // A particulate entry with an unparsable or negative value gives null
                            // here, so the loop keeps looking at later entries instead of
                            // returning.
                            int[] pm25Level = deviceAttr.getPM25Level();
                            if (pm25Level != null) {
                                return String.format("PM2.5 %s %s", deviceAttr.value,
                                        StringUtils.getString(pm25Level[0]));
                            }
                        }
                    }
                }
                return "";
            case TYPE_CODE_SS_THS:
                //温湿度
                if (!SessionManager.isListEmpty(attrList)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (DeviceAttr deviceAttr : attrList) {
                        if (TextUtils.equals(deviceAttr.attributeCode, DeviceAttr.ATTR_CODE_HUMIDITY)) {
                            // Values are appended in list order with no separator: humidity 45
                            // then temperature 23 gives "45%23℃", while the reverse order gives
                            // "23℃45%".
                            stringBuilder.append(deviceAttr.value).append("%");
                        } else if (TextUtils.equals(deviceAttr.attributeCode, DeviceAttr.ATTR_CODE_TEMPERATURE)) {
                            stringBuilder.append(deviceAttr.value).append("℃");
                        }
                    }
                    // Empty when neither humidity nor temperature was found, so the empty string
                    // is returned instead.
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        return stringBuilder.toString();
                    }
                }
                return "";
            case TYPE_CODE_SS_SMK:
            case TYPE_CODE_SS_DOR:
            case TYPE_CODE_SS_PIR:
            case TYPE_CODE_COVERN:
            case TYPE_CODE_SS_GAS:
            case TYPE_CODE_SS_CO1:
            case TYPE_CODE_LIERDA_NEW_GATEWAY:
                return "";
            default:
                return "";
        }
    }

    /**
     * Picks the description color to match getDeviceDesc: for TYPE_CODE_SS_LOS, the color of the
     * first resolvable particulate level, e.g. value "120" yields the medium PM2.5 color;
     * otherwise, including a null code, the device_desc_text color.
     */
    public static int getDeviceDescColor(String typeCode, List<DeviceAttr> attrList) {
        if (typeCode == null) {
            return SessionManager.getColor(R.color.device_desc_text);
        }

        switch (typeCode) {
            case TYPE_CODE_SS_LOS:
                //空气质量
                if (!SessionManager.isListEmpty(attrList)) {
                    for (DeviceAttr deviceAttr : attrList) {
                        if (TextUtils.equals(deviceAttr.attributeCode, DeviceAttr.ATTR_CODE_PARTICULATE)) {
                            int[] pm25Level = deviceAttr.getPM25Level();
                            if (pm25Level != null) {
                                // Index 1 of the pair is a color resource id, resolved through
                                // SessionManager.getColor just like the default color.
                                return SessionManager.getColor(pm25Level[1]);
                            }
                        }
                    }
                }
                return SessionManager.getColor(R.color.device_desc_text);
        }

        return SessionManager.getColor(R.color.device_desc_text);
    }

    /**
     * Reports whether the card shows the device as on. The listed sensor and gateway codes plus
     * TYPE_CODE_SS_LOS and TYPE_CODE_SS_THS are always on; TYPE_CODE_COVERN is not among them, so
     * it and every unlisted code read the first "state" attribute; a null code gives false.
     */
    public static boolean getDeviceOnStatus(String typeCode, List<DeviceAttr> attrList) {
        if (typeCode == null) {
            return false;
        }

        switch (typeCode) {
            case TYPE_CODE_SS_LOS:
                //空气质量
                return true;
            case TYPE_CODE_SS_THS:
                //温湿度
                return true;
            case TYPE_CODE_SS_SMK:
            case TYPE_CODE_SS_DOR:
            case TYPE_CODE_SS_PIR:
            case TYPE_CODE_SS_GAS:
            case TYPE_CODE_SS_CO1:
            case TYPE_CODE_LIERDA_NEW_GATEWAY:
                return true;
            // Only the first state entry counts: "on" gives true, while "off", "stop" or a missing
            // state attribute gives false.
            default:
                //状态
                if (!SessionManager.isListEmpty(attrList)) {
                    for (DeviceAttr deviceAttr : attrList) {
                        if (TextUtils.equals(deviceAttr.attributeCode, DeviceAttr.ATTR_CODE_STATE)) {
                            return deviceAttr.stateOn();
                        }
                    }
                }

                return false;
        }
    }

    // 返回设备卡片图标的 drawable 资源 id
    public static int getDeviceIcon(String typeCode) {
        if (typeCode == null) {
            return R.drawable.ic_device_default;
        }

        switch (typeCode) {
            case TYPE_CODE_SS_SMK:
                return R.drawable.ic_device_ss_smk;
            case TYPE_CODE_SS_LOS:
                return R.drawable.ic_device_ss_los;
            case TYPE_CODE_LIERDA_NEW_GATEWAY:
                return R.drawable.ic_device_gateway;
            case TYPE_CODE_SS_DOR:
                return R.drawable.ic_device_ss_dor;
            case TYPE_CODE_SS_PIR:
                return R.drawable.ic_device_ss_pir;
            case TYPE_CODE_COVERN:
                return R.drawable.ic_device_covern;
            case TYPE_CODE_SS_GAS:
                return R.drawable.ic_device_ss_gas;
            case TYPE_CODE_SS_CO1:
                return R.drawable.ic_device_ss_co1;
            case TYPE_CODE_SS_THS:
                return R.drawable.ic_device_ss_ths;
            case TYPE_CODE_LIGHT_CTMN:
                return R.drawable.ic_device_light_ctmn;
            case TYPE_CODE_SWITCH_PLN:
                return R.drawable.ic_device_switch_pln;
            // TYPE_CODE_AIR_CN and any unlisted code share the default drawable with the null
            // case.
            default:
                return R.drawable.ic_device_default;
        }
    }

    /**
     * Maps a status number from 0 to 4 to its label; any other value gets the fallback label
     * rather than an exception.
     */
    public static String getDeviceStatus(int status) {
        switch (status) {
            case DEVICE_STATUS_DISABLE:
                return "失效";
            case DEVICE_STATUS_DEFAULT:
                return "预安装";
            case DEVICE_STATUS_INSTALLED:
                return "已安装";
            case DEVICE_STATUS_ONLINE:
                return "在线";
            case DEVICE_STATUS_OFFLINE:
                return "离线";
            default:
                return "默认";
        }
    }

    /**
     * An empty iconUrl returns at once; malformed JSON or a missing "default" key raises
     * JSONException, which is printed and leaves iconImg unchanged. Example: iconUrl
     * {"default":"a.png"} sets iconImg to "a.png".
     */
    public void parseIconUrl() {
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(this.iconUrl);
            String defaultIconUrl = (String) jsonObject.get("default");
            // An empty default value keeps the existing iconImg rather than blanking it.
            if (!TextUtils.isEmpty(defaultIconUrl)) {
                this.iconImg = defaultIconUrl;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
