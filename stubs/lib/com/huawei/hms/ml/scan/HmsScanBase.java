// Stand-in for Huawei HMS Scan Kit's public API (com.huawei.hms.ml.scan, not served by any public registry):
// the scan-type flags the app passes to RemoteView.Builder.setFormat. Written from the app's callers (ScanActivity).
package com.huawei.hms.ml.scan;

public class HmsScanBase {

    /** QR codes. */
    public static final int QRCODE_SCAN_TYPE = 1;
}
