/*
 * Holds one detected region: an axis-aligned box (origin a, b; size c, d; center e, f), a score k,
 * and for rotated regions the rotated size g, h and angle j. The four-argument a moves the box and
 * keeps it inside the image, the two-argument a moves it freely, b resets it to the whole frame,
 * and compareTo ranks regions.
 */
package com.huawei.hms.scankit.p;

public class aa implements Comparable<aa> {

    // Cropped, and when needed rotated, image of this region.
    public K l;

    public float j;

    public float i;

    // Center of the box.
    public float e;

    public float f;

    // Size of the crop taken from the source image.
    public int q = 0;

    public int p = 0;

    // Origin of the crop in the source image.
    public int r = 0;

    public int s = 0;

    // Offset of the final crop inside the rotated image.
    public int t = 0;

    public int u = 0;

    public float d;

    public float v = 0.0f;

    public float n = 0.0f;

    public float o = 0.0f;

    public float h;

    public float g;

    // Half width and half height of the rotated image, padding added by the rotation, and the angle in radians.
    public float[] m = new float[5];

    public float k;

    public float c;

    public float a;

    public float b;

    /**
     * When isRotated is false, g and h stay 0, angleIn goes to i and rotatedHeightIn goes to j
     * instead of the rotated fields.
     */
    public aa(boolean isRotated, float xIn, float yIn, float widthIn, float heightIn, float centerXIn, float centerYIn, float rotatedWidthIn, float rotatedHeightIn, float angleIn, float scoreIn) {
        this.a = xIn;
        this.b = yIn;
        this.c = widthIn;
        this.d = heightIn;
        this.e = centerXIn;
        this.f = centerYIn;
        this.k = scoreIn;
        if (isRotated) {
            this.g = rotatedWidthIn;
            this.h = rotatedHeightIn;
            this.j = angleIn;
            return;
        }
        this.i = angleIn;
        this.j = rotatedHeightIn;
    }

    /**
     * Shifts the box by the deltas and first shrinks width or height by any part that went below
     * zero. It then clamps origin and center to the image and trims the far edge to stay under
     * size - delta - 1. Example: a = -15, c = 40, deltaX = 10 gives a = -5, so c becomes 35 and a
     * clamps to 0.
     */
    public void a(int imageWidth, int imageHeight, float deltaX, float deltaY) {
        this.a += deltaX;
        this.b += deltaY;
        float newX = this.a;
        if (newX < 0.0f) {
            this.c += newX;
        }
        float newY = this.b;
        if (newY < 0.0f) {
            this.d += newY;
        }
        this.e += deltaX;
        this.f += deltaY;
        this.a = a(this.a, 0, imageWidth);
        this.e = a(this.e, 0, imageWidth);
        this.b = a(this.b, 0, imageHeight);
        this.f = a(this.f, 0, imageHeight);
        float left = this.a;
        float boxWidth = this.c;
        // Example: imageWidth 100, deltaX 0, a 80 and c 30 reach 110, so c becomes 99 - 80 = 19.
        if (left + boxWidth >= ((float) imageWidth) - deltaX) {
            this.c = ((((float) imageWidth) - deltaX) - 1.0f) - left;
        }
        float top = this.b;
        float boxHeight = this.d;
        if (top + boxHeight >= ((float) imageHeight) - deltaY) {
            this.d = ((((float) imageHeight) - deltaY) - 1.0f) - top;
        }
    }

    // Clamps the value to [min, max - 1].
    private float a(float value, int min, int max) {
        // The negated test also sends NaN to min.
        if (!(value > ((float) min))) {
            value = (float) min;
        }
        return !(value < ((float) (max - 1))) ? (float) (max - 1) : value;
    }

    /**
     * For 640 by 480 this gives the box 0, 0, 640, 480 centered at 320, 240, with no rotation.
     */
    public void b(float defaultWidth, float defaultHeight) {
        this.a = 0.0f;
        this.b = 0.0f;
        this.c = defaultWidth;
        this.d = defaultHeight;
        this.e = defaultWidth / 2.0f;
        this.f = defaultHeight / 2.0f;
        this.g = this.c;
        this.h = this.d;
        this.j = 0.0f;
    }

    /**
     * Accessor letters do not match field letters: c() returns d, h() returns i, g() returns k,
     * and so on.
     */
    public float c() {
        return this.d;
    }

    public float d() {
        return this.a;
    }

    public float e() {
        return this.b;
    }

    public float f() {
        return this.c;
    }

    public float g() {
        return this.k;
    }

    public float h() {
        return this.i;
    }

    public float i() {
        return this.j;
    }

    public float j() {
        return this.e;
    }

    public float k() {
        return this.f;
    }

    public float l() {
        return this.h;
    }

    public float m() {
        return this.g;
    }

    public float n() {
        return this.v;
    }

    public float b() {
        return this.n;
    }

    public float a() {
        return this.o;
    }

    /**
     * Unlike the four-argument a, this does no clamping, so the box may leave the image.
     */
    public void a(float dx, float dy) {
        this.a += dx;
        this.b += dy;
        this.e += dx;
        this.f += dy;
    }

    // Orders regions by descending h() - g().
    @Override
    public int compareTo(aa other) {
        return Float.compare(other.h() - other.g(), this.h() - this.g());
    }
}
