/*
 * Both constructors set every final field, and the capture flag chooses the path in run. In event
 * mode, run reads about forty fixed keys from the parameter map through ConfigTable into an
 * EventLogBundle and keeps the whole map as allParams. The bundle goes through JsonWriter and
 * JsonProvider, and ReportSender receives the resulting string. In capture mode, the
 * request/response pair is forwarded only when both bodies are non-empty. Nothing changes after
 * construction, so each event-mode run produces a separate event with its own id and time.
 */
package com.zaltelio.proto;

import java.util.Map;
import java.util.UUID;

/**
 * Turns one event name and its parameter map into a flat bundle, optionally logs it, then reports
 * it as JSON. run() catches everything, so the executing thread never sees an exception from here.
 * Built from a request and its response instead, it hands the pair to ReportSender.
 */
public class ReportTask implements Runnable {
    /**
     * eventName and eventParams are set only in event mode, and the byte arrays and endpoint only
     * in capture mode; the unused ones are null.
     */
    public final String eventName;
    public final Map eventParams;
    public final byte[] requestBody;
    public final byte[] responseBody;

    public final String endpoint;

    /**
     * Stays 0 in event mode, where run stamps its own time instead.
     */
    public final long timestamp;

    /**
     * True only for the byte-array constructor.
     */
    private final boolean capture;

    public ReportTask(String eventName, Map params) {
        this.eventName = eventName;
        this.eventParams = params;
        this.requestBody = null;
        this.responseBody = null;
        this.endpoint = null;
        this.timestamp = 0L;
        this.capture = false;
    }

    public ReportTask(byte[] requestBody, byte[] responseBody, String endpoint, long timestamp) {
        this.eventName = null;
        this.eventParams = null;
        this.requestBody = requestBody;
        this.responseBody = responseBody;
        this.endpoint = endpoint;
        this.timestamp = timestamp;
        this.capture = true;
    }

    @Override
    public void run() {
        if (capture) {
            sendCapture();
            return;
        }

        try {
            // A new 32-character hex id on every run, so running the same task twice yields two
            // distinct events.
            final String eventId = UUID.randomUUID().toString().replace("-", "");

            final EventLogBundle logBundle = new EventLogBundle();
            // The time of running, not of construction.
            logBundle.timestamp = System.currentTimeMillis();
            logBundle.eventId = eventId;
            logBundle.eventName = eventName;
            // Each field is looked up by its own string key, so the keys must match those the
            // producer puts into the parameter map.
            logBundle.slotId = ConfigTable.get(eventParams, "ad_slot_id");
            logBundle.adType = ConfigTable.get(eventParams, "ad_type");
            logBundle.adRequestId = ConfigTable.get(eventParams, "ad_request_id");
            logBundle.bidType = ConfigTable.get(eventParams, "bid_type");
            logBundle.adsId = ConfigTable.get(eventParams, "ads_id");
            logBundle.adsSlotId = ConfigTable.get(eventParams, "ads_slot_id");
            logBundle.adsBidCpm = ConfigTable.get(eventParams, "ads_bid_cpm");
            logBundle.bidFloorCpm = ConfigTable.get(eventParams, "ubixm_ad_bidfloor_cpm");
            logBundle.errorCode = ConfigTable.get(eventParams, "ads_error_code");
            logBundle.errorMsg = ConfigTable.get(eventParams, "ads_error_msg");
            logBundle.version = ConfigTable.get(eventParams, "ads_version");
            logBundle.clickTrigger = ConfigTable.get(eventParams, "click_trigger");
            logBundle.statusCode = ConfigTable.get(eventParams, "status_code");
            logBundle.fromCache = ConfigTable.get(eventParams, "ad_from_cache");
            logBundle.statusMsg = ConfigTable.get(eventParams, "status_msg");
            logBundle.duration = ConfigTable.get(eventParams, "duration");
            logBundle.trafficId = ConfigTable.get(eventParams, "ad_traffic_id");
            logBundle.adErrorCode = ConfigTable.get(eventParams, "ad_error_code");
            logBundle.adErrorMsg = ConfigTable.get(eventParams, "ad_error_msg");
            logBundle.marginRate = ConfigTable.get(eventParams, "ad_margin_rate");
            logBundle.contractType = ConfigTable.get(eventParams, "ad_contract_type");
            logBundle.adMode = ConfigTable.get(eventParams, "ad_mode");
            logBundle.bidPrice = ConfigTable.get(eventParams, "ad_bid_price");
            logBundle.pubSettlePrice = ConfigTable.get(eventParams, "pub_settle_price");
            logBundle.strategyLimitTime = ConfigTable.get(eventParams, "ubixm_ad_strategy_limit_time");
            logBundle.useLimitTime = ConfigTable.get(eventParams, "ubixm_ad_use_limit_time");
            logBundle.renderMethod = ConfigTable.get(eventParams, "ubixm_ad_render_method");
            logBundle.waterfallIndex = ConfigTable.get(eventParams, "ubixm_ad_waterfall_index ");
            logBundle.useStrategyCache = ConfigTable.get(eventParams, "ubixm_use_strategy_cache");
            logBundle.auditType = ConfigTable.get(eventParams, "ubixm_ad_audit_type");
            logBundle.extraKey1 = ConfigTable.get(eventParams, LogTable.KEY_EXTRA_1);
            logBundle.extraKey2 = ConfigTable.get(eventParams, LogTable.KEY_EXTRA_2);
            logBundle.netStatusCode = ConfigTable.get(eventParams, "ubixm_net_status_code");
            logBundle.sdkAccessMode = ConfigTable.get(eventParams, "ubixm_sdk_access_mode");
            logBundle.bidMoment = ConfigTable.get(eventParams, "ubixm_ads_bid_moment");
            logBundle.splashStartMode = ConfigTable.get(eventParams, "ubixm_splash_start_mode");
            logBundle.serverExtParams = ConfigTable.get(eventParams, "ubixm_server_ext_params");
            logBundle.abtestId = ConfigTable.get(eventParams, "ubixm_abtest_id");
            logBundle.abtestGroupId = ConfigTable.get(eventParams, "ubixm_abtest_group_id");
            logBundle.extra = ConfigTable.get(eventParams, "extra");
            // The full map travels with the selected fields, so keys not picked above are still
            // carried.
            logBundle.allParams = ConfigTable.getAll(eventParams);

            // Debug output of the event when logging is enabled
            if (Logger.enabled) {
                try {
                    String encryptRaw = "1001000010110000101000001000110110100000100011011010000010001101101000001000110110100000110101011010000011000010101000001100100110100000110110001010000011111111111101110110101111010000000110011001000010110001";
                    // The decoded bit string is used only as the prefix of the log tag.
                    String rawKey = BinaryUtil.decode(encryptRaw);
                    // The fields go to Encryptor in a fixed order, which sets the layout of the
                    // log record. The timestamp becomes a string by concatenation, and allParams
                    // and extra are encoded by NumberUtil first.
                    String result = Encryptor.encrypt(Logger.getKey("b8"), new String[]{logBundle.eventName,
                            logBundle.statusCode, logBundle.adRequestId, logBundle.adType, logBundle.duration, logBundle.slotId,
                            logBundle.trafficId, logBundle.useLimitTime, logBundle.useStrategyCache, logBundle.bidPrice,
                            logBundle.fromCache, logBundle.adsId, logBundle.adsSlotId, logBundle.version, logBundle.bidType,
                            logBundle.adsBidCpm, logBundle.bidFloorCpm, logBundle.renderMethod, logBundle.waterfallIndex,
                            logBundle.auditType, logBundle.extraKey1, logBundle.extraKey2, logBundle.adMode,
                            logBundle.contractType, logBundle.marginRate, logBundle.reservedValue,
                            logBundle.adErrorCode, logBundle.adErrorMsg, logBundle.errorCode, logBundle.errorMsg,
                            logBundle.statusMsg, logBundle.timestamp + "", logBundle.eventId, logBundle.clickTrigger,
                            logBundle.netStatusCode, logBundle.sdkAccessMode, logBundle.serverExtParams,
                            logBundle.pubSettlePrice, NumberUtil.encode(logBundle.allParams),
                            NumberUtil.encode(logBundle.extra), logBundle.bidMoment, logBundle.splashStartMode,
                            logBundle.abtestId, logBundle.abtestGroupId
                    });

                    Logger.log(rawKey + "---event", result);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            // If building or sending fails, the outer catch logs the exception and the event is
            // dropped.
            String json = JsonProvider.getInstance().toJson(JsonWriter.toJson(logBundle));
            ReportSender.getInstance().report(json);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void sendCapture() {
        // A null or empty body on either side means nothing is sent.
        if (requestBody == null || requestBody.length <= 0
                || responseBody == null || responseBody.length <= 0) {
            return;
        }
        // Endpoint, timestamp and both bodies are passed through unchanged.
        ReportSender.getInstance().report(endpoint, timestamp, requestBody, responseBody);
    }
}
