/*
 * Handles saving a revenue field. It adds the field settings the save needs to the loaded
 * properties, covering standard item, value expression, rounding, currency, exchange rate, plugin
 * path and area, and registers a RevenueFieldValidator.
 */
package kd.swc.hcss.opplugin.web.revenuefield;

import java.util.List;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.swc.hcss.opplugin.validator.revenuefield.RevenueFieldValidator;

/**
 * 收入字段保存
 */
public class RevenueFieldSaveOp extends AbstractOperationServicePlugIn {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        // Only the listed keys are added, and no other fields are declared for the validator.
        List<String> fieldKeys = e.getFieldKeys();
        fieldKeys.add("standarditem");
        fieldKeys.add("valueexpshow");
        fieldKeys.add("dataround");
        fieldKeys.add("currency");
        fieldKeys.add("exratetable");
        fieldKeys.add("exratedate");
        fieldKeys.add("plugpath");
        fieldKeys.add("areatype");
        fieldKeys.add("country");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        // The validator checks the loaded fields before the save is written.
        e.addValidator(new RevenueFieldValidator());
    }
}
