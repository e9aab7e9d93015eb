// Stand-in for the GDT ad SDK (com.qq.e): not served by any registry; plain, local, no network.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "1.0.0";
    }
}
