/*
 * One timer time string paired with its timerId.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;

public class Times implements Serializable {
    public String time;
    public int timerId;
}
