/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.log4j.Logger;

/**
 * Writes tables to an .xls file that the operator chooses, one sheet per table.
 */
public class ExcelExport {

    private static Logger logger = Logger.getLogger(ExcelExport.class.getName());

    public static void exportXLSJTable(JTable[] tables, Component owner) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("导出");
        if (chooser.showSaveDialog(owner) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        if (!file.getName().toLowerCase().endsWith(".xls")) {
            file = new File(file.getPath() + ".xls");
        }
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(file);
            for (int i = 0; i < tables.length; i++) {
                String name = tables[i].getName() == null ? "Sheet" + (i + 1) : tables[i].getName();
                WritableSheet sheet = workbook.createSheet(name, i);
                TableModel model = tables[i].getModel();
                for (int c = 0; c < model.getColumnCount(); c++) {
                    sheet.addCell(new Label(c, 0, model.getColumnName(c)));
                    for (int r = 0; r < model.getRowCount(); r++) {
                        Object value = model.getValueAt(r, c);
                        sheet.addCell(new Label(c, r + 1, value == null ? "" : value.toString()));
                    }
                }
            }
            workbook.write();
            workbook.close();
            MessageShowUtil.alertInfoMsg("导出成功！");
        } catch (Exception e) {
            logger.error(e);
            MessageShowUtil.alertErrorMsg("导出失败：" + e.getMessage());
        }
    }
}
