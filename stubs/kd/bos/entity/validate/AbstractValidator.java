// Stand-in for the platform: a check that an operation runs over its records.
package kd.bos.entity.validate;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.ExtendedDataEntity;

public abstract class AbstractValidator {

    protected ExtendedDataEntity[] dataEntities;

    private String operateKey;

    private final List<ValidationErrorInfo> errors = new ArrayList<>();

    public abstract void validate();

    /**
     * Runs the check over the records for an operation key and gives the errors it found.
     */
    public List<ValidationErrorInfo> run(String operateKey, ExtendedDataEntity[] dataEntities) {
        this.operateKey = operateKey;
        this.dataEntities = dataEntities;
        errors.clear();
        validate();
        return errors;
    }

    public ExtendedDataEntity[] getDataEntities() {
        return dataEntities;
    }

    public String getOperateKey() {
        return operateKey;
    }

    public void addFatalErrorMessage(ExtendedDataEntity dataEntity, String message) {
        ValidationErrorInfo info = new ValidationErrorInfo();
        info.setMessage(message);
        info.setPkValue(dataEntity.getDataEntity().getPkValue());
        info.setErrorLevel(ErrorLevel.FatalError.toString());
        errors.add(info);
    }
}
