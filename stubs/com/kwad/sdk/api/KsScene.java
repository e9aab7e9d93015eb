// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.Map;

/** One ad request: the slot (pos id), how many ads, their size and the reward callback's extra data. */
public class KsScene {
    final long posId;
    int adNum = 1;
    int width;
    int height;
    Map<String, String> extraData = Collections.emptyMap();

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder height(int height) {
            scene.height = height;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            scene.extraData = extraData;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
