/*
 * Handler that IncomeProofTplService.decorator returns for a template-setting operate key.
 */
package kd.swc.hcss.business.web.incometpl;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 收入证明模板设置操作
 */
public abstract class TplBaseOperation {

    public abstract void operation(DynamicObject[] dataEntities, String operationKey);
}
