package com.lantedex.common.material;

import android.text.TextUtils;

import com.lantedex.api.bean.ReportMaterialInfo;
import com.lantedex.base.bean.AdnError;
import com.lantedex.utils.report.ReportSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the UMT SDK's material query to its server: it hands the material ids to the report
 * sender, and fails when one has no id.
 */
public class MaterialQuery {
    private final List<ReportMaterialInfo> infos;
    private final MaterialQueryCallback callback;

    public MaterialQuery(List<ReportMaterialInfo> infos, MaterialQueryCallback callback) {
        this.infos = infos;
        this.callback = callback;
    }

    public void query() {
        List<String> ids = new ArrayList<>();
        for (ReportMaterialInfo info : infos) {
            if (TextUtils.isEmpty(info.getMaterialId())) {
                callback.onFail(new AdnError("-1", "no material id", "-1", info.getMaterialUrl()));
                return;
            }
            ids.add(info.getMaterialId());
        }
        Map<String, Object> report = new HashMap<>();
        report.put("material_ids", ids);
        ReportSender.send(report);
        callback.onSucc();
    }
}
