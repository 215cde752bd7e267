/*
 * Applies the issue or receive operation to a batch of bills. decorator picks the operation for
 * the key, and each bill is validated and then changed only if it passes, with refusal messages
 * kept by bill id.
 */
package kd.swc.hcss.business.service.income;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.swc.hcss.business.web.income.billop.BaseOperation;
import kd.swc.hcss.business.web.income.billop.IssueOperation;
import kd.swc.hcss.business.web.income.billop.ReceiveOperation;
import kd.swc.hcss.common.common.IncomeProofCommon;
import kd.swc.hcss.common.util.BaseResult;

/**
 * 收入证明单服务
 */
public class IncomeProofBillService implements IncomeProofCommon {

    /**
     * 操作对应的单据操作
     */
    public BaseOperation decorator(String operateKey) {
        if (OP_ISSUE.equals(operateKey)) {
            return new IssueOperation();
        }
        // Any other key gives null, so operateIncomeProofBill throws NullPointerException at the
        // first bill if there is one.
        return OP_RECEIVE.equals(operateKey) ? new ReceiveOperation() : null;
    }

    /**
     * 对每张单据执行操作；未通过校验的单据不变更，其消息按单据id返回
     */
    public BaseResult<?> operateIncomeProofBill(DynamicObject[] bills, String operateKey, Map<String, String> variables) {
        BaseOperation operation = decorator(operateKey);
        Map<Long, String> messageMap = new HashMap<>(bills.length);
        // operate only sets fields on the record; nothing is saved here.
        for (DynamicObject bill : bills) {
            BaseResult<?> result = operation.validator(bill);
            if (result.isContinue()) {
                operation.operate(bill);
            } else {
                // A list from failCol is joined with spaces, so IssueOperation's two messages
                // become one string.
                messageMap.put(bill.getLong("id"),
                        result.isErrorCol() ? String.join(" ", result.getMessageList()) : result.getMessage());
            }
        }
        return messageMap.isEmpty() ? BaseResult.success() : BaseResult.failMap(messageMap);
    }
}
