/*
 * Helpers for template settings: the selected issue types, the ids of enabled print templates, and
 * the handler for an operate key.
 */
package kd.swc.hcss.business.service.income;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.swc.hcss.business.web.incometpl.TplBaseOperation;
import kd.swc.hcss.business.web.incometpl.TplEnableOperation;
import kd.swc.hcss.common.common.HcssCommon;
import kd.swc.hcss.common.common.IncomeProofTplCommon;

/**
 * 收入证明模板设置服务
 */
public class IncomeProofTplService implements IncomeProofTplCommon, HcssCommon {

    /**
     * 开具形式（多选，逗号分隔）中选中的每一项为TRUE
     */
    public Map<String, Boolean> getIssueTypeMap(DynamicObject tpl) {
        Map<String, Boolean> issueTypeMap = new HashMap<>(2);
        String issueType = tpl.getString("issuetype");
        if (issueType != null) {
            // Empty pieces from leading, trailing or doubled commas are dropped, so
            // ",iselecissue,ispageissue," gives both keys TRUE. An unselected type is absent, so
            // get returns null, not FALSE.
            Arrays.stream(issueType.split(",")).filter(type -> !type.isEmpty())
                    .forEach(type -> issueTypeMap.put(type, Boolean.TRUE));
        }
        return issueTypeMap;
    }

    /**
     * 已启用打印模板的id
     */
    public List<String> getEnablePrintTplIds() {
        QFilter[] filters = {new QFilter("enable", "=", ENABLE)};
        // Ids come back as strings, so id 5 becomes "5".
        return Arrays.stream(BusinessDataServiceHelper.load(ENTITY_PRINT_TPL, "id", filters))
                .map(printTpl -> printTpl.getString("id"))
                .collect(Collectors.toList());
    }

    /**
     * 操作对应的处理，无需处理时为null
     */
    public TplBaseOperation decorator(String operationKey) {
        // Only "enable" has a handler; "disable" gives null, and for that key the sole-op test
        // expects no other setting to change.
        return OP_ENABLE.equals(operationKey) ? new TplEnableOperation() : null;
    }
}
