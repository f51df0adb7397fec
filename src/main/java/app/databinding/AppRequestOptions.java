package app.databinding;

import d.g.a.t.a;

public final class AppRequestOptions extends d.g.a.t.e implements Cloneable {
    @Override
    public a A(boolean value) {
        return (AppRequestOptions) super.A(value);
    }

    public AppRequestOptions applyOptions(a<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public a a(a options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public a c_4() {
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public a d(Class type) {
        return (AppRequestOptions) super.d(type);
    }

    @Override
    public a e(d.g.a.p.o.k_2 value) {
        return (AppRequestOptions) super.e(value);
    }

    @Override
    public a f(d.g.a.p.q.c.m_2 value) {
        return (AppRequestOptions) super.f(value);
    }

    @Override
    public a h() {
        x_2 = true;
        return this;
    }

    @Override
    public a i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public a n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public a p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public a r(int first, int second) {
        return (AppRequestOptions) super.r(first, second);
    }

    @Override
    public a s(int value) {
        return (AppRequestOptions) super.s(value);
    }

    @Override
    public a t(d.g.a.g value) {
        return (AppRequestOptions) super.t(value);
    }

    @Override
    public a v(d.g.a.p.h option, Object value) {
        return (AppRequestOptions) super.v(option, value);
    }

    @Override
    public a w(d.g.a.p.f value) {
        return (AppRequestOptions) super.w(value);
    }

    @Override
    public a x(boolean value) {
        return (AppRequestOptions) super.x(value);
    }
}
