package com.seltarel.esmcs.env;

/**
 * Constants of the PK model.
 */
public class PKAppConstant extends AppConstant {

    /**
     * 票箱运行状态：正常
     */
    public static final byte[] BOX_RUN_STATE_OKS = {4, 5};
}
