/*
 * Tests the bill status plug-in. One test issues and receives stored bills and checks which went
 * through and what was saved. The other calls the transaction step directly to see refused bills
 * dropped from its arguments.
 */
package kd.swc.hcss.opplugin.web.incomeproof;

import static kd.swc.hcss.example.IncomeProofExample.load;
import static kd.swc.hcss.example.IncomeProofExample.record;
import static kd.swc.hcss.example.IncomeProofExample.stored;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;

class IncomeProofStatusUpdateOpTest {

    private static DynamicObject bill(String billNo) {
        // Reads the saved bill again on each call, so assertions see stored values; a billno with
        // no match throws ArrayIndexOutOfBoundsException.
        return load("hcss_incomeproofbill", new QFilter("billno", "=", billNo))[0];
    }

    private static String run(String key, String passes, String refused) {
        // Runs the key on the two bills, asserts that only the first went through, and returns the
        // error messages joined by spaces.
        DynamicObject[] bills = {bill(passes), bill(refused)};
        OperationResult result = OperationServiceHelper.executeOperate(new IncomeProofStatusUpdateOp(), key, bills);
        assertEquals(List.of(bills[0].getPkValue()), result.getSuccessPkIds());
        return result.getAllErrorInfo().stream().map(ValidationErrorInfo::getMessage).collect(Collectors.joining(" "));
    }

    @Test
    void issuesAndReceivesBills() {
        BusinessDataServiceHelper.STORE.clear();
        stored("hcss_incomeproofbill", "billno", "B1", "billstatus", "C", "dealstatus", "1");
        stored("hcss_incomeproofbill", "billno", "B2", "billstatus", "A", "dealstatus", "3");
        stored("hcss_incomeproofbill", "billno", "B3", "billstatus", "C", "dealstatus", "1");
        // B2 has status "A" and dealstatus "3", so it fails both IssueOperation checks, and the
        // messages follow the validator's order.
        assertEquals("单据未审核，不能开具。 收入证明已领取，不能开具。", run("issue", "B1", "B2"));
        assertEquals("2", bill("B1").get("dealstatus"));
        assertEquals(1L, bill("B1").get("issuenum"));
        // B3 was never issued, so receive refuses it, while B1, issued above, passes.
        assertEquals("收入证明未开具，不能领取。", run("receive", "B1", "B3"));
        assertEquals("3", bill("B1").get("dealstatus"));
        assertNotNull(bill("B1").get("getdate"));
        assertEquals("1", bill("B3").get("dealstatus"));
    }

    @Test
    void transactionDropsBillsTheServiceRefuses() {
        IncomeProofStatusUpdateOp op = new IncomeProofStatusUpdateOp();
        DynamicObject issued = record("hcss_incomeproofbill", "dealstatus", "2");
        DynamicObject toIssue = record("hcss_incomeproofbill", "dealstatus", "1");
        // Under "receive", issued ("2") passes and toIssue ("1") is refused.
        BeginOperationTransactionArgs args = new BeginOperationTransactionArgs("receive", new DynamicObject[] {issued, toIssue});
        op.beginOperationTransaction(args);
        // Only the bill that passed stays in the arguments.
        assertArrayEquals(new DynamicObject[] {issued}, args.getDataEntities());
        // The refusal is reported under toIssue's key.
        assertEquals(toIssue.getPkValue(), op.getOperationResult().getAllErrorInfo().get(0).getPkValue());
    }
}
