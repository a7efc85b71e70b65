// Stand-in for SmartTable 2.x (com.bin.david.form), not served here: only the members the app calls.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * Lays out a table as rows of text cells: the table name (if shown), a header row of column
 * titles, then one row per data object with each column's field read from it.
 * The sequence and fixed-column settings are kept but not drawn.
 */
public class SmartTable<T> extends TableLayout {
    private final TableConfig config = new TableConfig(this);
    private TableData<T> tableData;
    private boolean zoom;
    private float maxZoom;
    private float minZoom;

    public SmartTable(Context context) {
        super(context);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        // These zoom settings are only stored here and nothing reads them, so no pinch-zoom
        // happens. In the library's SmartTable, setZoom turns on scaling within these bounds.
        this.zoom = zoom;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        rebuild();
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Makes the cell views again from the data and the current config. */
    void rebuild() {
        // Each rebuild throws away every child view and makes a new TextView per cell. The
        // library's SmartTable is a single View that measures and draws all cells itself on its
        // canvas.
        removeAllViews();
        if (tableData == null) {
            return;
        }
        setMinimumWidth(config.minTableWidth);
        setStretchAllColumns(true);
        List<Column> columns = tableData.getColumns();
        if (config.showTableTitle && tableData.getTableName() != null) {
            TableRow titleRow = new TableRow(getContext());
            TableRow.LayoutParams params = new TableRow.LayoutParams();
            params.span = Math.max(1, columns.size());
            titleRow.addView(cell(tableData.getTableName(), config.columnTitleHorizontalPadding,
                    config.columnTitleVerticalPadding), params);
            addView(titleRow);
        }
        TableRow header = new TableRow(getContext());
        for (Column column : columns) {
            CellView cell = cell(column.getColumnName(), config.columnTitleHorizontalPadding,
                    config.columnTitleVerticalPadding);
            cell.titleBackground = config.columnTitleBackground;
            header.addView(cell);
        }
        addView(header);
        List<T> rows = tableData.getT();
        for (int r = 0; r < rows.size(); r++) {
            TableRow row = new TableRow(getContext());
            for (int c = 0; c < columns.size(); c++) {
                String text = columns.get(c).getCellText(rows.get(r));
                CellView cell = cell(text, config.horizontalPadding, config.verticalPadding);
                cell.info = new CellInfo(r, c, text);
                cell.format = config.contentCellBackgroundFormat;
                if (cell.format != null) {
                    cell.setTextColor(cell.format.getTextColor(cell.info));
                }
                row.addView(cell);
            }
            addView(row);
        }
    }

    private CellView cell(String text, int horizontalPadding, int verticalPadding) {
        CellView cell = new CellView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.BLACK);
        cell.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return cell;
    }

    /** A text cell that draws its background format and grid line under the text. */
    private static class CellView extends TextView {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BaseBackgroundFormat titleBackground;
        ICellBackgroundFormat<CellInfo> format;
        CellInfo info;

        CellView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect rect = new Rect(0, 0, getWidth(), getHeight() - 1);
            if (titleBackground != null) {
                titleBackground.drawBackground(canvas, rect, paint);
            }
            if (format != null) {
                paint.setStyle(Paint.Style.FILL);
                format.drawBackground(canvas, rect, info, paint);
            }
            int lineColor = LineStyle.getDefaultLineColor();
            if (Color.alpha(lineColor) != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(lineColor);
                canvas.drawRect(rect, paint);
            }
            super.onDraw(canvas);
        }
    }
}
