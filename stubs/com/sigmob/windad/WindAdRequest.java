// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad;

import java.util.Map;

/** What every ad request carries: the placement, the user (may be null) and options (may be null). */
public class WindAdRequest {
    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
