package app.databinding;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageRequestManager extends d.g.a.k_2 {
    public ImageRequestManager(d.g.a.c glide, d.g.a.q.h lifecycle, d.g.a.q.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public d.g.a.j i(Class resourceClass) {
        return new AppRequestBuilder<>(e, this, resourceClass, f);
    }

    @Override
    public d.g.a.j j() {
        return (AppRequestBuilder) i(Bitmap.class).D_2(p);
    }

    @Override
    public d.g.a.j k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public d.g.a.j m(Integer resourceId) {
        return (AppRequestBuilder) k().J(resourceId);
    }

    @Override
    public d.g.a.j n(String url) {
        d.g.a.j request = k();
        request.L(url);
        return (AppRequestBuilder) request;
    }

    @Override
    public void q(d.g.a.t.e options) {
        // plain options are wrapped into the app's own options type
        if (options instanceof AppRequestOptions) {
            super.q(options);
        } else {
            super.q(new AppRequestOptions().B(options));
        }
    }
}
