package com.ptg.adsdk.lib.model;

/** Stand-in for the PTG ad SDK's ad request: slot id and accepted size in dp (every load here renders before show). */
public class AdSlot {
    private String ptgSlotId;
    private float widthDp;
    private float heightDp;

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getHeightDp() {
        return heightDp;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String ptgSlotId) {
            slot.ptgSlotId = ptgSlotId;
            return this;
        }

        public Builder setExpressViewAcceptedDpSize(float widthDp, float heightDp) {
            slot.widthDp = widthDp;
            slot.heightDp = heightDp;
            return this;
        }

        public Builder setAdLoadType(PtgAdLoadType adLoadType) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
