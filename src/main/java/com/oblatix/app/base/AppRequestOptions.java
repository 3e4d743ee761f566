package com.oblatix.app.base;

import com.bumptech.glide.f_2;

import m1.e_2;

import t0.c_2;
import t0.h_2;

import w0.k_2;

/**
 * Each override casts the inherited result back to AppRequestOptions so chained calls keep this
 * type. A result of another type throws ClassCastException.
 */
public final class AppRequestOptions extends e_2 {

    public AppRequestOptions applyOptions(m1.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public m1.a_2 a(m1.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public m1.a_2 c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone delegates to d_5 rather than Object.clone, so the two stay identical.
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public m1.a_2 d_5() {
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public m1.a_2 e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public m1.a_2 f(k_2 cacheStrategy) {
        return (AppRequestOptions) super.f(cacheStrategy);
    }

    @Override
    public m1.a_2 g(d1.k_2 strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    @Override
    public m1.a_2 i() {
        // Sets the flag directly and returns this instance, not a new one.
        t = true;
        return this;
    }

    @Override
    public m1.a_2 j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public m1.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public m1.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public m1.a_2 n(int i, int i2) {
        return (AppRequestOptions) super.n(i, i2);
    }

    @Override
    public m1.a_2 o(int i) {
        return (AppRequestOptions) super.o(i);
    }

    @Override
    public m1.a_2 p(f_2 priority) {
        return (AppRequestOptions) super.p(priority);
    }

    @Override
    public m1.a_2 r(t0.e_2 option, Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    public m1.a_2 s(c_2 signature) {
        return (AppRequestOptions) super.s(signature);
    }

    @Override
    public m1.a_2 t(boolean flag) {
        return (AppRequestOptions) super.t(flag);
    }

    @Override
    public m1.a_2 v(h_2 transformation) {
        // Routes through w with true instead of super.v.
        return (AppRequestOptions) w(transformation, true);
    }

    @Override
    public m1.a_2 y(boolean flag) {
        return (AppRequestOptions) super.y(flag);
    }
}
