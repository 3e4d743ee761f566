/*
 * Request body pairing an on/off flag, FLAG_ON or FLAG_OFF, with a list of device ids.
 */
package com.oblatix.app.entity.dto.request;

import java.util.List;

public class BatchSwitchParam {
    public static final String FLAG_OFF = "off";
    public static final String FLAG_ON = "on";
    public String flag;
    public List<Integer> deviceIdList;
}
