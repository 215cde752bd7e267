// Stand-in for the platform: saves copies of records into the in-memory store.
package kd.bos.servicehelper.operation;

import java.util.LinkedHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {

    public static void save(DynamicObject[] records) {
        for (DynamicObject record : records) {
            BusinessDataServiceHelper.STORE.computeIfAbsent(record.getEntityName(), key -> new LinkedHashMap<>())
                    .put(record.getPkValue(), record.copy());
        }
    }
}
