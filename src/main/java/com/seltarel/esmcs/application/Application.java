package com.seltarel.esmcs.application;

import com.seltarel.esmcs.service.ICommuService;
import com.seltarel.esmcs.service.IEsDeviceService;
import com.seltarel.esmcs.service.IFileService;
import com.seltarel.esmcs.service.IRwDeviceService;
import com.seltarel.esmcs.service.impl.CommuService;
import com.seltarel.esmcs.service.impl.EsDeviceService;
import com.seltarel.esmcs.service.impl.FileService;
import com.seltarel.esmcs.service.impl.RwDeviceService;
import com.seltarel.esmcs.util.ConfigUtil;

/**
 * The running program's services.
 */
public class Application {

    private final ICommuService commuService = new CommuService();
    private final IFileService fileService = new FileService();
    private final IEsDeviceService esDeviceService = new EsDeviceService();
    /**
     * The machine's own reader/writers; [0] is the one at site 2.
     */
    private final IRwDeviceService[] rwDeviceServices = {new RwDeviceService()};
    /**
     * True while card making (a make or sort run) holds the site-2 reader open.
     */
    private volatile boolean runHandMakeMode;

    public ICommuService getCommuService() {
        return commuService;
    }

    public IFileService getFileService() {
        return fileService;
    }

    public IEsDeviceService getEsDeviceService() {
        return esDeviceService;
    }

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
