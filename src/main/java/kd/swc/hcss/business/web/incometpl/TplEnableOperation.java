/*
 * For each setting being enabled, loads the enabled settings of the same organisation that have
 * another boid, sets them disabled and saves them.
 */
package kd.swc.hcss.business.web.incometpl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.swc.hcss.common.common.HcssCommon;
import kd.swc.hcss.common.common.IncomeProofTplCommon;

/**
 * 启用：一个组织只保留一个启用的模板设置，禁用同组织其它已启用的设置
 */
public class TplEnableOperation extends TplBaseOperation implements IncomeProofTplCommon, HcssCommon {

    @Override
    public void operation(DynamicObject[] dataEntities, String operationKey) {
        for (DynamicObject tpl : dataEntities) {
            // Excluding the setting's own boid keeps it enabled. With boid 1 and 2 in one org and
            // 3 in another, enabling 1 gives the flags "101".
            QFilter[] filters = {new QFilter("org.id", "=", tpl.getLong("org.id")),
                    new QFilter("boid", "!=", tpl.getLong("boid")), new QFilter("enable", "=", ENABLE)};
            DynamicObject[] others = BusinessDataServiceHelper.load(ENTITY_INCOME_PROOF_TPL, "enable", filters);
            for (DynamicObject other : others) {
                other.set("enable", DISABLE);
            }
            SaveServiceHelper.save(others);
        }
    }
}
