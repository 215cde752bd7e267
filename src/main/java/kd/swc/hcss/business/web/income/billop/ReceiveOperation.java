/*
 * Lets only an issued bill (dealstatus "2") be received, then marks it received and records the
 * time.
 */
package kd.swc.hcss.business.web.income.billop;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.swc.hcss.common.util.BaseResult;

/**
 * 领取
 */
public class ReceiveOperation extends BaseOperation {

    @Override
    public BaseResult<?> validator(DynamicObject bill) {
        // Null, "1" and "3" are all refused with one message through fail, which the service reads
        // with getMessage.
        if (!DEAL_STATUS_ISSUED.equals(bill.getString("dealstatus"))) {
            return BaseResult.fail(ResManager.loadKDString("收入证明未开具，不能领取。", "ReceiveOperation_0",
                    "swc-hcss-opplugin", new Object[0]));
        }
        return BaseResult.success();
    }

    @Override
    public void operate(DynamicObject bill) {
        bill.set("dealstatus", DEAL_STATUS_RECEIVED);
        bill.set("getdate", new Date());
    }
}
