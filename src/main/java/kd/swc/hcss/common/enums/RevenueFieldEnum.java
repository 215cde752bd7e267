/*
 * Each field a revenue field may be required to fill, with its record key and display name;
 * RevenueFieldService groups them by value source.
 */
package kd.swc.hcss.common.enums;

import kd.bos.dataentity.resource.ResManager;

/**
 * 收入字段的必录字段：字段标识与名称
 */
public enum RevenueFieldEnum {

    STANDARDITEM("standarditem", "取数项目", "RevenueFieldEnum_0"),
    VALUEEXPSHOW("valueexpshow", "取值公式", "RevenueFieldEnum_1"),
    DATAROUND("dataround", "舍入规则", "RevenueFieldEnum_2"),
    CURRENCY("currency", "币别", "RevenueFieldEnum_3"),
    EXRATETABLE("exratetable", "汇率表", "RevenueFieldEnum_4"),
    EXRATEDATE("exratedate", "汇率日期", "RevenueFieldEnum_5"),
    PLUGPATH("plugpath", "插件路径", "RevenueFieldEnum_6");

    private final String code;

    private final String name;

    private final String resId;

    RevenueFieldEnum(String code, String name, String resId) {
        this.code = code;
        this.name = name;
        this.resId = resId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        // The Chinese name goes to ResManager with resId and the swc-hcss-opplugin project; the
        // tests see it in messages as written, such as "舍入规则".
        return ResManager.loadKDString(name, resId, "swc-hcss-opplugin", new Object[0]);
    }
}
