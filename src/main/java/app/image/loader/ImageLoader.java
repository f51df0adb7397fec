package app.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nortevik.arizesetup.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Static helpers around Glide. Each load is tied to the lifecycle of the given context.
 */
public class ImageLoader {
    /**
     * Built once and shared by every oval load. CircleCrop crops the bitmap to a circle.
     */
    private static final com.bumptech.glide.load.MultiTransformation<android.graphics.Bitmap> OVAL;

    static {
        OVAL = new com.bumptech.glide.load.MultiTransformation<>(new CircleCrop());
    }

    public static void loadImage(Context mContext, String url, ImageView mImageView) {
        // The placeholder shows until the image arrives, and also stays if the load fails.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.bg_default_image);
        com.bumptech.glide.Glide.with(mContext).load(url).apply(requestOptions).into(mImageView);
    }

    public static void loadOvalImage(Context mContext, String url, ImageView mImageView) {
        // Same as loadImage, but with a round placeholder and a circular crop.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.bg_default_oval_image).transform(OVAL);
        com.bumptech.glide.Glide.with(mContext).load(url).apply(requestOptions).into(mImageView);
    }

    /** Sets Glide up for the app ahead of the first image (it would otherwise do so on the first load). */
    public static void init(Context mContext) {
        com.bumptech.glide.Glide.get(mContext);
    }

    /** Loads an illustration or device image by URL, the same way as {@link #loadImage}. */
    public static void load(Context mContext, String url, ImageView mImageView) {
        loadImage(mContext, url, mImageView);
    }

    /** Loads an image by URL, the same way as {@link #loadImage}. */
    public static void loadUrl(Context mContext, String url, ImageView mImageView) {
        loadImage(mContext, url, mImageView);
    }

    /** Loads any model Glide accepts (URL, Uri, File, resource id, ...) with the default placeholder. */
    public static void loadImageByAnyType(Context mContext, Object model, ImageView mImageView) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.bg_default_image);
        com.bumptech.glide.Glide.with(mContext).load(model).apply(requestOptions).into(mImageView);
    }

}
