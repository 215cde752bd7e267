/*
 * Stores three enabled settings, boid 1 and 2 in one org and 3 in another. It then runs the
 * plug-in on boid 1 with the given key and returns the three enable flags in boid order.
 */
package kd.swc.hcss.opplugin.web.incometpl;

import static kd.swc.hcss.example.IncomeProofExample.load;
import static kd.swc.hcss.example.IncomeProofExample.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;

class IncomeProofTplSoleOpTest {

    private static String enableStates(String operationKey) {
        // Clears the store so each key starts from the same three settings.
        BusinessDataServiceHelper.STORE.clear();
        DynamicObject org = stored("bos_org");
        stored("hcss_incomeprooftpl", "org", org, "boid", 1L, "enable", "1");
        stored("hcss_incomeprooftpl", "org", org, "boid", 2L, "enable", "1");
        stored("hcss_incomeprooftpl", "org", stored("bos_org"), "boid", 3L, "enable", "1");
        OperationServiceHelper.executeOperate(new IncomeProofTplSoleOp(), operationKey,
                load("hcss_incomeprooftpl", new QFilter("boid", "=", 1L)));
        StringBuilder states = new StringBuilder();
        for (long boid = 1; boid <= 3; boid++) {
            states.append(load("hcss_incomeprooftpl", new QFilter("boid", "=", boid))[0].getString("enable"));
        }
        return states.toString();
    }

    @Test
    void enableKeepsOneEnabledSettingPerOrg() {
        // Boid 2 is disabled, while boid 3 in another org and boid 1 itself stay enabled.
        assertEquals("101", enableStates("enable"));
    }

    @Test
    void otherKeysChangeNoOtherSetting() {
        // For "disable" every flag stays "1", boid 1 included.
        assertEquals("111", enableStates("disable"));
    }
}
