package com.oblatix.app.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;

import java.io.File;
import java.util.ArrayList;

import m1.d_2;

import t0.e_2;

import w0.k_2;

/**
 * Overrides narrow the inherited return types to AppRequestBuilder so chained calls keep this
 * builder. A result of another type throws ClassCastException.
 */
public class AppRequestBuilder<TranscodeType> extends h_2<TranscodeType> {
    public AppRequestBuilder(c_2 glide, i_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> o(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.o(resourceId);
    }

    @Override
    public m1.a_2 a(m1.a_2 options) {
        // a delegates to A_2, not super.a, so both entry points share one path.
        return (AppRequestBuilder<TranscodeType>) super.A_2(options);
    }

    @Override
    public m1.a_2 d_5() {
        // d_5 reuses clone, so the two cannot diverge.
        return clone();
    }

    @Override
    public m1.a_2 e(Class cls) {
        return (AppRequestBuilder<TranscodeType>) super.e(cls);
    }

    @Override
    public m1.a_2 f(k_2 cacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(cacheStrategy);
    }

    @Override
    public m1.a_2 g(d1.k_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    public m1.a_2 j() {
        return (AppRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public m1.a_2 k() {
        return (AppRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public m1.a_2 l() {
        return (AppRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public m1.a_2 n(int i, int i2) {
        return (AppRequestBuilder<TranscodeType>) super.n(i, i2);
    }

    @Override
    public m1.a_2 p(f_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.p(priority);
    }

    @Override
    public m1.a_2 r(e_2 option, Object value) {
        return (AppRequestBuilder<TranscodeType>) super.r(option, value);
    }

    @Override
    public m1.a_2 s(t0.c_2 signature) {
        return (AppRequestBuilder<TranscodeType>) super.s(signature);
    }

    @Override
    public m1.a_2 t(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.t(flag);
    }

    @Override
    public m1.a_2 v(t0.h_2 transformation) {
        // Routes through w with true instead of super.v, matching AppRequestOptions.
        return (AppRequestBuilder<TranscodeType>) w(transformation, true);
    }

    @Override
    public m1.a_2 x(t0.h_2[] transformations) {
        return (AppRequestBuilder<TranscodeType>) super.x(transformations);
    }

    @Override
    public m1.a_2 y(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.y(flag);
    }

    @Override
    public h_2<TranscodeType> A_2(m1.a_2 requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.A_2(requestOptions);
    }

    @Override
    public h_2<TranscodeType> J(Object model) {
        // J and H store the model in F and set flag H directly on this builder, then return this
        // same builder.
        F = model;
        H = true;
        return this;
    }

    @Override
    public h_2<TranscodeType> H(File model) {
        F = model;
        H = true;
        return this;
    }

    @Override
    public h_2<TranscodeType> G(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.G(drawable);
    }

    @Override
    public h_2<TranscodeType> I(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.I(resourceId);
    }

    @Override
    public h_2<TranscodeType> z(d_2 requestListener) {
        // Null listeners are ignored. The list is created for the first non-null one, and a
        // listener added twice appears twice.
        if (requestListener != null) {
            if (G == null) {
                G = new ArrayList<d_2>();
            }
            G.add(requestListener);
        }

        return this;
    }
}
