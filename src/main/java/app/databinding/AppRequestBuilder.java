/*
 * Wraps Glide's RequestBuilder so that each configuration call returns AppRequestBuilder rather
 * than the base type, so chained calls keep this type. Each override calls the same method on the
 * superclass and casts its result. The cast holds because those methods hand back this builder or
 * a clone of it, and Object.clone keeps the runtime class. No state is added here; all options
 * live in the Glide superclass.
 */
package app.databinding;

import android.content.Context;

import com.bumptech.glide.request.BaseRequestOptions;

import java.util.ArrayList;

public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Passes the Glide instance, request manager, transcode class and context to Glide's
     * RequestBuilder unchanged.
     */
    public AppRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(value);
    }

    /**
     * Adds to any listeners already on the builder instead of replacing them.
     */
    @Override
    public AppRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> entry) {
        // the list is created on first use
        return (AppRequestBuilder<TranscodeType>) super.addListener(entry);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Integer value) {
        return (AppRequestBuilder<TranscodeType>) super.load(value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object value) {
        return (AppRequestBuilder<TranscodeType>) super.load(value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String value) {
        return (AppRequestBuilder<TranscodeType>) super.load(value);
    }

    /**
     * Gives a separate builder, so a shared base request can be varied without altering it.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class<?> type) {
        return (AppRequestBuilder<TranscodeType>) super.decode(type);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy value) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(value);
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
    public AppRequestBuilder<TranscodeType> override(int first, int second) {
        return (AppRequestBuilder<TranscodeType>) super.override(first, second);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int value) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority value) {
        return (AppRequestBuilder<TranscodeType>) super.priority(value);
    }

    /**
     * Generic option setter; the value type Y is tied to the Option's type parameter, so a
     * mismatched value does not compile.
     */
    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key value) {
        return (AppRequestBuilder<TranscodeType>) super.signature(value);
    }

    /**
     * With true, the result is neither read from nor stored in the memory cache.
     */
    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(value);
    }
}
