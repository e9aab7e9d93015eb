// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api.model;

/** Why an ad was not shown: here, the price that beat it. */
public class AdExposureFailedReason {
    public int winEcpm;
}
