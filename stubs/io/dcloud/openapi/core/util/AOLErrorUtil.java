// Stand-in for the ad SDK core's error texts (io.dcloud.openapi.core).
package io.dcloud.openapi.core.util;

public class AOLErrorUtil {
    public static String getErrorMsg(int code) {
        switch (code) {
            case -5008:
                return "ad not loaded or no longer valid";
            case -5014:
                return "no activity or container to show the ad in";
            case -5100:
                return "ad failed while showing";
            case -9999:
                return "ad load failed";
            case 200000:
                return "no ad returned";
            default:
                return "error " + code;
        }
    }
}
