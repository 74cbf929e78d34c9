/*
 * Extends the shared service set with one PK card channel and ticket box service, built with the
 * application and handed out by its getter.
 */
package com.seltarel.esmcs.application;

import com.seltarel.esmcs.service.IPkEsDeviceService;
import com.seltarel.esmcs.service.impl.PkEsDeviceService;

/**
 * The application of the PK model.
 */
public class PKApplication extends Application {

    private final IPkEsDeviceService pkEsDeviceService = new PkEsDeviceService();

    public IPkEsDeviceService getPkEsDeviceService() {
        return pkEsDeviceService;
    }
}
