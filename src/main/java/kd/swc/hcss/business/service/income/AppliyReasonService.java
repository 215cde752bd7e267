/*
 * Collects the ids of one organisation's enabled apply-reason records into a set.
 */
package kd.swc.hcss.business.service.income;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.swc.hcss.common.common.HcssCommon;

/**
 * 证明用途服务
 */
public class AppliyReasonService implements HcssCommon {

    /**
     * 组织使用中的（已启用）证明用途id
     */
    public Set<Long> queryUsedApplyReasonIdSet(Long orgId) {
        // Both filters must hold. An org with no enabled reason gives an empty set.
        QFilter[] filters = {new QFilter("org.id", "=", orgId), new QFilter("enable", "=", ENABLE)};
        return Arrays.stream(BusinessDataServiceHelper.load(ENTITY_APPLY_REASON, "id", filters))
                .map(reason -> reason.getLong("id"))
                .collect(Collectors.toSet());
    }
}
