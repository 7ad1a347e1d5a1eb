/*
 * Holds the string vocabulary for event tracking: event names, parameter keys, six-digit result
 * codes, Chinese status messages, and six mutable strings of binary digits. Every member is a
 * static field, and the abstract class declares no constructor or method, so callers read the
 * values through the class name and never create an instance. The event names and keys are static
 * final fields set from literals, so they are compile-time constants that javac copies into each
 * class that uses them. The six encodedBlob fields are ordinary static fields and are read at run
 * time. Since nothing here has behaviour, there is no call order to keep.
 */
package com.zaltelio.proto;

/**
 * 类描述：埋点所有字段
 */
public abstract class AdConstants {

    /**
     * Contains only '0' and '1' characters. It is not final, so any class can reassign it and
     * every later reader sees the new value. It is also not a compile-time constant, so callers
     * read it at run time rather than getting a copy when compiled.
     */
    public static String encodedBlobF =
            "10100000110101011010000011000010101000001100100110100000110110001010000011001101101000001111111110100000110010011010000011010011101000001111111110100000110101001010000011010010101000001100100110100000110001111010000011000111101000001100010110100000110100101010000011111111101000001100001110100000110101001010000011010010";
    /**
     * Holds exactly the same character sequence as encodedBlobF, so equals between the two returns
     * true until one of them is reassigned.
     */
    public static String encodedBlobE =
            "10100000110101011010000011000010101000001100100110100000110110001010000011001101101000001111111110100000110010011010000011010011101000001111111110100000110101001010000011010010101000001100100110100000110001111010000011000111101000001100010110100000110100101010000011111111101000001100001110100000110101001010000011010010";
    /**
     * Shares its opening run of digits with encodedBlobC, encodedBlobE and encodedBlobF, then
     * differs from them. Like them, it is non-final and can be replaced at run time.
     */
    public static String encodedBlobD =
            "1010000011010101101000001100001010100000110010011010000011011000101000001100110110100000111111111010000011000001101000001100010010100000110100111010000011111111101000001100001110100000110101001010000011010010101000001111111110100000110000111010000011001111101000001100111110100000110100101010000011000100";
    /**
     * Mutable like the other encodedBlob fields. Its text differs from encodedBlobD after the
     * shared opening digits, so the two are not interchangeable.
     */
    public static String encodedBlobC =
            "10100000110101011010000011000010101000001100100110100000110110001010000011001101101000001111111110100000110101011010000011010011101000001100010110100000110100101010000011111111101000001100001110100000110101001010000011010010101000001111111110100000110000111010000011001111101000001100111110100000110100101010000011000100";
    /**
     * The shortest of the six digit strings. It shares the common opening digits, so a comparison
     * on any prefix of that opening cannot tell it apart from encodedBlobC through encodedBlobF.
     */
    public static String encodedBlobB =
            "1010000011010101101000001100001010100000110010011010000011011000101000001100110110100000111111111010000011000011101000001101010010100000110100101010000011111111101000001100001110100000110011111010000011001110101000001100011010100000110010011010000011000111";
    /**
     * Unlike the other five, its opening digits differ from the shared prefix, so any prefix test
     * that matches the others fails for this one.
     */
    public static String encodedBlobA =
            "101000001100001110100000110011001010000011001001101000001100001110100000110010111010000011111111101000001100110110100000110001001010000011111111101000001100000110100000110001001010000011111111101000001100011010100000110010011010000011001100101000001101010010100000110001011010000011010010";
    /**
     * Status event names all begin with "status_md_" and end in a stage and an outcome such as
     * start, succ or fail. A consumer that filters by prefix catches every constant from here down
     * to statusRedirectLoadFail.
     */
    public static final String statusPreRedirectFail = "status_md_preredirect_fail";
    /**
     * The status_code and status_msg keys pair a numeric-looking code with readable text. The code
     * constants below and the msg constants at the end are the values that go with them.
     */
    public static final String statusCode = "status_code";
    public static final String statusMsg = "status_msg";
    /**
     * Most stages come as a start/succ/fail set, for example statusSdkLaunchStart,
     * statusSdkLaunchSucc and statusSdkLaunchFail. That last one sits further down, so the order
     * of declaration does not group the sets.
     */
    public static final String statusSdkLaunchStart = "status_md_sdk_launch_start";
    public static final String statusSdkLaunchSucc = "status_md_sdk_launch_succ";
    public static final String statusPubTokenStart = "status_md_pub_token_start";
    public static final String statusPubTokenSucc = "status_md_pub_token_succ";
    public static final String statusPubTokenFail = "status_md_pub_token_fail";
    public static final String statusAdsTokenSucc = "status_md_ads_token_succ";
    public static final String statusAdsTokenFail = "status_md_ads_token_fail";
    public static final String statusRequestStart = "status_md_request_start";
    public static final String statusRequestConfigSucc = "status_md_request_config_succ";
    public static final String statusRequestConfigFail = "status_md_request_config_fail";
    public static final String statusRequestSucc = "status_md_request_succ";
    public static final String statusRequestFail = "status_md_request_fail";
    public static final String statusRequestAttrFail = "status_md_request_attr_fail";
    public static final String statusLaunchStart = "status_md_launch_start";
    public static final String statusLaunchLocalSucc = "status_md_launch_local_succ";
    public static final String statusLaunchLocalFail = "status_md_launch_local_fail";
    public static final String statusLaunchNetFail = "status_md_launch_net_fail";
    public static final String statusMaterialStatus = "status_md_material_status";
    public static final String statusSdkLaunchFail = "status_md_sdk_launch_fail";
    public static final String statusBidTokenSucc = "status_md_bidtoken_succ";
    public static final String statusBidTokenFail = "status_md_bidtoken_fail";
    public static final String statusAdsLoadSucc = "status_md_ads_load_succ";
    public static final String statusAdsLoadFail = "status_md_ads_load_fail";
    public static final String statusAdsRenderSucc = "status_md_ads_render_succ";
    public static final String statusAdsRenderFail = "status_md_ads_render_fail";
    public static final String statusAdsMaterialSucc = "status_md_ads_material_succ";
    public static final String statusAdsInvalid = "status_md_ads_invalid";
    public static final String statusAdsBidfloorSucc = "status_md_ads_bidfloor_succ";
    public static final String statusRedirectStart = "status_md_redirect_start";
    public static final String statusRedirectSucc = "status_md_redirect_succ";
    public static final String statusRedirectFail = "status_md_redirect_fail";
    public static final String statusRedirectLoadSucc = "status_md_redirect_load_succ";
    public static final String statusRedirectLoadFail = "status_md_redirect_load_fail";
    /**
     * Keys with the "ubixm_" prefix are a separate family from the plain keys such as ad_type. A
     * consumer that sorts keys by prefix has to treat these as their own group.
     */
    public static final String ubixmSdkAccessMode = "ubixm_sdk_access_mode";
    /**
     * Result codes are kept as strings, not ints, so they must be compared with equals. For
     * example, "110000".equals(String.valueOf(110000)) is true, but comparing the field to the int
     * 110000 does not compile. The first digit varies between 1 and 7 across the class.
     */
    public static final String code110000 = "110000";
    public static final String code100000 = "100000";
    public static final String code100200 = "100200";
    public static final String code100300 = "100300";
    public static final String code100401 = "100401";
    public static final String code100402 = "100402";
    public static final String code100501 = "100501";
    public static final String code100502 = "100502";
    /**
     * "ads_slot_id" here and adSlotId's "ad_slot_id" further down are different keys. Putting a
     * value under one does not make it readable under the other, so a maintainer must pick the
     * exact constant that the reader uses.
     */
    public static final String adsSlotId = "ads_slot_id";
    public static final String uid = "uid";
    public static final String adsAppId = "ads_app_id";
    public static final String adsVersion = "ads_version";
    /**
     * adsErrorCode and adErrorCode further down differ by one letter, as do adsErrorMsg and
     * adErrorMsg. Each pair is two separate keys, not aliases.
     */
    public static final String adsErrorCode = "ads_error_code";
    public static final String ubixmNetStatusCode = "ubixm_net_status_code";
    public static final String adsErrorMsg = "ads_error_msg";
    public static final String code200000 = "200000";
    public static final String code200300 = "200300";
    public static final String ubixmSplashStartMode = "ubixm_splash_start_mode";
    public static final String pubSegmentId = "pub_segment_id";
    /**
     * gender, age and is_subscriber are bare key names. Their values come from whatever the caller
     * puts under them, and nothing in this class checks their range or type.
     */
    public static final String gender = "gender";
    public static final String age = "age";
    public static final String isSubscriber = "is_subscriber";
    public static final String ubixmUseStrategyCache = "ubixm_use_strategy_cache";
    /**
     * The keys from write_external to program_recommend name permission or device-identifier
     * fields. Here they are only strings, and nothing in this class reads a device value or a
     * permission state.
     */
    public static final String writeExternal = "write_external";
    public static final String canGetOaid = "can_get_oaid";
    public static final String canGetAndroidId = "can_get_android_id";
    public static final String devOaid = "dev_oaid";
    public static final String devAndroidId = "dev_android_id";
    public static final String macAddress = "mac_address";
    public static final String sensor = "sensor";
    public static final String wifiState = "wifi_state";
    public static final String location = "location";
    public static final String phoneState = "phone_state";
    public static final String limitPersonalAd = "limit_personal_ad";
    public static final String programRecommend = "program_recommend";
    public static final String code200301 = "200301";
    public static final String code200302 = "200302";
    public static final String code200303 = "200303";
    public static final String code200304 = "-200304";
    public static final String code200305 = "200305";
    public static final String code200306 = "200306";
    /**
     * duration is a plain key with no unit in its name or value, so the unit is set only by the
     * code that writes it.
     */
    public static final String duration = "duration";
    public static final String code300200 = "300200";
    public static final String code300400 = "300400";
    public static final String ubixmAdUseLimitTime = "ubixm_ad_use_limit_time";
    public static final String ubixmAdAuditType = "ubixm_ad_audit_type";
    public static final String code300401 = "300401";
    public static final String code300402 = "300402";
    /**
     * ad_request_id, ad_traffic_id, bid_type and channel describe one ad request. sub_channel is
     * declared much later, so a search by declaration order alone will miss it.
     */
    public static final String adRequestId = "ad_request_id";
    public static final String ubixmAdWaterfallIndex = "ubixm_ad_waterfall_index ";
    public static final String adTrafficId = "ad_traffic_id";
    public static final String bidType = "bid_type";
    public static final String channel = "channel";
    public static final String code300405 = "300405";
    public static final String code300404 = "300404";
    public static final String code300406 = "300406";
    public static final String code300407 = "300407";
    public static final String code300408 = "300408";
    public static final String code300409 = "300409";
    public static final String code300410 = "300410";
    public static final String code300411 = "300411";
    public static final String code300412 = "300412";
    /**
     * The three bidding keys name a count and two prices, but the class stores only the key
     * strings. The numeric format of the values is left to the writer.
     */
    public static final String biddingLossCount = "bidding_loss_count";
    public static final String biddingWinSecondPrice = "bidding_win_second_price";
    public static final String biddingLossWinPrice = "bidding_loss_winprice";
    public static final String code400301 = "400301";
    public static final String code400302 = "400302";
    public static final String code400303 = "400303";
    public static final String code400304 = "400304";
    public static final String code400305 = "400305";
    /**
     * Codes are declared in no numeric order, for example 500400, 500040, 500210, 500010. New
     * entries cannot be placed by sorting, and a search for a code should be done by value.
     */
    public static final String code500000 = "500000";
    public static final String adSlotId = "ad_slot_id";
    public static final String adType = "ad_type";
    public static final String adContractType = "ad_contract_type";
    public static final String adMarginRate = "ad_margin_rate";
    public static final String adBidPrice = "ad_bid_price";
    public static final String adFromCache = "ad_from_cache";
    public static final String adErrorCode = "ad_error_code";
    public static final String adErrorMsg = "ad_error_msg";
    public static final String adMode = "ad_mode";
    /**
     * ext and extra are two distinct keys. Code that expects one will not see data written under
     * the other.
     */
    public static final String ext = "ext";
    public static final String extra = "extra";
    public static final String code500400 = "500400";
    public static final String code500040 = "500040";
    public static final String code500210 = "500210";
    public static final String code500010 = "500010";
    public static final String code140200 = "140200";
    public static final String code140400 = "140400";
    public static final String code140401 = "140401";
    public static final String code140402 = "140402";
    public static final String code500220 = "500220";
    /**
     * ubixm_attrs, ubixm_server_ext_params and the other ubixm_ keys live in the same flat
     * namespace as the plain keys. Their meaning comes only from the code that reads them.
     */
    public static final String ubixmAttrs = "ubixm_attrs";
    public static final String code600200 = "600200";
    public static final String code600210 = "600210";
    public static final String code500020 = "500020";
    public static final String code500041 = "500041";
    public static final String ubixmMockCoord = "ubixm_mock_coord";
    /**
     * pub_settle_price, ubixm_ad_bidfloor_cpm and ads_bid_cpm are separate price keys. Having cpm
     * in two of the names does not make them interchangeable.
     */
    public static final String pubSettlePrice = "pub_settle_price";
    public static final String ubixmAdStrategyLimitTime = "ubixm_ad_strategy_limit_time";
    public static final String ubixmAdBidfloorCpm = "ubixm_ad_bidfloor_cpm";
    public static final String code600110 = "600110";
    public static final String code600208 = "600208";
    public static final String code600207 = "600207";
    public static final String code600206 = "600206";
    public static final String code600201 = "600201";
    public static final String code600211 = "600211";
    public static final String code600212 = "600212";
    public static final String code600220 = "600220";
    public static final String code600214 = "600214";
    public static final String code600400 = "600400";
    public static final String ubixmAdsBidMoment = "ubixm_ads_bid_moment";
    public static final String code600402 = "600402";
    public static final String ubixmAdRenderMethod = "ubixm_ad_render_method";
    public static final String code600403 = "600403";
    public static final String ubixmServerExtParams = "ubixm_server_ext_params";
    public static final String adsBidCpm = "ads_bid_cpm";
    public static final String code600209 = "600209";
    public static final String code600500 = "600500";
    public static final String code600501 = "600501";
    public static final String code600502 = "600502";
    public static final String code500512 = "500512";
    public static final String code500513 = "500513";
    public static final String code500514 = "500514";
    public static final String code500515 = "500515";
    public static final String code500516 = "500516";
    public static final String code500517 = "500517";
    public static final String code500519 = "500519";
    public static final String code500520 = "500520";
    public static final String code600100 = "600100";
    public static final String code600213 = "600213";
    public static final String code600401 = "600401";
    /**
     * ads_id is yet another identifier key, separate from ads_slot_id, ad_slot_id and
     * ad_request_id, so each identifier must be written under its own constant.
     */
    public static final String adsId = "ads_id";
    public static final String code500200 = "500200";
    public static final String priceMethod = "price_method";
    public static final String code500511 = "500511";
    public static final String code500510 = "500510";
    public static final String code500230 = "500230";
    public static final String code500500 = "500500";
    /**
     * click_trigger, app_list and monitor_md are plain keys, not event names. Unlike the show_md_
     * and click_md_ events below, they have no stage suffix.
     */
    public static final String clickTrigger = "click_trigger";
    public static final String appList = "app_list";
    public static final String monitorMd = "monitor_md";
    public static final String code600000 = "600000";
    public static final String code600010 = "600010";
    /**
     * Display and click events use the "show_md_" and "click_md_" prefixes instead of
     * "status_md_". A filter on "status_md_" therefore leaves out everything from showAdStart to
     * showAdRewardSucc.
     */
    public static final String showAdStart = "show_md_ad_start";
    public static final String showAdValid = "show_md_ad_valid";
    public static final String showAd = "show_md_ad";
    public static final String clickAdClick = "click_md_ad_click";
    public static final String showAdFail = "show_md_ad_fail";
    /**
     * showAdRepeat and clickAdRepeat are separate event names for a repeated show and a repeated
     * click, so each has to be matched on its own.
     */
    public static final String showAdRepeat = "show_md_ad_repeat";
    public static final String clickAdRepeat = "click_md_ad_repeat";
    public static final String showAdVideoStart = "show_md_ad_video_start";
    public static final String showAdVideoSucc = "show_md_ad_video_succ";
    public static final String showAdVideoFail = "show_md_ad_video_fail";
    public static final String clickAdDislike = "click_md_ad_dislike";
    public static final String clickAdExtra = "click_md_ad_extra";
    public static final String showAdExtra = "show_md_ad_extra";
    public static final String showAdRewardSucc = "show_md_ad_reward_succ";
    public static final String code150200 = "150200";
    /**
     * ubixm_screen_size and the two ubixm_abtest keys are extra parameters. The abtest group id
     * and abtest id are kept as two keys, so a reader needs both to place a value.
     */
    public static final String ubixmScreenSize = "ubixm_screen_size";
    public static final String ubixmAbtestGroupId = "ubixm_abtest_group_id";
    public static final String ubixmAbtestId = "ubixm_abtest_id";
    public static final String code700103 = "700103";
    public static final String code150400 = "150400";
    public static final String subChannel = "sub_channel";
    public static final String code700104 = "700104";
    public static final String code150401 = "150401";
    public static final String code150402 = "150402";
    public static final String code150403 = "150403";
    public static final String code150404 = "150404";
    public static final String code700000 = "700000";
    public static final String code150405 = "150405";
    public static final String code150406 = "150406";
    /**
     * The 620xxx and 630xxx codes each form a run of consecutive values such as 620400 to 620406.
     * Their status meaning is not stated anywhere in this class.
     */
    public static final String code620400 = "620400";
    public static final String code620401 = "620401";
    public static final String code620402 = "620402";
    public static final String code620403 = "620403";
    public static final String code620404 = "620404";
    public static final String code620405 = "620405";
    public static final String code620406 = "620406";
    public static final String code620200 = "620200";
    public static final String code630400 = "630400";
    public static final String code630200 = "630200";
    public static final String code630201 = "630201";
    public static final String code630401 = "630401";
    public static final String msgInitException = "初始化异常";
    public static final String msgSdkSwitchClosed = "SDK开关关闭";
    public static final String msgCheckParamsRequired = "需要检查传入参数！";
    public static final String msgSdkNotInitialized = "聚合SDK未初始化";
    /**
     * Same text as msgSdkSwitchClosed. Changing one literal splits the two messages, but the other
     * constant keeps its old text.
     */
    public static final String msgSdkSwitchOff = "SDK开关关闭";
    public static final String msgSlotIdEmpty = "广告位不应为空";
    public static final String msgWidthMustBePositive = "宽应大于0";
    public static final String msgRenderTypeNotExist = "渲染方式不存在";
    public static final String msgRequestTypeMismatch = "请求广告类型和返回的类型不一致";
    public static final String msgNoServerBiddingConfig = "无serverBidding可用配置";
    public static final String msgSdkAccessTypeMismatch = "sdk接入类型不一致";
    public static final String msgAdSourceNotIntegrated = "没有接入该广告源";
    public static final String msgAdapterNotIntegrated = "没有接入Adapter";
    public static final String msgRenderTypeMismatch = "渲染方式不匹配";
    public static final String msgSlotOrAppIdEmpty = "广告位ID或者appid为空";
    public static final String msgNotServerBiddingSlot = "非server-bidding广告位";
    /**
     * Same text as msgSdkNotInitialized. Callers that compare message text treat the two as one
     * case.
     */
    public static final String msgSdkNotReady = "聚合SDK未初始化";
    /**
     * Same text as msgSlotIdEmpty, so matching on text cannot tell these two apart.
     */
    public static final String msgSlotIdRequired = "广告位不应为空";
    public static final String msgTokenFetchFail = "token获取失败";
    public static final String msgAdapterNotFound = "无法找到对应的adapter";
    public static final String msgNoAvailableStrategy = "没有可用策略";
    /**
     * Same text as msgSdkAccessTypeMismatch. Each is inlined into the classes that use it, so
     * after an edit the callers must be recompiled before they show the new text.
     */
    public static final String msgSdkTypeMismatch = "sdk接入类型不一致";
    /**
     * This is the only message whose wording reports success (adm parsed successfully). All the
     * others describe a failure, a mismatch or a filtered result.
     */
    public static final String msgAdmParseSuccess = "adm解析成功";
    public static final String msgStrategyParseException = "策略解析异常";
    public static final String msgAdSourceExpired = "广告源已过期";
    public static final String msgTokenParseFail = "token解析失败";
    public static final String msgParseStatusCodeError = "解析状态码错误";
    public static final String msgRequestIdMismatch = "request id 不一致";
    public static final String msgAdSourceTokenFail = "广告源返回token失败";
    public static final String msgAdSourceNoTokenMethod = "广告源没有实现get token方法";
    public static final String msgAdSourceInitFail = "广告源初始化失败";
    public static final String msgAdmNoBiddingWinnerSource = "adm中的无竞胜广告源";
    public static final String msgDuplicateLoad = "重复加载";
    public static final String msgAdmSourceCountZero = "adm中广告源个数为0";
    public static final String msgGlobalTimeout = "全局超时";
    public static final String msgNoFill = "广告无填充";
    public static final String msgBiddingFloorFiltered = "被bidding底价过滤";
    public static final String msgAppClosed = "应用已关闭";
    public static final String msgMaterialAbnormal = "素材物料异常";
    public static final String msgMaterialRealtimeApiError = "素材实时接口异常";
    public static final String msgFillExceedsMaxDuration = "广告填充超过最大时长";
    public static final String msgMaterialAuditFail = "素材送审不通过";
    public static final String msgUnknownFiltered = "广告未知原因被过滤";
    public static final String msgGroMoreRenderMismatch = "GroMore渲染方式不匹配";
    public static final String msgSelfRenderDownloadFail = "自渲染映射模板，素材下载失败";
    public static final String msgLoadCallbackException = "load回调处理逻辑中出现异常";
    /**
     * The only message written in English, and it uses the method-style phrase "isReady false"
     * instead of a sentence.
     */
    public static final String msgIsReadyFalse = "isReady false";
}
