// Stand-in for Huawei HMS Scan Kit's public API (com.huawei.hms.hmsscankit, not served by any public registry):
// the camera view that scans continuously and reports the codes it finds. The camera goes through
// android.hardware.Camera, the decoding through zxing's MultiFormatReader. Written from the app's callers
// (ScanActivity, ScanActivityClickListener).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scans codes from a camera preview: the host activity forwards its lifecycle calls, onStart opens
 * the camera and onStop releases it, and the preview starts only once both the surface exists and
 * onResume has run, whichever of surfaceCreated or onResume comes second. While scanning is on and
 * a callback is set, each preview frame's luminance plane is decoded with zxing, and every hit is
 * reported as a one-element HmsScan array. Frames that fail to decode are dropped silently. The
 * flashlight state is tracked locally and is cleared when the camera is released.
 */
public class RemoteView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "RemoteView";

    private final int format;
    private final SurfaceView surfaceView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private OnResultCallback resultCallback;
    private Camera camera;
    private boolean surfaceReady;
    private boolean resumed;
    private boolean scanning = true;
    private boolean lightOn;

    private RemoteView(Activity activity, int format) {
        super(activity);
        this.format = format;
        surfaceView = new SurfaceView(activity);
        addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    /** Sets the decoder up for the scan types given to the builder. */
    public void onCreate(Bundle savedInstanceState) {
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((format & HmsScanBase.QRCODE_SCAN_TYPE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /** Opens the camera. */
    public void onStart() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "camera not available", e);
            camera = null;
        }
        if (camera == null) {
            return;
        }
        camera.setDisplayOrientation(90);
        if (surfaceReady) {
            setPreviewDisplay(surfaceView.getHolder());
        }
    }

    /** Starts the preview and the frame-by-frame decoding. */
    public void onResume() {
        resumed = true;
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            camera.startPreview();
        }
    }

    public void onPause() {
        resumed = false;
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
    }

    /** Releases the camera (the light goes off with it). */
    public void onStop() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.release();
        camera = null;
        lightOn = false;
    }

    public void onDestroy() {
        onStop();
        resultCallback = null;
    }

    /** Stops reporting codes until {@link #resumeContinuouslyScan()}; the preview keeps running. */
    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
    }

    /** Whether the camera's flashlight is on. */
    public boolean getLightStatus() {
        return lightOn;
    }

    /** Turns the camera's flashlight on when off, off when on. */
    public void switchLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        boolean on = !lightOn;
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        try {
            camera.setParameters(parameters);
            lightOn = on;
        } catch (RuntimeException e) {
            Log.e(TAG, "flashlight not available", e);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!scanning || resultCallback == null || camera == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        // the preview frames are NV21: the first width*height bytes are the luminance plane
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        resultCallback.onResult(new HmsScan[]{new HmsScan(result.getText())});
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera == null) {
            return;
        }
        setPreviewDisplay(holder);
        if (resumed) {
            camera.startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void setPreviewDisplay(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "no preview display", e);
        }
    }

    public static class Builder {
        private Activity context;
        private int format = HmsScanBase.QRCODE_SCAN_TYPE;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** The scan types to look for (flags of {@link HmsScanBase}). */
        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, format);
        }
    }
}
