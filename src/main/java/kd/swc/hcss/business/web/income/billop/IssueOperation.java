/*
 * Checks whether a bill can be issued and, if it can, marks it issued and counts the issue.
 */
package kd.swc.hcss.business.web.income.billop;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.swc.hcss.common.util.BaseResult;

/**
 * 开具
 */
public class IssueOperation extends BaseOperation {

    @Override
    public BaseResult<?> validator(DynamicObject bill) {
        // Both checks always run, so a bill failing both gets both messages in one failCol.
        List<String> messages = new ArrayList<>(2);
        if (!BILL_STATUS_AUDITED.equals(bill.getString("billstatus"))) {
            messages.add(ResManager.loadKDString("单据未审核，不能开具。", "IssueOperation_0", "swc-hcss-opplugin",
                    new Object[0]));
        }
        // Only "3" blocks here; an already issued bill ("2") may be issued again, which raises
        // issuenum.
        if (DEAL_STATUS_RECEIVED.equals(bill.getString("dealstatus"))) {
            messages.add(ResManager.loadKDString("收入证明已领取，不能开具。", "IssueOperation_1", "swc-hcss-opplugin",
                    new Object[0]));
        }
        return messages.isEmpty() ? BaseResult.success() : BaseResult.failCol(messages);
    }

    @Override
    public void operate(DynamicObject bill) {
        bill.set("dealstatus", DEAL_STATUS_ISSUED);
        // The tests expect issuenum 1 after the first issue of a bill that had none.
        bill.set("issuenum", bill.getLong("issuenum") + 1);
    }
}
