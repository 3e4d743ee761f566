package com.oblatix.app.base;

import android.content.Context;

import com.bumptech.glide.d_2;

public class CustomMoudle extends k1.a_2 {
    /**
     * Empty override, so the builder passed in is left unchanged.
     */
    @Override
    public void a(Context context, d_2 builder) {
    }
}
