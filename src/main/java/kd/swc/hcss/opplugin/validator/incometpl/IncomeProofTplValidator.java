/*
 * Checks an income proof print-template configuration before it is saved or submitted, adding
 * fatal errors to the entity without stopping at the first one. It first reads which issue forms
 * are configured (electronic, paper or both) and ties the entries' electronic-signing settings and
 * the paper receive ways to those forms. It then checks the selected purposes against those in use
 * for the organisation, makes sure each valid purpose is assigned to a template unless a template
 * is uploaded, and checks that every entry's print template is still enabled.
 */
package kd.swc.hcss.opplugin.validator.incometpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.DomainFactory;
import kd.swc.hcss.business.helper.CueHelper;
import kd.swc.hcss.business.service.income.AppliyReasonService;
import kd.swc.hcss.business.service.income.IncomeProofTplService;
import kd.swc.hcss.common.common.HcssCommon;
import kd.swc.hcss.common.common.IncomeProofTplCommon;
import kd.swc.hsbp.opplugin.validator.SWCDataBaseValidator;

/**
 * @description: 收入证明打印模板校验器
 */
public class IncomeProofTplValidator extends SWCDataBaseValidator implements IncomeProofTplCommon, HcssCommon {

    /**
     * Supplies the set of apply-reason ids that are in use for an organisation.
     */
    private AppliyReasonService appliyReasonService;

    /**
     * Supplies the issue-form flags for a configuration and the ids of enabled print templates.
     */
    private IncomeProofTplService incomeProofTplService;

    public IncomeProofTplValidator() {
        this.appliyReasonService = DomainFactory.getInstance(AppliyReasonService.class);
        this.incomeProofTplService = DomainFactory.getInstance(IncomeProofTplService.class);
    }

    @Override
    public void validate() {
        super.validate();
        ExtendedDataEntity[] dataEntities = getDataEntities();
        for (ExtendedDataEntity dataEntity : dataEntities) {
            checkData(dataEntity);
        }
    }

    /**
     * Runs every rule on one entity and adds a separate fatal message for each rule it breaks, so
     * one entity can collect several errors.
     */
    private void checkData(ExtendedDataEntity dataEntity) {
        DynamicObject data = dataEntity.getDataEntity();
        DynamicObjectCollection collection = data.getDynamicObjectCollection("entryentity");
        Map<String, Boolean> issueTypeMap = incomeProofTplService.getIssueTypeMap(data);
        // A flag missing from the map counts as not configured, so an empty map leads to the "fill
        // in issue form" error.
        Boolean isElecHasConfig = issueTypeMap.getOrDefault("iselecissue", Boolean.FALSE);
        Boolean isPageHasConfig = issueTypeMap.getOrDefault("ispageissue", Boolean.FALSE);
        if (!isElecHasConfig && !isPageHasConfig) {
            this.addFatalErrorMessage(dataEntity,
                    ResManager.loadKDString("请填写“开具形式”。", "IncomeProofTplValidator_4", "swc-hcss-opplugin", new Object[0]));
        }
        // With both forms, one signed template is enough: entries whose econtpl ids are 0 and 5
        // pass, while 0 and 0 fail, because an id of 0 means no signing setting.
        if (isElecHasConfig && isPageHasConfig) {
            boolean isHasConfig = false;
            for (DynamicObject entry : collection) {
                Long econTplId = entry.getLong("econtpl.id");
                if (!econTplId.equals(0L)) {
                    isHasConfig = true;
                    break;
                }
            }
            if (!isHasConfig) {
                this.addFatalErrorMessage(dataEntity,
                        ResManager.loadKDString("请至少为一个打印模板维护电子签署配置。", "IncomeProofTplValidator_0", "swc-hcss-opplugin",
                        new Object[0]));
            }
        }
        // Paper issue needs at least one receive way, and every chosen receive way must be
        // enabled.
        if (isPageHasConfig) {
            DynamicObjectCollection receiveWayCol = data.getDynamicObjectCollection("receivewayentry");
            if (receiveWayCol.isEmpty()) {
                this.addFatalErrorMessage(dataEntity,
                        ResManager.loadKDString("请填写“纸质证明领取方式配置”。", "IncomeProofTplValidator_8", "swc-hcss-opplugin",
                                new Object[0]));
            } else {
                // Collects the names of the receive ways whose enable value is not ENABLE, so all
                // of them are listed in one message.
                List<String> receiveWayNames = receiveWayCol.stream()
                        .filter(
                                receiveWay -> !ENABLE.equals(receiveWay.getString("receiveway.enable"))
                        )
                        .map(receiveWay -> receiveWay.getString("receiveway.name"))
                        .collect(Collectors.toList());
                if (!receiveWayNames.isEmpty()) {
                    this.addFatalErrorMessage(dataEntity,
                            CueHelper.splicingCue(
                                    ResManager.loadKDString("领取方式%s不可用，请重新选择。", "IncomeProofTplValidator_9",
                                            "swc-hcss-opplugin",
                                    new Object[0]), receiveWayNames));
                }
            }
        }
        // With electronic issue only, every entry needs a signing setting, so a single entry whose
        // id is 0 is enough to fail.
        if (isElecHasConfig && !isPageHasConfig) {
            boolean isNotHasConfig = false;
            for (DynamicObject entry : collection) {
                Long econTplId = entry.getLong("econtpl.id");
                if (econTplId.equals(0L)) {
                    isNotHasConfig = true;
                    break;
                }
            }
            if (isNotHasConfig) {
                this.addFatalErrorMessage(dataEntity,
                        ResManager.loadKDString("仅支持开具电子证明时，请为所有打印模板维护电子签署配置。", "IncomeProofTplValidator_3",
                                "swc-hcss-opplugin",
                                new Object[0]));
            }
        }
        // 证明用途范围校验
        Set<Long> reasonIdSet = appliyReasonService.queryUsedApplyReasonIdSet(data.getLong("org.id"));
        // Purposes selected on this configuration; each row holds the referenced purpose under
        // fbasedataid.
        DynamicObjectCollection reasonCollection = data.getDynamicObjectCollection("reason");
        // Keeps the names of the purposes whose ids are not in the organisation's in-use set; a
        // null name is treated as a purpose that was deleted.
        List<String> reasonNameList = reasonCollection.stream()
                .filter(
                        reason -> !reasonIdSet.contains(reason.getLong("fbasedataid.id"))
                )
                .map(reason -> reason.getString("fbasedataid.name"))
                .collect(Collectors.toList());
        if (reasonNameList.contains(null)) {
            this.addFatalErrorMessage(dataEntity,
                    ResManager.loadKDString("存在证明用途被删除，请重新选择。", "IncomeProofTplValidator_5", "swc-hcss-opplugin",
                    new Object[0]));
            // The deleted purposes are reported with their own message, so every null is removed
            // before the names are joined.
            reasonNameList.removeIf(name -> name == null);
        }
        // Any purposes still named are listed together in a single "not available" message.
        if (!reasonNameList.isEmpty()) {
            this.addFatalErrorMessage(dataEntity,
                    CueHelper.splicingCue(
                            ResManager.loadKDString("证明用途%s不可用，请重新选择。", "IncomeProofTplValidator_1", "swc-hcss-opplugin",
                            new Object[0]), reasonNameList));
        }
        // 指定模板校验
        boolean isUploadTpl = data.getBoolean("isuploadtpl");
        // When no template is uploaded, every valid purpose must appear in some entry's purpose
        // list.
        if (!isUploadTpl) {
            // Starts from the valid purposes only, keyed by id; Collectors.toMap throws
            // IllegalStateException if the same purpose id appears twice.
            Map<Long, String> reasonMap = reasonCollection.stream()
                    .filter(
                            reason -> reasonIdSet.contains(reason.getLong("fbasedataid.id"))
                    )
                    .collect(
                            Collectors.toMap(
                                    reason -> reason.getLong("fbasedataid.id"),
                                    reason -> reason.getString("fbasedataid.name")
                            )
                    );
            // Removes each purpose that any entry references, so only the unassigned purposes
            // remain; for example, valid purposes A and B with only A on an entry leave B.
            collection.forEach(
                    entry -> {
                        DynamicObjectCollection reasonMul = entry.getDynamicObjectCollection("mulreasonentry");
                        reasonMul.forEach(reason -> {
                            Long reasonId = reason.getLong("fbasedataid.id");
                            reasonMap.remove(reasonId);
                        });
                    }
            );
            // The earlier purpose name list is replaced here, so only the unassigned names go into
            // this message.
            reasonNameList = new ArrayList<>(reasonMap.values());
            if (!reasonNameList.isEmpty()) {
                this.addFatalErrorMessage(dataEntity,
                        CueHelper.splicingCue(
                                ResManager.loadKDString("请为证明用途%s指定打印模板。", "IncomeProofTplValidator_2",
                                        "swc-hcss-opplugin",
                                new Object[0]), reasonNameList));
            }
        }
        // 打印模板维度校验
        List<String> enablePrintTplIds = incomeProofTplService.getEnablePrintTplIds();
        // Keeps the names of the entries whose print template id is not in the enabled list; a
        // null name is treated as a deleted template.
        List<String> printNameList = collection.stream()
                .filter(
                        entry -> !enablePrintTplIds.contains(entry.getString("printtpl.id"))
                )
                .map(
                        entry -> entry.getString("printtpl.name")
                )
                .collect(Collectors.toList());
        if (printNameList.contains(null)) {
            this.addFatalErrorMessage(dataEntity,
                    ResManager.loadKDString("选定的打印模板已删除，请重新选择。", "IncomeProofTplValidator_6",
                            "swc-hcss-opplugin",
                            new Object[0]));
            // This removes every null so the deleted-template case is not also listed as
            // unavailable by name.
            printNameList.removeIf(name -> name == null);
        }
        // Remaining names are the templates that still exist but are not enabled.
        if (!printNameList.isEmpty()) {
            this.addFatalErrorMessage(dataEntity,
                    CueHelper.splicingCue(
                            ResManager.loadKDString("打印模板%s不可用，请重新选择。", "IncomeProofTplValidator_7",
                            "swc-hcss-opplugin",
                            new Object[0]), printNameList));
        }
    }
}
