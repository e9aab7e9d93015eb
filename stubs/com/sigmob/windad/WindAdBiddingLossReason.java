// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad;

/** Why an ad lost a bidding, as a loss notification reports it. */
public enum WindAdBiddingLossReason {
    LOSS_REASON_LOW_PRICE("low_price"),
    LOSS_REASON_RETURN_TIMEOUT("return_timeout");

    private final String code;

    WindAdBiddingLossReason(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
