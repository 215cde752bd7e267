/*
 * Tests the template-setting save checks. Each case builds a setting in memory, saves it through
 * the plug-in and compares the error messages in order, and save also checks that the setting was
 * stored exactly when there was no error.
 */
package kd.swc.hcss.opplugin.web.incometpl;

import static kd.swc.hcss.example.IncomeProofExample.load;
import static kd.swc.hcss.example.IncomeProofExample.record;
import static kd.swc.hcss.example.IncomeProofExample.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;

class IncomeProofTplSaveOpTest {

    private DynamicObject org;

    private DynamicObject loan;

    private DynamicObject tplA;

    @BeforeEach
    void storeBaseData() {
        // Each test starts from an empty store holding one org, its enabled loan reason and
        // enabled template A.
        BusinessDataServiceHelper.STORE.clear();
        org = stored("bos_org");
        loan = stored("hcss_applyreason", "name", "贷款", "org", org, "enable", "1");
        tplA = stored("hcss_printtpl", "name", "模板A", "enable", "1");
    }

    /**
     * Without receiveWay the receive way rows stay empty, and each reason, null included, becomes
     * its own reason row.
     */
    private DynamicObject setting(String issueType, DynamicObject receiveWay, DynamicObject... reasons) {
        DynamicObject setting = record("hcss_incomeprooftpl", "issuetype", issueType, "org", org);
        if (receiveWay != null) {
            setting.getDynamicObjectCollection("receivewayentry").add(record("", "receiveway", receiveWay));
        }
        for (DynamicObject reason : reasons) {
            setting.getDynamicObjectCollection("reason").add(record("", "fbasedataid", reason));
        }
        return setting;
    }

    /**
     * Adds one template row, where econTpl is the electronic-signing template and the reasons go
     * to the row's reason entries.
     */
    private static void entry(DynamicObject setting, DynamicObject printTpl, DynamicObject econTpl, DynamicObject... reasons) {
        DynamicObject entry = record("", "printtpl", printTpl, "econtpl", econTpl);
        for (DynamicObject reason : reasons) {
            entry.getDynamicObjectCollection("mulreasonentry").add(record("", "fbasedataid", reason));
        }
        setting.getDynamicObjectCollection("entryentity").add(entry);
    }

    private static List<String> save(DynamicObject setting) {
        OperationResult result = OperationServiceHelper.executeOperate(new IncomeProofTplSaveOp(), "save", setting);
        // The store was cleared, so the count is one on success and zero on any error.
        assertEquals(result.getAllErrorInfo().isEmpty() ? 1 : 0, load("hcss_incomeprooftpl").length);
        return result.getAllErrorInfo().stream().map(ValidationErrorInfo::getMessage).collect(Collectors.toList());
    }

    @Test
    void savesValidSetting() {
        DynamicObject visa = stored("hcss_applyreason", "name", "签证", "org", org, "enable", "1");
        DynamicObject setting = setting(",iselecissue,ispageissue,", stored("hcss_receiveway", "enable", "1"), loan, visa);
        entry(setting, tplA, tplA, loan);
        // A row without an electronic template is accepted here because another row has one.
        entry(setting, tplA, null, visa);
        assertEquals(List.of(), save(setting));
    }

    @Test
    void refusesSettingWithoutIssueType() {
        // Only this message is expected, even though receive way and reasons are empty too.
        assertEquals(List.of("请填写“开具形式”。"), save(setting(null, null)));
    }

    @Test
    void paperSettingNamesEachUnusableChoice() {
        DynamicObject visa = stored("hcss_applyreason", "name", "签证", "org", org, "enable", "1");
        // Rent is enabled but belongs to another org, so it is not usable for org.
        DynamicObject rent = stored("hcss_applyreason", "name", "租房", "org", stored("bos_org"), "enable", "1");
        // The two null reasons give a single "deleted" message.
        DynamicObject setting = setting("ispageissue", stored("hcss_receiveway", "name", "自取", "enable", "0"),
                loan, visa, rent, null, null);
        entry(setting, stored("hcss_printtpl", "name", "模板B", "enable", "0"), null, loan);
        // The two rows without a print template likewise give one message.
        entry(setting, null, null);
        entry(setting, null, null);
        // Expected order: receive way, deleted reasons, unusable reason, visa without a template
        // row, deleted template, unusable template.
        assertEquals(List.of("领取方式自取不可用，请重新选择。", "存在证明用途被删除，请重新选择。", "证明用途租房不可用，请重新选择。",
                "请为证明用途签证指定打印模板。", "选定的打印模板已删除，请重新选择。", "打印模板模板B不可用，请重新选择。"), save(setting));
    }

    @Test
    void electronicSigningConfigRules() {
        DynamicObject electronic = setting("iselecissue", null);
        entry(electronic, tplA, tplA);
        entry(electronic, tplA, null);
        // An electronic-only setting needs an electronic template on every row.
        assertEquals(List.of("仅支持开具电子证明时，请为所有打印模板维护电子签署配置。"), save(electronic));
        DynamicObject both = setting("iselecissue,ispageissue", null);
        entry(both, tplA, null);
        // With both issue types, one electronic row is enough, but paper issuing needs a receive
        // way.
        assertEquals(List.of("请至少为一个打印模板维护电子签署配置。", "请填写“纸质证明领取方式配置”。"), save(both));
    }
}
