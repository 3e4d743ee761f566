/*
 * Request body wrapping a list of per-device control parameters.
 */
package com.oblatix.app.entity.dto.request;

import java.util.List;

public class ControlBeanParam {
    public List<DeviceParam> controlBeanList;
}
