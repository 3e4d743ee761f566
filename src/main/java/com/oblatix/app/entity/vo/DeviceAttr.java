/*
 * One device attribute whose value is always kept as text, with constants for known attribute
 * codes and state values and two helpers that interpret that value. stateOn compares it to
 * STATE_ON; getPM25Level parses it as an integer and buckets it into a pair of resource ids,
 * string first and color second, which Device uses for the air-quality card text and color.
 * Nothing is cached, so each call re-reads the current value.
 */
package com.oblatix.app.entity.vo;

import android.text.TextUtils;

import java.io.Serializable;

import app.ui.StringUtils;
import com.oblatix.app.R;

public class DeviceAttr implements Serializable {

    /**
     * Compared case-sensitively: only the exact text "on" counts as on, while STATE_OFF,
     * STATE_STOP, "ON" or null all count as off.
     */
    public static final String STATE_ON = "on";
    public static final String STATE_OFF = "off";
    public static final String STATE_STOP = "stop";

    /**
     * Matched exactly against attributeCode; Device looks up the state, particulate, humidity and
     * temperature codes this way.
     */
    public static final String ATTR_CODE_STATE = "state";
    public static final String ATTR_CODE_LEVEL = "level";
    public static final String ATTR_CODE_MODE = "mode";

    public static final String ATTR_CODE_FINDDEVICE = "findDevice";
    public static final String ATTR_CODE_CHN = "chn";
    public static final String ATTR_CODE_BATTERY = "battery";

    public static final String ATTR_CODE_HUMIDITY = "humidity";
    public static final String ATTR_CODE_TEMPERATURE = "temperature";
    public static final String ATTR_CODE_PARTICULATE = "particulate";
    public static final String ATTR_CODE_FORMALD = "formald";
    public static final String ATTR_CODE_CO2 = "co2";
    public static final String ATTR_CODE_CO1 = "co1";
    public static final String ATTR_CODE_SMK = "smk";
    public static final String ATTR_CODE_ERROR = "error";
    public static final String ATTR_CODE_GAS = "gas";
    public static final String ATTR_CODE_DOOR = "door";
    public static final String ATTR_CODE_PERSON = "person";

    public static final String ATTR_CODE_FANSPEED = "fanSpeed";
    public static final String ATTR_CODE_COLORTEMPERATURE = "colorTemperature";
    public static final String ATTR_CODE_ILLUMINANCE = "illuminance";
    public static final String ATTR_CODE_COLOR = "color";

    public static final String ATTR_CODE_SUPPORTREPORT = "supportReport";
    public static final String ATTR_CODE_ISNETWORK = "isNetwork";
    public static final String ATTR_CODE_WHITELIST = "whiteList";
    public static final String ATTR_CODE_ZGBVER = "zgbVer";
    public static final String ATTR_CODE_IP = "ip";
    public static final String ATTR_CODE_ZGBMAC = "zgbMac";
    public static final String ATTR_CODE_DDCMAC = "ddcMac";
    public static final String ATTR_CODE_QUERYDDC = "queryDdc";
    public static final String ATTR_CODE_RTP = "RTP";
    public static final String ATTR_CODE_PANID = "panId";
    public static final String ATTR_CODE_POWERONSTATE = "powerOnState";
    public static final String ATTR_CODE_POWERONLIGHT = "powerOnLight";
    public static final String ATTR_CODE_POWERONCOLOR = "powerOnColor";
    public static final String ATTR_CODE_ISSAVE = "isSave";

    /**
     * attributeId : 155
     * attributeCode : light2_saturability
     * attributeName : null
     * valueType : string
     * max : 100.00
     * min : 0.00
     * specs : 百分比（0~100%）
     * value : 100
     * updateTime : 2020-10-29 09:38:54
     * typeId : 21
     * status : 1
     * version : 1
     * stateOn : null
     */

    public int attributeId;
    public String attributeCode;
    public String attributeName;
    public String valueType;
    public String max;
    public String min;
    public String specs;
    /**
     * Raw text; numeric readings such as particulate values are parsed on demand, not stored as
     * numbers.
     */
    public String value;
    public String updateTime;
    public int typeId;
    public int entityId;
    public int status;
    public int version;
    public Object specsEntities;
    public String unit;
    public int isControl;

    public boolean stateOn() {
        return TextUtils.equals(value, DeviceAttr.STATE_ON);
    }

    // 返回 {描述文字的 string 资源 id, 颜色资源 id}，无法解析时返回 null
    public int[] getPM25Level() {
        // Text that parseIntOrNull cannot turn into an Integer yields null, as does a negative
        // number, so callers must check for null before indexing the pair.
        Integer valueInt = StringUtils.parseIntOrNull(value);
        if (valueInt == null) {
            return null;
        }
        if (valueInt < 0) {
            return null;
        }
        int[] result = new int[2];
        // Upper bounds are inclusive: 0 to 35 excellent, 36 to 75 good, 76 to 115 mild, 116 to 150
        // medium and above 150 severe; e.g. 75 is good and 76 is mild.
        if (valueInt <= 35) {
            result[0] = R.string.excellent;
            result[1] = R.color.pm25_excellent;
        } else if (valueInt <= 75) {
            result[0] = R.string.good;
            result[1] = R.color.pm25_good;
        } else if (valueInt <= 115) {
            result[0] = R.string.mild;
            result[1] = R.color.pm25_mild;
        } else if (valueInt <= 150) {
            result[0] = R.string.medium;
            result[1] = R.color.pm25_medium;
        } else {
            result[0] = R.string.severe;
            result[1] = R.color.pm25_severe;
        }
        return result;
    }
}
