/*
 * Mutable holder for one scene icon entry, with public fields plus matching getters and setters.
 * The no-argument constructor allows filling it field by field, and the all-fields constructor
 * fills it in one call.
 */
package com.oblatix.app.entity.vo;

/**
 * A scene icon the server offers for a scene name, cached in SCENE_ICON_CONFIG.
 */
public class SceneIconConfig {
    public long id;
    public String name;
    public String imgUrl;
    /**
     * type is stored as given; nothing here interprets its values.
     */
    public int type;
    /**
     * Both timestamps are kept as the strings they arrive as; nothing here parses or compares
     * them.
     */
    public String createTime;
    public String updateTime;

    public SceneIconConfig() {
    }

    public SceneIconConfig(long id, String name, String imgUrl, int type, String createTime, String updateTime) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.type = type;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
