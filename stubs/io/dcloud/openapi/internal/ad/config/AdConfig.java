// Stand-in for the ad SDK's ad config (io.dcloud.openapi.internal.ad): the real one names the platforms from the
// server's config; with no config here each platform type is named by its own code.
package io.dcloud.openapi.internal.ad.config;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public String getTypeName(String type) {
        return type == null ? "" : type;
    }
}
