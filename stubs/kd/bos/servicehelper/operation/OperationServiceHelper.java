// Stand-in for the platform: runs an operation's plug-in through the platform's steps.
package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.entity.validate.ValidationErrorInfo;

public class OperationServiceHelper {

    /**
     * Prepares the fields, runs the plug-in's validators, drops records with errors, begins the
     * transaction on the rest and saves what it kept.
     */
    public static OperationResult executeOperate(AbstractOperationServicePlugIn plugIn, String operationKey,
                                                 DynamicObject... dataEntities) {
        // This stub throws away the field keys the plug-in adds here, so every field stays loaded,
        // unlike the platform, which loads only the fields listed in this event.
        plugIn.onPreparePropertys(new PreparePropertysEventArgs());
        AddValidatorsEventArgs validatorsArgs = new AddValidatorsEventArgs();
        plugIn.onAddValidators(validatorsArgs);
        OperationResult result = plugIn.getOperationResult();
        ExtendedDataEntity[] extended = Arrays.stream(dataEntities).map(ExtendedDataEntity::new)
                .toArray(ExtendedDataEntity[]::new);
        List<DynamicObject> passed = new ArrayList<>(Arrays.asList(dataEntities));
        for (AbstractValidator validator : validatorsArgs.getValidators()) {
            for (ValidationErrorInfo error : validator.run(operationKey, extended)) {
                result.addErrorInfo(error);
                passed.removeIf(record -> Objects.equals(record.getPkValue(), error.getPkValue()));
            }
        }
        if (!passed.isEmpty()) {
            BeginOperationTransactionArgs args = new BeginOperationTransactionArgs(operationKey,
                    passed.toArray(new DynamicObject[0]));
            plugIn.beginOperationTransaction(args);
            SaveServiceHelper.save(args.getDataEntities());
            Arrays.stream(args.getDataEntities()).forEach(record -> result.getSuccessPkIds().add(record.getPkValue()));
        }
        return result;
    }
}
