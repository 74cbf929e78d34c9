/*
 * Holds four string settings of a reader/writer port, each null until its setter runs.
 */
package com.seltarel.esmcs.vo;

/**
 * Parameters of a reader/writer port.
 */
public class RwPortParam {

    private String deviceId;
    private String deviceType;
    private String stationId;
    private String port;

    /**
     * The device id can be set but has no getter, so it cannot be read back from this object.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
