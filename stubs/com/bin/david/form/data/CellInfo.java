// Stand-in for SmartTable 2.x (com.bin.david.form), not served here: only the members the app calls.
package com.bin.david.form.data;

/**
 * The content cell being drawn, passed to the cell background format.
 */
public class CellInfo {
    public final int row;
    public final int col;
    public final String value;

    public CellInfo(int row, int col, String value) {
        this.row = row;
        this.col = col;
        this.value = value;
    }
}
