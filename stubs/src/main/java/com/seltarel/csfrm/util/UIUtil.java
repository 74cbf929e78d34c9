/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.util;

import com.seltarel.csfrm.vo.KeyValueVo;
import com.seltarel.csfrm.vo.SelectOptionVo;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Table and combo box helpers.
 */
public class UIUtil {

    /**
     * Builds a read-only table of the rows, puts it in the scroll pane and returns it.
     */
    public static JTable genResultSetTable(JScrollPane scrollPane, List<Object[]> rows, String[] names, int[] widths) {
        DefaultTableModel model = new DefaultTableModel(names, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (Object[] row : rows) {
            model.addRow(row);
        }
        JTable table = new JTable(model);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        for (int i = 0; i < widths.length && i < names.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
        }
        scrollPane.setViewportView(table);
        return table;
    }

    public static void hideTableColumns(JTable table, int[] columns) {
        for (int column : columns) {
            TableColumn tableColumn = table.getColumnModel().getColumn(column);
            tableColumn.setMinWidth(0);
            tableColumn.setMaxWidth(0);
            tableColumn.setPreferredWidth(0);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void initComBoxValue(JComboBox comboBox, KeyValueVo[] values) {
        comboBox.removeAllItems();
        for (KeyValueVo value : values) {
            comboBox.addItem(new SelectOptionVo(value.getKey(), value.getValue()));
        }
    }

    /**
     * Like initComBoxValue, after a first item "全部" of value "".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void initComBoxValueWithDefault(JComboBox comboBox, List<KeyValueVo> values) {
        comboBox.removeAllItems();
        comboBox.addItem(new SelectOptionVo("", "全部"));
        for (KeyValueVo value : values) {
            comboBox.addItem(new SelectOptionVo(value.getKey(), value.getValue()));
        }
    }
}
