// Stand-in for the platform: the payroll validators' base, with no checks of its own.
package kd.swc.hsbp.opplugin.validator;

import kd.bos.entity.validate.AbstractValidator;

public abstract class SWCDataBaseValidator extends AbstractValidator {

    @Override
    public void validate() {
    }
}
