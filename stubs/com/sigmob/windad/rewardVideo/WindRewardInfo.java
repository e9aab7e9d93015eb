// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad.rewardVideo;

/** What the user earned by watching; the callers read nothing from it. */
public class WindRewardInfo {
}
