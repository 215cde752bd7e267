package kd.swc.hcss.common.common;

/**
 * 收入证明公共常量
 */
public interface HcssCommon {

    /**
     * 启用
     */
    String ENABLE = "1";

    /**
     * 禁用
     */
    String DISABLE = "0";

    /**
     * 证明用途
     */
    String ENTITY_APPLY_REASON = "hcss_applyreason";
}
