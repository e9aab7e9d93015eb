// Stand-in for the ad SDK's app API (io.dcloud.ads.core): not served by any registry; plain, local.
package io.dcloud.ads.core.entry;

public class SplashConfig {
    private final int width, height;

    private SplashConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private int width, height;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public SplashConfig build() {
            return new SplashConfig(width, height);
        }
    }
}
