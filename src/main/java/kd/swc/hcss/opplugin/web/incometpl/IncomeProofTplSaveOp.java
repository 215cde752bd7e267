/*
 * Handles saving an income proof template. It adds the template fields the save needs to the
 * loaded properties and registers an IncomeProofTplValidator that checks the data before the save.
 */
package kd.swc.hcss.opplugin.web.incometpl;

import java.util.List;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.swc.hcss.common.common.IncomeProofTplCommon;
import kd.swc.hcss.opplugin.validator.incometpl.IncomeProofTplValidator;

/**
 * 收入证明模板保存
 */
public class IncomeProofTplSaveOp extends AbstractOperationServicePlugIn implements IncomeProofTplCommon {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        // Entry keys such as "mulreasonentry" and "receivewayentry" are loaded together with
        // header fields like "org" and "issuetype".
        List<String> fieldKeys = e.getFieldKeys();
        fieldKeys.add("issuetype");
        fieldKeys.add("econtpl");
        fieldKeys.add("reason");
        fieldKeys.add("isuploadtpl");
        fieldKeys.add("mulreasonentry");
        fieldKeys.add("org");
        fieldKeys.add("printtpl");
        fieldKeys.add("receivewayentry");
        fieldKeys.add("receiveway");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        // A new validator instance is registered for each operation.
        e.addValidator(new IncomeProofTplValidator());
    }


}
