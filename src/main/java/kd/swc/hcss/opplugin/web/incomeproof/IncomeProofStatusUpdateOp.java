/*
 * Runs status-changing operations on income proof bills. It first adds the bill and entry fields
 * it needs to the loaded properties and registers an IncomeProofValidator. Inside the transaction
 * it passes the entities, the operation key and the option variables to IncomeProofBillService. On
 * failure it records error entries in the operation result and narrows the entities that go on to
 * the ones that did not fail.
 */
package kd.swc.hcss.opplugin.web.incomeproof;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.validate.ErrorLevel;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.hr.hbp.common.util.DomainFactory;
import kd.swc.hcss.business.service.income.IncomeProofBillService;
import kd.swc.hcss.common.common.IncomeProofCommon;
import kd.swc.hcss.common.util.BaseResult;
import kd.swc.hcss.opplugin.validator.incomeproof.IncomeProofValidator;

/**
 * 收入证明状态变更
 */
public class IncomeProofStatusUpdateOp extends AbstractOperationServicePlugIn implements IncomeProofCommon {

    /**
     * The service comes from DomainFactory once per plugin instance and carries out the operation
     * in beginOperationTransaction.
     */
    private IncomeProofBillService incomeProofBillService = DomainFactory.getInstance(IncomeProofBillService.class);

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        // The fields are added to the event's field key list, which declares the properties the
        // operation loads, so the service and validator can read them from the data entities.
        List<String> fieldKeys = e.getFieldKeys();
        fieldKeys.add("billno");
        fieldKeys.add("billstatus");
        fieldKeys.add("auditstatus");
        fieldKeys.add("dealstatus");
        fieldKeys.add("creator.id");
        fieldKeys.add("person.id");
        fieldKeys.add("incometpl.id");
        fieldKeys.add("issuenum");
        fieldKeys.add("printnum");
        fieldKeys.add("ischeck");
        fieldKeys.add("isuploadtpl");
        fieldKeys.add("printtpl");
        fieldKeys.add("econtpl");
        fieldKeys.add("lawentity");
        fieldKeys.add("employee");
        fieldKeys.add("applyreason");
        fieldKeys.add("issuetype");
        fieldKeys.add("receiveway");
        fieldKeys.add("recipient");
        fieldKeys.add("recipientphone");
        fieldKeys.add("recipientaddress");
        fieldKeys.add("getdate");
        fieldKeys.add("econtfailreason");
        fieldKeys.add("econnumber");
        fieldKeys.add("activityins");
        // The "entryentity." prefix asks for columns of the entry rows rather than header fields.
        fieldKeys.add("entryentity.revenuefield");
        fieldKeys.add("entryentity.calvalue");
        fieldKeys.add("entryentity.checkvalue");
        fieldKeys.add("entryentity.entdescription");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        e.addValidator(new IncomeProofValidator());
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs e) {

        DynamicObject[] dataEntities = e.getDataEntities();
        String operationKey = e.getOperationKey();
        Map<String, String> variables = this.getOption().getVariables();

        // The operation key and variables are passed through, so one plugin can serve several
        // status operations and the service chooses the work from the key.
        BaseResult<?> baseResult = incomeProofBillService.operateIncomeProofBill(dataEntities, operationKey, variables);
        if (!baseResult.isSuccess()) {
            //定义一个需要返回的 DataEntity
            List<DynamicObject> successData = new ArrayList<>(dataEntities.length);
            // An error map holds one message per failing bill id, so only those bills are dropped;
            // otherwise a single message covers the whole batch.
            if (baseResult.isErrorMap()) {
                Map<Long, String> messageMap = baseResult.getMessageMap();
                messageMap.forEach((id, msg) -> setErrorMsg(msg, id));

                for (DynamicObject data : dataEntities) {
                    // Bills are matched to the map by their "id" value. Example: for ids 1, 2 and
                    // 3 with a map holding only 2, bills 1 and 3 go on.
                    if (!messageMap.containsKey(data.getLong("id"))) {
                        successData.add(data);
                    }
                }
            } else {
                // The message is attached to the first entity's primary key, and successData stays
                // empty here, so no entity goes on.
                setErrorMsg(baseResult.getMessage(), (Long)dataEntities[0].getPkValue());
            }
            // This replaces the event's entities, so later steps of the operation see only the
            // bills that did not fail.
            e.setDataEntities(successData.toArray(new DynamicObject[0]));
        }
    }

    /**
     * Builds an error-level ValidationErrorInfo tied to the given primary key and adds it to this
     * plugin's operation result.
     */
    private void setErrorMsg(String message, Long id){
        ValidationErrorInfo validationErrorInfo = new ValidationErrorInfo();
        validationErrorInfo.setMessage(message);
        validationErrorInfo.setPkValue(id);
        validationErrorInfo.setErrorLevel(ErrorLevel.Error.toString());
        this.operationResult.addErrorInfo(validationErrorInfo);
    }
}
