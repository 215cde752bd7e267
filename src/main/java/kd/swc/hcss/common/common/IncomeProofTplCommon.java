/*
 * Entity names for template settings and print templates, plus the enable key.
 */
package kd.swc.hcss.common.common;

/**
 * 收入证明模板设置常量
 */
public interface IncomeProofTplCommon {

    String ENTITY_INCOME_PROOF_TPL = "hcss_incomeprooftpl";

    /**
     * 打印模板
     */
    String ENTITY_PRINT_TPL = "hcss_printtpl";

    String OP_ENABLE = "enable";
}
