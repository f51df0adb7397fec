// Stand-in for Huawei HMS Scan Kit's public API (com.huawei.hms.hmsscankit, not served by any public registry):
// the listener RemoteView calls with the codes decoded from a camera frame. Written from the app's callers (ScanActivity).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
