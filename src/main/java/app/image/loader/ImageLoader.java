package app.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nortevik.arizesetup.R;

import d.g.a.p.q.c.k_2;

public class ImageLoader {
    static {
        new d.g.a.p.g<>(new k_2());
    }

    public static void loadImage(Context mContext, String url, ImageView mImageView) {
        d.g.a.t.e requestOptions = new d.g.a.t.e().s(R.drawable.bg_default_image);
        d.g.a.c.d(mContext).n(url).D_2(requestOptions).I(mImageView);
    }

    public static void loadOvalImage(Context mContext, String url, ImageView mImageView) {
        d.g.a.t.e requestOptions = new d.g.a.t.e().s(R.drawable.bg_default_oval_image);
        d.g.a.c.d(mContext).n(url).D_2(requestOptions).I(mImageView);
    }

}
