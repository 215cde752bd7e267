// Stand-in for the platform: one error of an operation, tied to a record's id.
package kd.bos.entity.validate;

public class ValidationErrorInfo {

    private String message;

    private Object pkValue;

    private String errorLevel;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getPkValue() {
        return pkValue;
    }

    public void setPkValue(Object pkValue) {
        this.pkValue = pkValue;
    }

    public void setErrorLevel(String errorLevel) {
        this.errorLevel = errorLevel;
    }
}
