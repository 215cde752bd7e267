/*
 * Runs operations on the unique table for income proof template settings. It loads the org, boid,
 * enable and audit fields. In the transaction it asks IncomeProofTplService for a TplBaseOperation
 * that matches the operation key and runs that handler on the entities.
 */
package kd.swc.hcss.opplugin.web.incometpl;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.hr.hbp.common.util.DomainFactory;
import kd.swc.hcss.business.service.income.IncomeProofTplService;
import kd.swc.hcss.business.web.incometpl.TplBaseOperation;
import kd.swc.hcss.common.common.IncomeProofTplCommon;

/**
 * 收入证明模板设置唯一表业务操作插件
 */
public class IncomeProofTplSoleOp extends AbstractOperationServicePlugIn implements IncomeProofTplCommon {

    /**
     * The service instance is fetched from DomainFactory when the plugin is created.
     */
    private IncomeProofTplService incomeProofTplService = DomainFactory.getInstance(IncomeProofTplService.class);

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        List<String> fieldKeys = e.getFieldKeys();
        fieldKeys.add("org");
        fieldKeys.add("boid");
        fieldKeys.add("enable");
        fieldKeys.add("audit");
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs args) {
        // 获取数据包
        DynamicObject[] dataEntities = args.getDataEntities();
        // 获取操作
        String operationKey = args.getOperationKey();
        // The decorator method maps the operation key to a handler. When it returns null, the
        // plugin does nothing for that key, and the operation goes on with its entities unchanged.
        TplBaseOperation operation = incomeProofTplService.decorator(operationKey);
        if (operation != null) {
            // The key is passed again, so one handler can tell apart the operations it covers.
            operation.operation(dataEntities, operationKey);
        }
    }

}
