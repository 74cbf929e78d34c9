package com.seltarel.esmcs.vo;

import com.seltarel.esmcs.util.Converter;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * One ticket box of a make-card screen: its type (normal or invalid cards), capacity, count and
 * fill bar, and its buttons.
 */
public class BoxStateVo {

    public final int boxNo;
    public final JRadioButton boxTypeNormalRB;
    public final JRadioButton boxTypeInvalRB;
    public final JTextField boxTotalNumTxt;
    public final JTextField boxCurrentNumTxt;
    public final JProgressBar boxStatusPB;
    public final JButton boxResetBtn;
    public final JButton boxUnloadBtn;

    public BoxStateVo(int boxNo, JRadioButton boxTypeNormalRB, JRadioButton boxTypeInvalRB, JTextField boxTotalNumTxt,
            JTextField boxCurrentNumTxt, JProgressBar boxStatusPB, JButton boxResetBtn, JButton boxUnloadBtn) {
        this.boxNo = boxNo;
        this.boxTypeNormalRB = boxTypeNormalRB;
        this.boxTypeInvalRB = boxTypeInvalRB;
        this.boxTotalNumTxt = boxTotalNumTxt;
        this.boxCurrentNumTxt = boxCurrentNumTxt;
        this.boxStatusPB = boxStatusPB;
        this.boxResetBtn = boxResetBtn;
        this.boxUnloadBtn = boxUnloadBtn;
    }

    public int getBoxTotalNum() {
        return Converter.objstrToInt(boxTotalNumTxt.getText());
    }

    public int getBoxCurrentNum() {
        return Converter.objstrToInt(boxCurrentNumTxt.getText());
    }

    /**
     * Shows the count, and the fill bar as the share of the capacity.
     */
    public void setBoxCurrentNum(int num) {
        boxCurrentNumTxt.setText(String.valueOf(num));
        int total = getBoxTotalNum();
        boxStatusPB.setValue(total > 0 ? Math.min(100, num * 100 / total) : 100);
    }

    /**
     * Whether the box takes cards of the type (normal or invalid) and has room for one more.
     */
    public boolean canReceive(boolean normal) {
        return (normal ? boxTypeNormalRB : boxTypeInvalRB).isSelected() && getBoxCurrentNum() < getBoxTotalNum();
    }
}
