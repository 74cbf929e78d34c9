/*
 * Stand-in for the maker's client framework (com.seltarel.csfrm), which is not served: only the
 * members this program calls.
 */
package com.seltarel.csfrm.util;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Modal message boxes, and operation messages written to the main window's status line.
 */
public class MessageShowUtil {

    private static final String TITLE = "提示";
    private static JLabel opMsgLabel;

    /**
     * The status line that infoOpMsg and errorOpMsg write to; the start hands it over.
     */
    public static void setOpMsgLabel(JLabel label) {
        opMsgLabel = label;
    }

    public static void alertInfoMsg(String msg) {
        JOptionPane.showMessageDialog(null, msg, TITLE, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void alertWarnMsg(String msg) {
        JOptionPane.showMessageDialog(null, msg, TITLE, JOptionPane.WARNING_MESSAGE);
    }

    public static void alertErrorMsg(String msg) {
        JOptionPane.showMessageDialog(null, msg, TITLE, JOptionPane.ERROR_MESSAGE);
    }

    public static int confirmInfoMsgYesOrNo(String msg) {
        return JOptionPane.showConfirmDialog(null, msg, TITLE, JOptionPane.YES_NO_OPTION);
    }

    public static boolean isConfirmYes(int option) {
        return option == JOptionPane.YES_OPTION;
    }

    public static void infoOpMsg(String msg) {
        showOpMsg(msg, Color.BLACK);
    }

    public static void errorOpMsg(String msg) {
        showOpMsg(msg, Color.RED);
    }

    private static void showOpMsg(final String msg, final Color color) {
        final JLabel label = opMsgLabel;
        if (label == null) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                label.setForeground(color);
                label.setText(msg);
            }
        });
    }
}
