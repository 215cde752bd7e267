/*
 * Checks that a revenue field record has every attribute its value source requires and reports all
 * missing ones together in a single fatal message. The service maps each value source to the enum
 * entries whose codes are the fields that must be filled, and an area type of "2" additionally
 * requires a country.
 */
package kd.swc.hcss.opplugin.validator.revenuefield;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.hr.hbp.common.util.DomainFactory;
import kd.swc.hcss.business.helper.CueHelper;
import kd.swc.hcss.business.service.income.RevenueFieldService;
import kd.swc.hcss.common.common.HcssCommon;
import kd.swc.hcss.common.common.RevenueFieldCommon;
import kd.swc.hcss.common.enums.RevenueFieldEnum;
import kd.swc.hsbp.opplugin.validator.SWCDataBaseValidator;

/**
 * @description: 收入字段校验器
 */
public class RevenueFieldValidator extends SWCDataBaseValidator implements RevenueFieldCommon, HcssCommon {

    private RevenueFieldService revenueFieldService;

    public RevenueFieldValidator() {
        this.revenueFieldService = DomainFactory.getInstance(RevenueFieldService.class);
    }

    @Override
    public void validate() {
        super.validate();
        ExtendedDataEntity[] dataEntities = getDataEntities();
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject revenueField = dataEntity.getDataEntity();
            String valueSource = revenueField.getString("valuesource");
            // Looks up the required-field list for this record's value source in the service's
            // map.
            List<RevenueFieldEnum> revenueFieldEnums = revenueFieldService.getFieldMap().get(valueSource);
            // Collects display names of the missing fields so one message can list them all.
            List<String> errors = new ArrayList<>(10);
            String areaType = revenueField.getString("areatype");
            if ("2".equals(areaType)) {
                // 国家必录
                if (revenueField.get("country") == null) {
                    errors.add(ResManager.loadKDString("国家/地区", "RevenueFieldValidator_0", "swc-hcss-opplugin", new Object[0]));
                }
            }
            // A field counts as missing only when its value is null, so any value that is present
            // passes.
            revenueFieldEnums.forEach(
                    data -> {
                        if (revenueField.get(data.getCode()) == null) {
                            errors.add(data.getName());
                        }
                    }
            );
            // The names are joined into the "%s cannot be empty" template; for example, a missing
            // country and one missing required field give one message naming both.
            if (!errors.isEmpty()) {
                this.addFatalErrorMessage(dataEntity,
                        CueHelper.splicingCue(
                                ResManager.loadKDString("%s不能为空。", "RevenueFieldValidator_1", "swc-hcss-opplugin",
                                        new Object[0]), errors));
            }
        }

    }
}
