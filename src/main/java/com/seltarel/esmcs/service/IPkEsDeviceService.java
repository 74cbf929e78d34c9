package com.seltarel.esmcs.service;

import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.exception.PkEsJniException;

/**
 * The PK model's card channel and ticket box unit.
 */
public interface IPkEsDeviceService {

    /**
     * Opens the channel and box ports, initialises and resets the channel.
     */
    CallResult openEsPort(short chanelPort, short boxPort) throws PkEsJniException;

    CallResult closeEsPort() throws PkEsJniException;

    CallResult channelPause() throws PkEsJniException;

    CallResult channelContinue() throws PkEsJniException;

    CallResult channelGetSiteInf(CallParam callParam) throws PkEsJniException;

    /**
     * Issues the card whose number is the parameter to site 1.
     */
    CallResult sendCard(CallParam callParam) throws PkEsJniException;

    /**
     * Moves the cards one site toward their targets.
     */
    CallResult moveCard(CallParam callParam) throws PkEsJniException;

    /**
     * The line state (a LineStateVo) that details a jam.
     */
    CallResult getCardRunError(CallParam callParam) throws PkEsJniException;

    CallResult resetAllBox(CallParam callParam) throws PkEsJniException;

    /**
     * Resets the box whose number (1..5) is the parameter.
     */
    CallResult resetOneBox(CallParam callParam) throws PkEsJniException;

    CallResult unloadAllBox(CallParam callParam) throws PkEsJniException;

    CallResult unloadOneBox(CallParam callParam) throws PkEsJniException;

    /**
     * Slot 1 holds BoxInfoVo[] of boxes 1..5.
     */
    CallResult getAllBoxState(CallParam callParam) throws PkEsJniException;

    /**
     * Slot 1 holds BoxSensorVo[] of boxes 1..5.
     */
    CallResult getBoxSensorState(CallParam callParam) throws PkEsJniException;

    CallResult channelInit() throws PkEsJniException;

    CallResult channelModaToZero() throws PkEsJniException;

    CallResult resetChannel(CallParam callParam) throws PkEsJniException;

    /**
     * The channel's status bytes.
     */
    CallResult channelGetACCStatus() throws PkEsJniException;

    CallResult getChanelDllVersion() throws PkEsJniException;

    CallResult getBoxDllVersion() throws PkEsJniException;

    CallResult getDevVersion() throws PkEsJniException;
}
