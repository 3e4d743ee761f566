/*
 * Holds a keyword, a highlight color and the click listener tied to it; either setValue overload
 * fills the fields in one call.
 */
package com.oblatix.app.entity.pojo;

import android.view.View;

public class ClickableKeyword {
    public String keyword;
    public int highLightColor;
    public View.OnClickListener listener;

    /**
     * Leaves highLightColor untouched, so a value set earlier, or the default 0, remains.
     */
    public void setValue(String keyword, View.OnClickListener listener) {
        this.keyword = keyword;
        this.listener = listener;
    }

    public void setValue(String keyword, int highLightColor, View.OnClickListener listener) {
        this.keyword = keyword;
        this.highLightColor = highLightColor;
        this.listener = listener;
    }
}
