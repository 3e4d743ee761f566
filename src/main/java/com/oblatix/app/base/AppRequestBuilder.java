/*
 * Extends Glide's RequestBuilder so every chained call returns AppRequestBuilder instead of the
 * base type, letting callers keep this type through a chain. Most overrides call the superclass
 * method and cast its result. transform(Transformation) goes through transform(transformation,
 * true), the Object and File load overloads write the model fields themselves, and addListener
 * appends to a list it creates on first use.
 */
package com.oblatix.app.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.util.ArrayList;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Passes all four arguments unchanged to RequestBuilder; transcodeClass is the type the
     * finished request delivers, which TranscodeType mirrors.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // This and every other delegating override rely on the superclass returning this builder
        // or a copy of the same runtime class; otherwise the cast would throw ClassCastException.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class cls) {
        return (AppRequestBuilder<TranscodeType>) super.decode(cls);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> set(Option option, Object value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation transformation) {
        // Routes through transform(transformation, true) instead of super.transform, matching
        // AppRequestOptions.
        return (AppRequestBuilder<TranscodeType>) transform(transformation, true);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation... transformations) {
        // The varargs form goes straight to the superclass, unlike the single-transformation form
        // above.
        return (AppRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        // Both load overloads store the model and set isModelSet directly on this builder, then
        // return this same builder.
        this.model = model;
        // The flag is set even when model is null, so a null model still counts as a call to load.
        isModelSet = true;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(File model) {
        // Same direct assignment as load(Object): the File is stored as is and no other option is
        // changed here.
        this.model = model;
        isModelSet = true;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Drawable drawable) {
        // The Drawable and Integer overloads defer entirely to RequestBuilder.load and only cast
        // its result, unlike the two overloads above.
        return (AppRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> addListener(RequestListener requestListener) {
        // A null listener is ignored and the builder is returned unchanged.
        if (requestListener != null) {
            if (requestListeners == null) {
                // The list is created on the first non-null listener, and an already added
                // listener is appended again, so the list can hold it twice.
                requestListeners = new ArrayList<RequestListener>();
            }
            requestListeners.add(requestListener);
        }

        // Returns this builder, not a copy, so the listener is attached to the caller's builder.
        return this;
    }
}
