// Stand-in for the ad SDK's platform entry (io.dcloud.openapi.poly.api): one ad platform as the core's config
// describes it, e.g. {"type":"ks","appid":"...","tid":"...","splash":"...","er":3,"ec":1}.
package io.dcloud.openapi.poly.api;

import org.json.JSONObject;

public class Platform {
    private final JSONObject config;

    public Platform(JSONObject config) {
        this.config = config;
    }

    public String getType() {
        return config.optString("type");
    }

    public String getAppid() {
        return config.optString("appid");
    }

    public String getTid() {
        return config.optString("tid");
    }

    /** Which kind of splash the platform serves. */
    public String getSplash() {
        return config.optString("splash");
    }

    /** How many times a failed splash request is retried. */
    public int getEr() {
        return config.optInt("er");
    }

    /** How many ads one splash request asks for. */
    public int getEc() {
        return config.optInt("ec", 1);
    }
}
