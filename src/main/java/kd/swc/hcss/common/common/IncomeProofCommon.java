/*
 * Status codes for bills (audited "C", issued "2", received "3") and the two operate keys that
 * decorator matches.
 */
package kd.swc.hcss.common.common;

/**
 * 收入证明单常量
 */
public interface IncomeProofCommon {

    /**
     * 单据状态：已审核
     */
    String BILL_STATUS_AUDITED = "C";

    /**
     * 处理状态：已开具
     */
    String DEAL_STATUS_ISSUED = "2";

    /**
     * 处理状态：已领取
     */
    String DEAL_STATUS_RECEIVED = "3";

    String OP_ISSUE = "issue";

    String OP_RECEIVE = "receive";
}
