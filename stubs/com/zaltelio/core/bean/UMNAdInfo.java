package com.zaltelio.core.bean;

import java.util.HashMap;

/** Stand-in for what the mediation SDK tells the developer of a loaded ad: its slot and material. */
public class UMNAdInfo {
    public final HashMap slotInfo;
    public final HashMap materialInfo;

    public UMNAdInfo(HashMap slotInfo, HashMap materialInfo) {
        this.slotInfo = slotInfo;
        this.materialInfo = materialInfo;
    }

    @Override
    public String toString() {
        return "slot " + slotInfo + ", material " + materialInfo;
    }
}
