package com.seltarel.esmcs.dll.structure;

import com.sun.jna.Structure;

/**
 * State of one ticket box: run state, full state and the six sensors (full, nearly full, upper
 * limit, entry space, lock, lid).
 */
@Structure.FieldOrder({"Box_Run_State", "Box_Full_State", "S1", "S2", "S3", "S4", "S5", "S6"})
public class BoxInf extends Structure {

    public byte Box_Run_State;
    public byte Box_Full_State;
    public byte S1;
    public byte S2;
    public byte S3;
    public byte S4;
    public byte S5;
    public byte S6;
}
