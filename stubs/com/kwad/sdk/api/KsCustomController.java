// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api;

/** The host's answers to what the SDK may read; everything is allowed unless the host says otherwise. */
public abstract class KsCustomController {
    public boolean canReadLocation() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canUseStoragePermission() {
        return true;
    }
}
