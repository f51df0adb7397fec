/*
 * Finds candidate regions in a binary image through ca, then crops each region, rotates the crop
 * by its angle through the OpenCV JNI helper when that angle is non-zero, and trims it to the
 * region's size. The offsets, padding and angle used there are stored on the aa, so coordinates
 * found in the trimmed image can later be mapped back to source coordinates. That makes the crop
 * call a precondition for the mapping methods on the same region. A separate method tightens a
 * decoded result's box vertically from per-row transition counts.
 */
package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.util.LoadOpencvJNIUtil;

import java.util.List;

public class ba {

    /**
     * The ca built by the most recent region search; each call to the list-returning method
     * replaces it.
     */
    public static ca a;

    /**
     * The most recent unrotated crop; each successful crop call overwrites it.
     */
    public static K b;

    /**
     * Hands the image's raw bytes, together with its height and width, to a fresh ca and returns
     * that object's a list. Nothing is filtered here.
     */
    public static List<aa> a(boolean needTransfer, K binaryImg, int type, boolean other) {
        int width = binaryImg.e();
        int height = binaryImg.c();
        byte[] pixels = binaryImg.a().c().b();
        a = new ca();
        a.a(needTransfer, pixels, height, width, type, other);
        return a.a;
    }

    public static boolean a(boolean needTransfer, K binaryImg, aa region) throws f {
        int width = binaryImg.e();
        int height = binaryImg.c();
        // Elements 0 and 1 act as a centre in the needTransfer branch, and elements 2 and 3 as the
        // extents along x and y.
        float[] shortBound = {region.j(), region.k(), region.f(), region.c()};
        float angle;
        if (needTransfer) {
            region.n = Math.max(region.m(), region.l());
            region.o = Math.min(region.m(), region.l());
            angle = region.i();
            if (region.g() == 11.0f || region.g() == 0.0f) {
                angle = 0.0f;
            }
            // Turns the centre into a top-left corner clamped at 0. For example, centre x 90 with
            // extent 40 gives r = 70.
            region.v = Math.max(shortBound[2], shortBound[3]);
            region.r = (int) Math.max(((double) shortBound[0]) - (((double) shortBound[2]) * 0.5d), 0.0d);
            region.s = (int) Math.max(((double) shortBound[1]) - (((double) shortBound[3]) * 0.5d), 0.0d);
        } else {
            angle = region.i();
            region.v = Math.max(shortBound[2], shortBound[3]);
            region.r = (int) region.d();
            region.s = (int) region.e();
        }
        // Clips the crop so it stays inside the image. With image width 100 and r = 70, p =
        // min(30, 40) = 30. A region starting at or beyond the edge gives p <= 0 and reaches the
        // throw.
        region.p = Math.min(width - region.r, (int) shortBound[2]);
        region.q = Math.min(height - region.s, (int) shortBound[3]);
        int cropWidth = region.p;
        if (cropWidth > 0) {
            int cropHeight = region.q;
            if (cropHeight > 0) {
                b = binaryImg.a(region.r, region.s, cropWidth, cropHeight);
                a(b, angle, region, shortBound);
                return true;
            }
        }
        throw f.a("crop_w <= 0 || crop_h <= 0");
    }

    // Rotates the crop by the given angle and cuts the region out of the rotated image.
    public static void a(K cropped, float angle, aa region, float[] bounds) {
        float rAngle = (float) Math.toRadians((double) angle);
        // These are the bounding box of the p-by-q crop after rotation. For p = 40, q = 20 and 90
        // degrees, rHeight is 40 and rWidth is 20.
        int rHeight = (int) ((((double) region.p) * Math.abs(Math.sin((double) rAngle))) + (((double) region.q) * Math.abs(Math.cos((double) rAngle))));
        int rWidth = (int) ((((double) region.q) * Math.abs(Math.sin((double) rAngle))) + (((double) region.p) * Math.abs(Math.cos((double) rAngle))));
        // The entries are the rotated canvas centre, the half padding (negative when the canvas is
        // narrower than the crop, -10 in the example above) and the angle in radians. The map-back
        // method reads them even when no rotation happens.
        region.m[0] = ((float) rWidth) * 0.5f;
        region.m[1] = ((float) rHeight) * 0.5f;
        region.m[2] = ((float) (rWidth - region.p)) * 0.5f;
        region.m[3] = ((float) (rHeight - region.q)) * 0.5f;
        region.m[4] = rAngle;
        // With no rotation the padding is 0 and the crop is used directly, so later points need
        // only the r and s offsets.
        if (angle == 0.0f) {
            region.t = 0;
            region.u = 0;
            region.l = cropped;
            return;
        }
        byte[] imageRotateBytes = LoadOpencvJNIUtil.imageRotate(cropped.a().c().b(), region.q, region.p, rHeight, rWidth, angle, 1.0d);
        w_2 source = new w_2(imageRotateBytes, rWidth, rHeight, 0, 0, rWidth, rHeight, false);
        K newImage = new K(new O(source));
        float resultConrrectWidth;
        float resultConrrectHeight;
        // The target box is upright only for g() of 3 or 4 when the rotated image is taller than
        // it is wide. Otherwise the longer bound becomes the width.
        if ((region.g() == 3.0f || region.g() == 4.0f) && newImage.c() > newImage.e()) {
            resultConrrectWidth = Math.min(bounds[2], bounds[3]);
            resultConrrectHeight = Math.max(bounds[2], bounds[3]);
        } else {
            resultConrrectWidth = Math.max(bounds[2], bounds[3]);
            resultConrrectHeight = Math.min(bounds[2], bounds[3]);
        }
        // Centres the target box in the rotated canvas, clamped at 0, and clips its size to what
        // remains of the canvas.
        region.t = (int) Math.max((((double) rWidth) * 0.5d) - (((double) resultConrrectWidth) * 0.5d), 0.0d);
        region.u = (int) Math.max((((double) rHeight) * 0.5d) - (((double) resultConrrectHeight) * 0.5d), 0.0d);
        int angleWidth = Math.min(rWidth - region.t, (int) resultConrrectWidth);
        int angleHeight = Math.min(rHeight - region.u, (int) resultConrrectHeight);
        region.l = newImage.a(region.t, region.u, angleWidth, angleHeight);
    }

    public static void a(M matrix, B result, float moduleSize, aa region) {
        int top;
        int bottom;
        C[] corners = result.f();
        // Only corners 0 and 1 set the horizontal span. Right and the row are clamped to the
        // matrix limits d()-1 and b()-1.
        float left = Math.min(corners[0].b(), corners[1].b());
        float right = Math.max(corners[0].b(), corners[1].b());
        float cornerY = corners[0].c();
        if (right > ((float) (matrix.d() - 1))) {
            right = (float) (matrix.d() - 1);
        }
        if (cornerY > ((float) (matrix.b() - 1))) {
            cornerY = (float) (matrix.b() - 1);
        }
        int rows = matrix.b();
        try {
            int[] topBottom = a(matrix, corners, left, right, cornerY, rows, new int[rows]);
            top = topBottom[0];
            bottom = topBottom[1];
        } catch (IndexOutOfBoundsException e) {
            top = (int) corners[0].c();
            bottom = (int) corners[0].c();
        }
        // The rectangle runs clockwise from top-left, and its vertical extent is replaced by the
        // band found.
        C[] coordinatesNew = {new C(left, (float) top), new C(right, (float) top), new C(right, (float) bottom), new C(left, (float) bottom)};
        if (region != null) {
            a(coordinatesNew, moduleSize, region);
        }
        result.a();
        result.a(coordinatesNew);
    }

    // Finds the rows around startY where the number of transitions falls below the average.
    public static int[] a(M matrix, C[] corners, float left, float right, float startY, int height, int[] blackPixels) {
        int top = 0;
        int bottom = 0;
        int j = (int) left;
        int firstBoundary = 0;
        float cornerY = startY;
        // The count of value changes along the start row becomes the reference for every other
        // row.
        while (j < (((int) right) - 1)) {
            if (matrix.b(j, (int) cornerY) != matrix.b(j + 1, (int) cornerY)) {
                firstBoundary++;
            }
            j++;
        }
        int pixelsLimit = 0;
        for (int row = 0; row < height; row++) {
            int blackBorderNum = 0;
            int col = (int) left;
            while (col < (((int) right) - 1)) {
                if (matrix.b(col, row) != matrix.b(col + 1, row)) {
                    blackBorderNum++;
                }
                col++;
            }
            // Keeps only rows whose transition count lies between 0.5 and 1.5 times the reference.
            // With a reference of 20, that means counts from 10 to 30; all other rows count as 0.
            if (((float) blackBorderNum) > 1.5f * ((float) firstBoundary)) {
                blackBorderNum = 0;
            }
            if (((float) blackBorderNum) < ((float) firstBoundary) * 0.5f) {
                blackBorderNum = 0;
            }
            blackPixels[row] = blackBorderNum;
            if (blackPixels[row] > pixelsLimit) {
                pixelsLimit = blackPixels[row];
            }
        }
        // When every row was zeroed, the band stays 0,0 and the fallback below is used.
        if (pixelsLimit > 0) {
            float[] normCounts = new float[height];
            for (int row = 0; row < height; row++) {
                normCounts[row] = ((float) blackPixels[row]) / ((float) pixelsLimit);
            }
            float sum = 0.0f;
            for (float count : normCounts) {
                sum += count;
            }
            // The average is taken over normalised values, which never exceed 1, so the clamp to
            // 0.99 cannot change it.
            float average = sum / ((float) height);
            if (average > 1.0d) {
                average = 0.99f;
            }
            int topRow = (int) startY;
            int index = (int) startY;
            // Walks upward from startY while rows stay at or above the average. The stopping row,
            // below average, becomes the top, and running past row 0 clamps to 0.
            while (true) {
                if (topRow < 0) {
                    topRow = 0;
                    break;
                }
                if (normCounts[topRow] < average) {
                    break;
                }
                topRow--;
            }
            while (true) {
                if (index >= height) {
                    index = height - 1;
                    break;
                }
                if (normCounts[index] < average) {
                    break;
                }
                index++;
            }
            bottom = index;
            top = topRow;
        }
        // Uses a band of 10 rows either side of corner 0, clamped to the matrix. For y = 5 and
        // height 100, that is rows 0 to 15.
        if (top == 0 && bottom == 0) {
            top = ((int) corners[0].c()) - 10 < 0 ? 0 : ((int) corners[0].c()) - 10;
            bottom = ((int) corners[0].c()) + 10 > height + -1 ? height - 1 : ((int) corners[0].c()) + 10;
        }
        return new int[]{top, bottom};
    }

    // Maps a point of the rotated crop back into the source image.
    public static C a(float x, float y, aa region) {
        if (region.m == null || region.m.length != 5) {
            return new C(x, y);
        }
        float rAngle = -region.m[4];
        // Rotates the point about the canvas centre by the stored angle, truncates to int,
        // subtracts the padding and adds the crop offset. At angle 0 this reduces to x + r and y +
        // s.
        return new C(((int) ((((double) (x - region.m[0])) * Math.cos((double) rAngle)) + (((double) (y - region.m[1])) * Math.sin((double) rAngle)) + ((double) region.m[0]))) - region.m[2] + ((float) region.r), ((int) (((-((double) (x - region.m[0]))) * Math.sin((double) rAngle)) + (((double) (y - region.m[1])) * Math.cos((double) rAngle)) + ((double) region.m[1]))) - region.m[3] + ((float) region.s));
    }

    public static void a(C[] coordinateInCropped, float moduleSize, aa region) {
        if (region != null) {
            if (coordinateInCropped != null) {
                for (int i = 0; i < coordinateInCropped.length; i++) {
                    // Points are in module units, so they are scaled by moduleSize and shifted by
                    // the trimmed box's offset t, u inside the rotated canvas before mapping. For
                    // example, (3, 4) with moduleSize 2, t = 5 and u = 1 becomes (11, 9). Elements
                    // are replaced in place.
                    coordinateInCropped[i] = a((coordinateInCropped[i].b() * moduleSize) + ((float) region.t), (coordinateInCropped[i].c() * moduleSize) + ((float) region.u), region);
                }
            }
        }
    }
}
