package kd.swc.hcss.common.common;

/**
 * 收入字段常量
 */
public interface RevenueFieldCommon {

    /**
     * 取值来源：取数项目
     */
    String VALUE_SOURCE_ITEM = "1";

    /**
     * 取值来源：取值公式
     */
    String VALUE_SOURCE_FORMULA = "2";

    /**
     * 取值来源：插件
     */
    String VALUE_SOURCE_PLUGIN = "3";
}
