/*
 * Starts the program on the event thread. start installs the application and operator in
 * AppConstant, opens the ES device ports, and shows the window with the make-card, order-query and
 * device-check tabs and a sort-card menu item. Closing is routed through closeWindow. It asks
 * every BasePanel nested anywhere in the content pane whether it may close and stops at the first
 * refusal. Otherwise it closes the ES ports and exits the JVM.
 */
package com.seltarel.esmcs.ui;

import com.seltarel.csfrm.ui.panel.BasePanel;
import com.seltarel.csfrm.util.MessageShowUtil;
import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.application.PKApplication;
import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.exception.PkEsJniException;
import com.seltarel.esmcs.ui.dialog.PKSortCardDialog;
import com.seltarel.esmcs.ui.panel.MadeCardQueryPanel;
import com.seltarel.esmcs.ui.panel.PKDeviceCheckPanel;
import com.seltarel.esmcs.ui.panel.PKMadeCardPanel;
import com.seltarel.esmcs.util.ConfigUtil;
import com.seltarel.esmcs.vo.UserVo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * The main window of the ES machine, and the start of the program.
 */
public class MainFrame extends JFrame {

    private static Logger logger = Logger.getLogger(MainFrame.class.getName());

    private final JTabbedPane tabbedPane = new JTabbedPane();
    /**
     * 操作信息栏
     */
    private final JLabel opMsgLbl = new JLabel(" ");

    public MainFrame() {
        setTitle("ES编码分拣机");
        // The frame does nothing on close by itself; the listener below sends closing to
        // closeWindow so panels can refuse.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        MessageShowUtil.setOpMsgLabel(opMsgLbl);
        opMsgLbl.setBorder(BorderFactory.createEtchedBorder());

        JMenuItem sortCardItem = new JMenuItem("分拣卡");
        sortCardItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // A new sort dialog each time. It is modal to the main frame because
                // MakeCardDialog's constructor asks for modality.
                new PKSortCardDialog().setVisible(true);
            }
        });
        JMenu menu = new JMenu("功能");
        menu.add(sortCardItem);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        setJMenuBar(menuBar);

        tabbedPane.addTab("制卡", new PKMadeCardPanel());
        tabbedPane.addTab("订单查询", new MadeCardQueryPanel());
        tabbedPane.addTab("设备检测", new PKDeviceCheckPanel());

        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        getContentPane().add(opMsgLbl, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeWindow();
            }
        });
        setSize(1024, 768);
        setLocationRelativeTo(null);
    }

    /**
     * Closes only when every panel allows it; then closes the ES device ports.
     */
    private void closeWindow() {
        for (BasePanel panel : getBasePanels(getContentPane())) {
            // Panels are asked in depth-first component order. The first refusal shows its message
            // and keeps the window open, and later panels are not asked.
            CallResult callResult = panel.closingEventCallBack(new CallParam());
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertWarnMsg(callResult.getMsg());
                return;
            }
        }
        try {
            ((PKApplication) AppConstant.application).getPkEsDeviceService().closeEsPort();
        } catch (PkEsJniException ex) {
            logger.error(ex);
        }
        dispose();
        System.exit(0);
    }

    private static List<BasePanel> getBasePanels(Container container) {
        List<BasePanel> panels = new ArrayList<BasePanel>();
        for (Component component : container.getComponents()) {
            // A BasePanel is both collected and searched further, so BasePanels nested inside
            // other BasePanels are found as well.
            if (component instanceof BasePanel) {
                panels.add((BasePanel) component);
            }
            if (component instanceof Container) {
                panels.addAll(getBasePanels((Container) component));
            }
        }
        return panels;
    }

    /**
     * Creates the application and its services, signs the operator of the settings in, opens the
     * ES device ports and shows the main window. Runs on the event thread.
     */
    public static MainFrame start() {
        PKApplication application = new PKApplication();
        // Set before the frame and any dialog exist. MakeCardDialog reads AppConstant.application
        // for its services and takes AppConstant.mainFrame as owner when constructed.
        AppConstant.application = application;
        AppConstant.user = new UserVo(ConfigUtil.getConfigValue("User", "Account"));
        try {
            // Channel and box port numbers come from the EsDevice settings. A failed open is
            // reported, but the window still opens.
            CallResult callResult = application.getPkEsDeviceService().openEsPort(
                    Short.parseShort(ConfigUtil.getConfigValue("EsDevice", "ChanelPort")),
                    Short.parseShort(ConfigUtil.getConfigValue("EsDevice", "BoxPort")));
            if (!callResult.isSuccess()) {
                MessageShowUtil.alertErrorMsg("打开ES设备端口失败：" + callResult.getMsg());
            }
        } catch (PkEsJniException ex) {
            logger.error(ex);
            MessageShowUtil.alertErrorMsg(ex.getMessage());
        }
        MainFrame mainFrame = new MainFrame();
        AppConstant.mainFrame = mainFrame;
        mainFrame.setVisible(true);
        return mainFrame;
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                start();
            }
        });
    }
}
