package com.seltarel.esmcs.application;

import com.seltarel.esmcs.service.IRwDeviceService;
import com.seltarel.esmcs.service.impl.RwDeviceService;
import com.seltarel.esmcs.util.ConfigUtil;

/**
 * The running program's services.
 */
public class Application {

    /**
     * The machine's own reader/writers; [0] is the one at site 2.
     */
    private final IRwDeviceService[] rwDeviceServices = {new RwDeviceService()};
    /**
     * True while card making (a make or sort run) holds the site-2 reader open.
     */
    private volatile boolean runHandMakeMode;

    public IRwDeviceService[] getRwDeviceServices() {
        return rwDeviceServices;
    }

    public void setRunHandMakeMode(boolean runHandMakeMode) {
        this.runHandMakeMode = runHandMakeMode;
    }

    /**
     * Whether card making holds the site-2 reader open on this port.
     */
    public boolean isRunHandMakeModeSameCom(String port) {
        return runHandMakeMode && port.equals(ConfigUtil.getConfigValue("RwDevice", "RwPort"));
    }
}
