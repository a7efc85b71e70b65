// Stand-in for SmartTable 2.x (com.bin.david.form), not served here: only the members the app calls.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

/**
 * A table column: its title, and the name of the row objects' field it shows.
 */
public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private boolean fixed;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * Reads this column's field from a row object by reflection; null shows as "".
     */
    public String getCellText(Object row) {
        if (row == null) {
            return "";
        }
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(row);
                return value == null ? "" : String.valueOf(value);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + fieldName + "' in " + row.getClass().getName());
    }
}
