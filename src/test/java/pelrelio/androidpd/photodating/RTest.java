/*
 * Checks the generated resource classes by reflection: values reads each declared field's static
 * value by name, and nested collects each inner class by simple name, both in TreeMaps so names
 * come out sorted. One test checks that ids are distinct and grouped by type, one that styleable
 * indices lead to the right attribute ids, and one that the CardView library's R repeats the app's
 * R field for field.
 */
package pelrelio.androidpd.photodating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

public class RTest {

    /**
     * Field.get with a null target reads a static field; an instance field here would throw
     * instead.
     */
    private static Map<String, Object> values(Class<?> type) throws Exception {
        Map<String, Object> values = new TreeMap<>();
        for (Field field : type.getDeclaredFields()) {
            values.put(field.getName(), field.get(null));
        }
        return values;
    }

    private static Map<String, Class<?>> nested(Class<?> outer) {
        Map<String, Class<?>> nested = new TreeMap<>();
        for (Class<?> type : outer.getDeclaredClasses()) {
            nested.put(type.getSimpleName(), type);
        }
        return nested;
    }

    @Test
    public void idsAreUniqueAndEachTypeKeepsOneTypeCode() throws Exception {
        Map<Integer, String> owners = new HashMap<>();
        Map<Integer, String> typeCodes = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable is skipped because it holds index fields and int arrays rather than
            // resource ids.
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeCode = null;
            for (Map.Entry<String, Object> entry : values(type).entrySet()) {
                int id = (Integer) entry.getValue();
                String name = type.getSimpleName() + "." + entry.getKey();
                // owners spans every type, so a repeated id is caught even between two different
                // types.
                String other = owners.put(id, name);
                assertTrue(name + " has the id of " + other, other == null);
                if (typeCode == null) {
                    // The first id of a type sets its type code, the upper 16 bits: 0x7f0a0003
                    // gives 0x7f0a0000, whose top byte must be 0x7f and which no other type may
                    // already own.
                    typeCode = id & 0xffff0000;
                    assertEquals(name, 0x7f000000, typeCode & 0xff000000);
                    other = typeCodes.put(typeCode, type.getSimpleName());
                    assertTrue(name + " has the type code of " + other, other == null);
                }
                assertEquals(name, (int) typeCode, id & 0xffff0000);
            }
        }
    }

    @Test
    public void styleableIndicesPointAtTheirAttributes() throws Exception {
        Map<String, Object> styleable = values(R.styleable.class);
        Map<String, Integer> covered = new HashMap<>();
        for (Map.Entry<String, Object> entry : styleable.entrySet()) {
            if (!(entry.getValue() instanceof Integer)) {
                continue;
            }
            String field = entry.getKey();
            String array = null;
            // Picks the longest array name followed by an underscore, so a field whose name starts
            // with two array names is matched to the longer one.
            for (String name : styleable.keySet()) {
                if (styleable.get(name) instanceof int[] && field.startsWith(name + "_")
                        && (array == null || name.length() > array.length())) {
                    array = name;
                }
            }
            assertTrue(field + " names no array", array != null);
            String attribute = field.substring(array.length() + 1);
            // An android_ prefix marks a platform attribute: CardView_android_minWidth looks up
            // minWidth in android.R.attr, while any other name is looked up in the app's R.attr.
            int expected = attribute.startsWith("android_")
                    ? android.R.attr.class.getField(attribute.substring("android_".length())).getInt(null)
                    : R.attr.class.getField(attribute).getInt(null);
            assertEquals(field, expected, ((int[]) styleable.get(array))[(Integer) entry.getValue()]);
            covered.merge(array, 1, Integer::sum);
        }
        // Each array must have exactly as many index fields as elements, so every slot is named
        // once.
        for (Map.Entry<String, Object> entry : styleable.entrySet()) {
            if (entry.getValue() instanceof int[]) {
                assertEquals(entry.getKey(), ((int[]) entry.getValue()).length, (int) covered.get(entry.getKey()));
            }
        }
    }

    @Test
    public void cardViewLibraryHoldsTheAppsNamesAndValues() throws Exception {
        Map<String, Class<?>> app = nested(R.class);
        Map<String, Class<?>> library = nested(android.support.v7.cardview.R.class);
        assertEquals(app.keySet(), library.keySet());
        for (String type : app.keySet()) {
            Map<String, Object> expected = values(app.get(type));
            Map<String, Object> actual = values(library.get(type));
            assertEquals(type, expected.keySet(), actual.keySet());
            for (String name : expected.keySet()) {
                Object value = expected.get(name);
                // Arrays are compared element by element, since equals on arrays compares
                // identity.
                if (value instanceof int[]) {
                    assertArrayEquals(type + "." + name, (int[]) value, (int[]) actual.get(name));
                } else {
                    assertEquals(type + "." + name, value, actual.get(name));
                }
            }
        }
    }
}
