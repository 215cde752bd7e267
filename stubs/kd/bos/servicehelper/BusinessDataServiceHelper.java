// Stand-in for the platform: the data store, in memory, keyed by entity name and id.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    public static final Map<String, Map<Object, DynamicObject>> STORE = new HashMap<>();

    private static final AtomicLong IDS = new AtomicLong(1000L);

    public static DynamicObject newDynamicObject(String entityName) {
        DynamicObject record = new DynamicObject(entityName);
        record.set("id", IDS.incrementAndGet());
        return record;
    }

    /**
     * Copies of the stored records that meet every filter; all their fields are loaded.
     */
    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        // selectProperties is ignored here, while the platform loads only the listed fields.
        return STORE.getOrDefault(entityName, Map.of()).values().stream()
                .filter(record -> Arrays.stream(filters).allMatch(filter -> filter.test(record)))
                .map(DynamicObject::copy)
                .toArray(DynamicObject[]::new);
    }
}
