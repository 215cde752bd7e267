/*
 * Runs four operation plug-ins on hand-built records and prints, for each run, the primary keys
 * that went through and each error with its key. The helpers record, stored and load are also
 * imported by the tests: record builds a record from alternating name and value arguments, stored
 * saves it, and load reads saved records back through filters. main runs in this order: revenue
 * field save, template setting save, enable, then issue and receive. Each step first stores the
 * base data its records refer to.
 */
package kd.swc.hcss.example;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.swc.hcss.opplugin.web.incomeproof.IncomeProofStatusUpdateOp;
import kd.swc.hcss.opplugin.web.incometpl.IncomeProofTplSaveOp;
import kd.swc.hcss.opplugin.web.incometpl.IncomeProofTplSoleOp;
import kd.swc.hcss.opplugin.web.revenuefield.RevenueFieldSaveOp;

/**
 * 启动示例：如同用户点击按钮，在替身平台上运行四个操作并打印结果
 */
public class IncomeProofExample {

    public static void main(String[] args) {
        DynamicObject org = stored("bos_org", "name", "总部");
        DynamicObject round = stored("hsbs_dataround", "name", "四舍五入");
        // The plugin ("3") and formula ("2") fields set every field RevenueFieldService lists for
        // their source. The item field ("1") sets none of its five and, with area type "2", has no
        // country either, so it is the refusal expected here.
        run("收入字段保存", new RevenueFieldSaveOp(), "save",
                record("hcss_revenuefield", "valuesource", "3", "plugpath", "kd.swc.hcss.plugin.Income"),
                record("hcss_revenuefield", "valuesource", "2", "valueexpshow", "基本工资*12", "dataround", round,
                        "currency", round, "exratetable", round, "exratedate", new Date()),
                record("hcss_revenuefield", "valuesource", "1", "areatype", "2"));

        // Loan and visa are enabled and rent is not, so queryUsedApplyReasonIdSet for org holds
        // only loan and visa.
        DynamicObject loan = stored("hcss_applyreason", "name", "贷款", "org", org, "enable", "1");
        DynamicObject visa = stored("hcss_applyreason", "name", "签证", "org", org, "enable", "1");
        DynamicObject rent = stored("hcss_applyreason", "name", "租房", "org", org, "enable", "0");
        DynamicObject tplA = stored("hcss_printtpl", "name", "模板A", "enable", "1");
        DynamicObject tplB = stored("hcss_printtpl", "name", "模板B", "enable", "0");
        // getIssueTypeMap drops the empty pieces left by the outer commas, so both issue types
        // count as selected.
        DynamicObject good = record("hcss_incomeprooftpl", "issuetype", ",iselecissue,ispageissue,", "org", org);
        good.getDynamicObjectCollection("receivewayentry").add(record("", "receiveway",
                stored("hcss_receiveway", "name", "邮寄", "enable", "1")));
        good.getDynamicObjectCollection("reason").add(record("", "fbasedataid", loan));
        DynamicObject entry = record("", "printtpl", tplA, "econtpl", tplA);
        entry.getDynamicObjectCollection("mulreasonentry").add(record("", "fbasedataid", loan));
        good.getDynamicObjectCollection("entryentity").add(entry);
        // This setting is paper only, with a disabled receive way. Below come visa with no
        // template row, disabled rent, two empty reasons and a row with disabled template B, each
        // a kind of choice the save test expects a message for.
        DynamicObject bad = record("hcss_incomeprooftpl", "issuetype", "ispageissue", "org", org);
        bad.getDynamicObjectCollection("receivewayentry").add(record("", "receiveway",
                stored("hcss_receiveway", "name", "自取", "enable", "0")));
        for (DynamicObject reason : new DynamicObject[] {visa, rent, null, null}) {
            bad.getDynamicObjectCollection("reason").add(record("", "fbasedataid", reason));
        }
        bad.getDynamicObjectCollection("entryentity").add(record("", "printtpl", tplB));
        run("模板设置保存", new IncomeProofTplSaveOp(), "save", good, bad);

        DynamicObject branch = stored("bos_org", "name", "分部");
        for (long boid = 1; boid <= 3; boid++) {
            stored("hcss_incomeprooftpl", "org", boid < 3 ? org : branch, "boid", boid, "enable", "1");
        }
        // The sole-op test expects enabling boid 1 in this layout to leave the flags "101": boid 2
        // in the same org is disabled, and boid 3 under branch is not.
        run("模板设置启用", new IncomeProofTplSoleOp(), "enable", load("hcss_incomeprooftpl", new QFilter("boid", "=", 1L)));
        for (long boid = 1; boid <= 3; boid++) {
            DynamicObject tpl = load("hcss_incomeprooftpl", new QFilter("boid", "=", boid))[0];
            System.out.println("  boid " + boid + ", org " + tpl.get("org.name") + ": enable " + tpl.get("enable"));
        }

        stored("hcss_incomeproofbill", "billno", "B1", "billstatus", "C", "dealstatus", "1");
        stored("hcss_incomeproofbill", "billno", "B2", "billstatus", "A", "dealstatus", "3");
        stored("hcss_incomeproofbill", "billno", "B3", "billstatus", "C", "dealstatus", "1");
        // B2 is unaudited and already received, so it fails both IssueOperation checks and only B1
        // is issued, ending with dealstatus "2" and issuenum 1.
        run("开具", new IncomeProofStatusUpdateOp(), "issue", load("hcss_incomeproofbill", new QFilter("billno", "!=", "B3")));
        // B3 was not in the issue run and still has "1", so ReceiveOperation refuses it; B1
        // becomes "3" and gets a getdate.
        run("领取", new IncomeProofStatusUpdateOp(), "receive", load("hcss_incomeproofbill", new QFilter("billno", "!=", "B2")));
        for (DynamicObject bill : load("hcss_incomeproofbill")) {
            System.out.println("  " + bill.get("billno") + " (" + bill.get("id") + "): dealstatus " + bill.get("dealstatus")
                    + ", issuenum " + bill.get("issuenum") + ", getdate " + bill.get("getdate"));
        }
    }

    /**
     * A new record with the given field, value pairs.
     */
    public static DynamicObject record(String entityName, Object... fieldValues) {
        DynamicObject record = BusinessDataServiceHelper.newDynamicObject(entityName);
        // An odd argument count throws ArrayIndexOutOfBoundsException at fieldValues[i + 1], and a
        // name that is not a String throws ClassCastException.
        for (int i = 0; i < fieldValues.length; i += 2) {
            record.set((String) fieldValues[i], fieldValues[i + 1]);
        }
        return record;
    }

    /**
     * A new record, saved in the store.
     */
    public static DynamicObject stored(String entityName, Object... fieldValues) {
        DynamicObject record = record(entityName, fieldValues);
        SaveServiceHelper.save(new DynamicObject[] {record});
        return record;
    }

    public static DynamicObject[] load(String entityName, QFilter... filters) {
        return BusinessDataServiceHelper.load(entityName, "id", filters);
    }

    private static void run(String job, AbstractOperationServicePlugIn plugIn, String key, DynamicObject... records) {
        OperationResult result = OperationServiceHelper.executeOperate(plugIn, key, records);
        System.out.println(job + " (" + key + "): went through " + result.getSuccessPkIds());
        result.getAllErrorInfo().forEach(error -> System.out.println("  " + error.getPkValue() + ": " + error.getMessage()));
    }
}
