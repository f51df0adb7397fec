/*
 * Glide request manager that hands out AppRequestBuilder instances and keeps its options as
 * AppRequestOptions. as() builds the AppRequestBuilder itself. asBitmap, asDrawable and both load
 * overloads call into the superclass and cast what it returns, so those casts hold only while the
 * superclass builders come from as(). setRequestOptions lies on the options path, so any options
 * that reach the superclass through it are of the app's type.
 */
package app.databinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageRequestManager extends com.bumptech.glide.RequestManager {
    public ImageRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) asDrawable().load(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String url) {
        AppRequestBuilder<Drawable> request = asDrawable();
        // The result of load is not used; the same builder is returned, relying on load to
        // configure it in place.
        request.load(url);
        return request;
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // plain options are wrapped into the app's own options type
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }
}
