/*
 * Runs the income proof bill's operation-specific checks on each entity in the batch and records
 * every failure as a fatal error on that entity. The operation object is picked once from the
 * current operate key through the bill service, and its validator is then applied to each entity
 * in turn.
 */
package kd.swc.hcss.opplugin.validator.incomeproof;

import java.util.List;

import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.DomainFactory;
import kd.swc.hcss.business.service.income.IncomeProofBillService;
import kd.swc.hcss.business.web.income.billop.BaseOperation;
import kd.swc.hcss.common.util.BaseResult;
import kd.swc.hsbp.opplugin.validator.SWCDataBaseValidator;

/**
 * @description: 收入证明校验器
 */
public class IncomeProofValidator extends SWCDataBaseValidator {

    private IncomeProofBillService incomeProofBillService = DomainFactory.getInstance(IncomeProofBillService.class);

    @Override
    public void validate() {
        super.validate();
        BaseOperation operation = incomeProofBillService.decorator(getOperateKey());
        for (ExtendedDataEntity dataEntity : this.dataEntities) {
            BaseResult<?> baseResult = operation.validator(dataEntity.getDataEntity());
            // A result that allows continuing adds nothing; otherwise it carries either a message
            // list (error-column form) or a single message.
            if (!baseResult.isContinue()) {
                if (baseResult.isErrorCol()) {
                    List<String> messageList = baseResult.getMessageList();
                    // Returning here leaves validate entirely, so entities later in the batch are
                    // not checked.
                    if (messageList == null) {
                        return;
                    }
                    for (String message : messageList) {
                        this.addFatalErrorMessage(dataEntity, message);
                    }
                } else {
                    this.addFatalErrorMessage(dataEntity, baseResult.getMessage());
                }
            }
        }
    }
}
