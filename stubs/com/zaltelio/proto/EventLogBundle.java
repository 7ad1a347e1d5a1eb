package com.zaltelio.proto;

import java.util.Map;

/** Stand-in for the mediation SDK's event-log record that ReportTask fills and sends as JSON. */
public class EventLogBundle extends JsonWriter {
    public long timestamp;
    public String eventId, eventName, slotId, adType, adRequestId, bidType, adsId, adsSlotId, adsBidCpm, bidFloorCpm,
            errorCode, errorMsg, version, clickTrigger, statusCode, fromCache, statusMsg, duration, trafficId,
            adErrorCode, adErrorMsg, marginRate, contractType, adMode, bidPrice, pubSettlePrice, strategyLimitTime,
            useLimitTime, renderMethod, waterfallIndex, useStrategyCache, auditType, extraKey1, extraKey2,
            netStatusCode, sdkAccessMode, bidMoment, splashStartMode, serverExtParams, abtestId, abtestGroupId, extra,
            reservedValue;
    public Map<String, String> allParams;
}
