package app.databinding;

import android.content.Context;

import d.g.a.t.a;

import java.util.ArrayList;

public class AppRequestBuilder<TranscodeType> extends d.g.a.j<TranscodeType> implements Cloneable {

    public AppRequestBuilder(d.g.a.c glide, d.g.a.k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public a A(boolean value) {
        return (AppRequestBuilder) super.A(value);
    }

    @Override
    public d.g.a.j B(d.g.a.t.d_2 entry) {
        // the list is created on first use
        if (entry != null) {
            if (K == null) {
                K = new ArrayList<>();
            }
            K.add(entry);
        }
        return this;
    }

    @Override
    public d.g.a.j D_2(a options) {
        return (AppRequestBuilder) super.D_2(options);
    }

    @Override
    public d.g.a.j J(Integer value) {
        return (AppRequestBuilder) super.J(value);
    }

    @Override
    public d.g.a.j K(Object value) {
        J = value;
        M = true;
        return this;
    }

    @Override
    public d.g.a.j L(String value) {
        J = value;
        M = true;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> c_4() {
        return (AppRequestBuilder) super.c_4();
    }

    @Override
    public a a(a options) {
        return (AppRequestBuilder) super.D_2(options);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return c_4();
    }

    @Override
    public a d(Class type) {
        return (AppRequestBuilder) super.d(type);
    }

    @Override
    public a e(d.g.a.p.o.k_2 value) {
        return (AppRequestBuilder) super.e(value);
    }

    @Override
    public a f(d.g.a.p.q.c.m_2 value) {
        return (AppRequestBuilder) super.f(value);
    }

    @Override
    public a i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public a n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public a p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public a r(int first, int second) {
        return (AppRequestBuilder) super.r(first, second);
    }

    @Override
    public a s(int value) {
        return (AppRequestBuilder) super.s(value);
    }

    @Override
    public a t(d.g.a.g value) {
        return (AppRequestBuilder) super.t(value);
    }

    @Override
    public a v(d.g.a.p.h option, Object value) {
        return (AppRequestBuilder) super.v(option, value);
    }

    @Override
    public a w(d.g.a.p.f value) {
        return (AppRequestBuilder) super.w(value);
    }

    @Override
    public a x(boolean value) {
        return (AppRequestBuilder) super.x(value);
    }
}
