/*
 * Holds one app release record as plain public fields with no methods, so callers read and write
 * them directly.
 */
package com.oblatix.app.entity.vo;

public class VersionInfo {

    /**
     * The value 2 is fixed here; which field it is compared with is left to callers.
     */
    public static final int FORCE = 2;

    public int id;
    public long appVersion;
    public String appVersionName;
    public String appMsg;
    public String apkUrl;
    public String osType;
    public int updateType;
    public String unlineTime;
    public int having;
    public int pubTarget;
    public String createTime;
    public String createName;
    public String updateTime;
    public String updateName;
    public int pubStatus;
    public int isDelete;
}
