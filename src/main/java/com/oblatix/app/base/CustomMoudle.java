/*
 * Glide app module whose empty applyOptions leaves the GlideBuilder defaults unchanged.
 */
package com.oblatix.app.base;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public class CustomMoudle extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
