/*
 * Detects and decodes an Aztec symbol from image.b(), first with detector flag false and then with
 * true. On success it reports the points to any NEED_RESULT_POINT_CALLBACK hint and returns text,
 * bytes and points.
 */
package com.huawei.hms.scankit.p;

import java.util.Map;

public final class b implements y {

    @Override
    public B a(K image, Map<i_2, ?> hints) throws f {
        D resultPointCallback;
        e detector = new e(image.b());
        j decoderResult = null;
        C[] points = null;
        f stepFailException = null;
        try {
            a aztecDetectorResult = detector.a(false);
            points = aztecDetectorResult.d();
            decoderResult = new d_2().a(aztecDetectorResult, hints);
        } catch (f e) {
            stepFailException = e;
        }
        if (decoderResult == null) {
            try {
                a mirroredDetectorResult = detector.a(true);
                points = mirroredDetectorResult.d();
                decoderResult = new d_2().a(mirroredDetectorResult, hints);
            } catch (f retryException) {
                // points may still hold the first attempt's corners. If points exist and nb.c is
                // false, it returns a result with no text that carries only a copy of them.
                if (points == null || nb.c) {
                    if (stepFailException != null) {
                        throw stepFailException;
                    }
                    throw retryException;
                }
                return new B(null, null, 0, (C[]) points.clone(), g.AZTEC, System.currentTimeMillis());
            }
        }
        if (!(hints == null || (resultPointCallback = (D) hints.get(i_2.NEED_RESULT_POINT_CALLBACK)) == null || points == null)) {
            for (C c : points) {
                resultPointCallback.a(c);
            }
        }
        return new B(decoderResult.d(), decoderResult.c(), decoderResult.a(), points, g.AZTEC, System.currentTimeMillis());
    }
}
