// Stand-in for the ad SDK core's slot description (io.dcloud.openapi.core): what the core asks one adapter to load.
package io.dcloud.openapi.core.entry;

public class DCloudAOLSlot {
    private final int type;
    private final String slotId;
    private int width;
    private int height;
    private int count = 1;
    private int orientation = 1;
    private boolean videoSoundEnable = true;
    private boolean bidding;
    private String userId;
    private String extra;

    /**
     * type is the ad type (1 splash, 4 feed, 7 full screen, 9 reward, 10 draw, 14 content page, 15 interstitial);
     * slotId is the vendor's ad slot.
     */
    public DCloudAOLSlot(int type, String slotId) {
        this.type = type;
        this.slotId = slotId;
    }

    public DCloudAOLSlot size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public DCloudAOLSlot count(int count) {
        this.count = count;
        return this;
    }

    public DCloudAOLSlot orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public DCloudAOLSlot videoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
        return this;
    }

    public DCloudAOLSlot bidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public DCloudAOLSlot user(String userId, String extra) {
        this.userId = userId;
        this.extra = extra;
        return this;
    }

    public int getType() { return type; }
    public String getSlotId() { return slotId; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getCount() { return count; }
    public int getOrientation() { return orientation; }
    public boolean isVideoSoundEnable() { return videoSoundEnable; }
    public boolean isBidding() { return bidding; }
    public String getUserId() { return userId; }
    public String getExtra() { return extra; }
}
