/*
 * Tests the revenue field save. save starts from an empty store, runs the plug-in, checks that
 * every record without an error was stored, and returns the messages.
 */
package kd.swc.hcss.opplugin.web.revenuefield;

import static kd.swc.hcss.example.IncomeProofExample.load;
import static kd.swc.hcss.example.IncomeProofExample.record;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;

class RevenueFieldSaveOpTest {

    private static List<String> save(DynamicObject... fields) {
        BusinessDataServiceHelper.STORE.clear();
        OperationResult result = OperationServiceHelper.executeOperate(new RevenueFieldSaveOp(), "save", fields);
        // Assumes one message per refused record.
        assertEquals(fields.length - result.getAllErrorInfo().size(), load("hcss_revenuefield").length);
        return result.getAllErrorInfo().stream().map(error -> error.getMessage()).collect(Collectors.toList());
    }

    @Test
    void savesCompleteFieldsAndRefusesMissingOnes() {
        // An unsaved record serves as any reference or value, and the save accepts it even for
        // exratedate.
        DynamicObject item = record("hsbs_item");
        List<String> errors = save(record("hcss_revenuefield", "valuesource", "3", "plugpath", "a.B"),
                record("hcss_revenuefield", "valuesource", "2", "valueexpshow", "x*12", "dataround", item,
                        "currency", item, "exratetable", item, "exratedate", item),
                record("hcss_revenuefield", "valuesource", "1", "areatype", "2", "standarditem", item));
        // Only the third record fails. Its message lists the country first, then the source "1"
        // fields except the standard item that is present, joined as CueHelper does.
        assertEquals(List.of("国家/地区, 舍入规则, 币别, 汇率表, 汇率日期不能为空。"), errors);
    }

    @Test
    void countryIsRequiredOnlyForAreaTypeTwo() {
        // Area type "1" needs no country, and "2" passes once a country is set.
        assertEquals(List.of(), save(record("hcss_revenuefield", "valuesource", "3", "plugpath", "a.B", "areatype", "1"),
                record("hcss_revenuefield", "valuesource", "3", "plugpath", "a.B", "areatype", "2", "country", "CN")));
        // Without a country, area type "2" is refused.
        assertEquals(List.of("国家/地区不能为空。"),
                save(record("hcss_revenuefield", "valuesource", "3", "plugpath", "a.B", "areatype", "2")));
    }
}
