/*
 * Stand-in for the maker's reader/writer test program (com.seltarel.rwcommu.test), which is not
 * served: its main writes the card on the reader of port COM1 and prints what it did.
 */
package com.seltarel.rwcommu.test;

import com.seltarel.rwcommu.RwCommu;

public class TestSerial {

    private static final String PORT = "COM1";

    public static void main(String[] args) {
        if (!RwCommu.isOpen(PORT)) {
            RwCommu.open(PORT);
        }
        RwCommu.Answer answer = RwCommu.write(PORT, new String[0]);
        if (answer.isOk()) {
            System.out.println("写卡成功，逻辑卡号：" + answer.fields[3]);
        } else {
            System.out.println("写卡失败：" + answer.code + " " + answer.msg);
        }
    }
}
