package com.seltarel.esmcs.dll.structure;

import com.sun.jna.Structure;

/**
 * Alarm of the ticket box unit: an alarm code and the box it concerns (0 when none).
 */
@Structure.FieldOrder({"Alerm_Code", "Alerm_Box"})
public class AlermInf extends Structure {

    public byte Alerm_Code;
    public byte Alerm_Box;

    public static class ByReference extends AlermInf implements Structure.ByReference {
    }
}
