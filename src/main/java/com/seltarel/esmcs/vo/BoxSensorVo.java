package com.seltarel.esmcs.vo;

/**
 * The six sensors of one ticket box: full, nearly full, upper limit, entry space, lock, lid.
 */
public class BoxSensorVo {

    private final byte[] sensors;

    public BoxSensorVo(byte... sensors) {
        this.sensors = sensors;
    }

    public byte getS1() {
        return sensors[0];
    }

    public byte getS2() {
        return sensors[1];
    }

    public byte getS3() {
        return sensors[2];
    }

    public byte getS4() {
        return sensors[3];
    }

    public byte getS5() {
        return sensors[4];
    }

    public byte getS6() {
        return sensors[5];
    }
}
