/*
 * Lists, for each value source code, the fields a revenue field must fill. Source "1" needs the
 * standard item and "2" the formula, each with rounding, currency, exchange-rate table and date;
 * "3" needs only the plugin path.
 */
package kd.swc.hcss.business.service.income;

import java.util.List;
import java.util.Map;

import kd.swc.hcss.common.common.RevenueFieldCommon;
import kd.swc.hcss.common.enums.RevenueFieldEnum;

/**
 * 收入字段服务
 */
public class RevenueFieldService implements RevenueFieldCommon {

    /**
     * 取值来源到其必录字段
     */
    public Map<String, List<RevenueFieldEnum>> getFieldMap() {
        // Map.of gives an unmodifiable map, and any other code gets null.
        return Map.of(
                VALUE_SOURCE_ITEM, List.of(RevenueFieldEnum.STANDARDITEM, RevenueFieldEnum.DATAROUND,
                        RevenueFieldEnum.CURRENCY, RevenueFieldEnum.EXRATETABLE, RevenueFieldEnum.EXRATEDATE),
                VALUE_SOURCE_FORMULA, List.of(RevenueFieldEnum.VALUEEXPSHOW, RevenueFieldEnum.DATAROUND,
                        RevenueFieldEnum.CURRENCY, RevenueFieldEnum.EXRATETABLE, RevenueFieldEnum.EXRATEDATE),
                VALUE_SOURCE_PLUGIN, List.of(RevenueFieldEnum.PLUGPATH));
    }
}
