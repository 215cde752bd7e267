package kd.swc.hcss.business.web.income.billop;

import kd.bos.dataentity.entity.DynamicObject;
import kd.swc.hcss.common.common.IncomeProofCommon;
import kd.swc.hcss.common.util.BaseResult;

/**
 * 收入证明单操作
 */
public abstract class BaseOperation implements IncomeProofCommon {

    /**
     * 校验单据能否执行本操作
     */
    public abstract BaseResult<?> validator(DynamicObject bill);

    /**
     * 对单据执行本操作
     */
    public abstract void operate(DynamicObject bill);
}
