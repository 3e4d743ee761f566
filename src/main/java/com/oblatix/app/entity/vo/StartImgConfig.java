/*
 * Mutable holder for one start image entry, with public fields plus getters and setters. It can be
 * built empty or with every field in one call.
 */
package com.oblatix.app.entity.vo;

/**
 * A start (splash) image the server offers, cached in START_IMG_CONFIG and shown in imgOrder.
 */
public class StartImgConfig {
    public long id;
    public String imgUrl;
    /**
     * A long sort key only; this class does no ordering, so callers must sort by it themselves.
     */
    public long imgOrder;
    /**
     * Timestamps stay as the strings they arrive as and are never parsed here.
     */
    public String createTime;
    public String updateTime;

    public StartImgConfig() {
    }

    public StartImgConfig(long id, String imgUrl, long imgOrder, String createTime, String updateTime) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.imgOrder = imgOrder;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getImgOrder() {
        return imgOrder;
    }

    public void setImgOrder(long imgOrder) {
        this.imgOrder = imgOrder;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
