// Stand-in for the platform: one condition of a query, "=" or "!=" on a (dotted) field.
package kd.bos.orm.query;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public boolean test(DynamicObject record) {
        boolean equal = String.valueOf(record.get(property)).equals(String.valueOf(value));
        // Any operator other than "=" acts as "!=" in this stub, unlike the platform's QFilter,
        // which has more operators.
        return "=".equals(cp) == equal;
    }
}
