// Stand-in for Huawei HMS Scan Kit's public API (com.huawei.hms.ml.scan, not served by any public registry):
// one decoded code as handed to OnResultCallback. Written from the app's callers (ScanActivity).
package com.huawei.hms.ml.scan;

public class HmsScan {

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    /** The text the code carries, as decoded. */
    public String getOriginalValue() {
        return originalValue;
    }
}
