/*
 * Drives the PK card channel and the ticket box unit through their two JNA libraries and reports
 * each call as a CallResult. The result helper sets success when the code is 0, puts the code as a
 * Short in slot 0 and adds an error text otherwise. Some calls then replace slot 0 with decoded
 * data, or add the box data in slot 1. The card array in esBaseInfo and the box buffers are kept
 * between calls: the channel library rewrites the card entries on every open, reset, send, move
 * and site query. openEsPort must succeed before the other calls reach a device, and closeEsPort
 * ends both connections.
 */
package com.seltarel.esmcs.service.impl;

import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.dll.library.EsPkBoxDll;
import com.seltarel.esmcs.dll.library.EsPkChanelDll;
import com.seltarel.esmcs.dll.structure.AlermInf;
import com.seltarel.esmcs.dll.structure.BoxInf;
import com.seltarel.esmcs.exception.PkEsJniException;
import com.seltarel.esmcs.service.IPkEsDeviceService;
import com.seltarel.esmcs.util.PKConverter;
import com.seltarel.esmcs.vo.BoxInfoVo;
import com.seltarel.esmcs.vo.BoxSensorVo;
import com.seltarel.esmcs.vo.EsBaseInfo;
import com.seltarel.esmcs.vo.LineStateVo;
import com.sun.jna.Native;

import org.apache.log4j.Logger;

/**
 * The PK card channel and ticket box unit, through their libraries. Each call answers a
 * CallResult whose slot 0 holds the library's result code as a Short.
 */
public class PkEsDeviceService implements IPkEsDeviceService {

    private static Logger logger = Logger.getLogger(PkEsDeviceService.class.getName());
    /**
     * The library fills 13 box entries, but only the first five are read.
     */
    private static final int BOX_NUM = 5;

    /**
     * Its cardInfs array is the one the channel library writes card positions into, so callers
     * read the channel's cards through getEsBaseInfo after a move.
     */
    private final EsBaseInfo esBaseInfo = new EsBaseInfo();
    /**
     * JNA passes a Structure array to native code only if it sits in one block of memory, which
     * toArray provides. Its size matches the 13 entries the library fills.
     */
    private final BoxInf[] boxInfs = (BoxInf[]) new BoxInf().toArray(13);
    /**
     * ByReference makes JNA pass a pointer, so the library can write the alarm code and box into
     * this object.
     */
    private final AlermInf.ByReference alermInf = new AlermInf.ByReference();

    public EsBaseInfo getEsBaseInfo() {
        return esBaseInfo;
    }

    /**
     * A load failure surfaces as a LinkageError on first use of INSTANCE and is turned into a
     * checked PkEsJniException.
     */
    private EsPkChanelDll chanel() throws PkEsJniException {
        try {
            return EsPkChanelDll.INSTANCE;
        } catch (LinkageError e) {
            throw new PkEsJniException("通道动态库不可用：" + e.getMessage(), e);
        }
    }

    private EsPkBoxDll box() throws PkEsJniException {
        try {
            return EsPkBoxDll.INSTANCE;
        } catch (LinkageError e) {
            throw new PkEsJniException("票箱动态库不可用：" + e.getMessage(), e);
        }
    }

    /**
     * Example: code 7 gives a failed result, slot 0 = (short) 7, the error text for 7 and a
     * warning in the log.
     */
    private CallResult result(int code) {
        CallResult callResult = new CallResult(code == 0);
        callResult.addObj(Short.valueOf((short) code));
        if (code != 0) {
            callResult.setMsg(PKConverter.getChannelErrorCodeDes((short) code));
            logger.warn("ES设备返回错误：" + code);
        }
        return callResult;
    }

    @Override
    public CallResult openEsPort(short chanelPort, short boxPort) throws PkEsJniException {
        // Open, init and reset run in order, and the first nonzero code stops the chain and
        // becomes the result code.
        int code = chanel().ACCAPI_Open(chanelPort);
        if (code == 0) {
            code = chanel().ACCAPI_Init();
        }
        if (code == 0) {
            code = chanel().ACCAPI_ResetACC(esBaseInfo.cardInfs, null);
        }
        CallResult callResult = result(code);
        // The box port opens only after the channel succeeds. If it fails, the result turns false
        // while slot 0 still holds 0.
        if (code == 0 && !box().ESBoxAPI_InitCom(boxPort)) {
            callResult.setResult(false);
            callResult.setMsg("打开票箱端口失败");
        }
        return callResult;
    }

    @Override
    public CallResult closeEsPort() throws PkEsJniException {
        // The channel close code is ignored; the result reports the box unit's exit code.
        chanel().ACCAPI_Close();
        return result(box().ESBoxAPI_ExitCom());
    }

    @Override
    public CallResult channelPause() throws PkEsJniException {
        return result(chanel().ACCAPI_PauseOrContinue((byte) 0));
    }

    @Override
    public CallResult channelContinue() throws PkEsJniException {
        return result(chanel().ACCAPI_PauseOrContinue((byte) 1));
    }

    @Override
    public CallResult channelGetSiteInf(CallParam callParam) throws PkEsJniException {
        return result(chanel().ACCAPI_GetSiteInf(esBaseInfo.cardInfs));
    }

    @Override
    public CallResult sendCard(CallParam callParam) throws PkEsJniException {
        // The parameter must be a non-null Integer, or unboxing throws.
        int cardNo = (Integer) callParam.getParam();
        // The 100-entry error buffer is a scratch area whose contents are discarded.
        return result(chanel().ACCAPI_SendCard(cardNo, esBaseInfo.cardInfs, new short[100]));
    }

    @Override
    public CallResult moveCard(CallParam callParam) throws PkEsJniException {
        return result(chanel().ACCAPI_MoveCard(esBaseInfo.cardInfs, new short[100]));
    }

    @Override
    public CallResult getCardRunError(CallParam callParam) throws PkEsJniException {
        byte[] state = new byte[2];
        CallResult callResult = result(chanel().ACCAPI_GetLineState(state));
        // Slot 0 now holds the jam flag and jammed site instead of the code. The success flag
        // still follows the code.
        callResult.getObjs().set(0, new LineStateVo(state[0], state[1]));
        return callResult;
    }

    @Override
    public CallResult resetAllBox(CallParam callParam) throws PkEsJniException {
        return result(box().ESBoxAPI_ResetBox((byte) 0));
    }

    @Override
    public CallResult resetOneBox(CallParam callParam) throws PkEsJniException {
        // For example, Integer 3 gives (byte) 3, box 3. The value 0 would reset all boxes.
        return result(box().ESBoxAPI_ResetBox(((Integer) callParam.getParam()).byteValue()));
    }

    @Override
    public CallResult unloadAllBox(CallParam callParam) throws PkEsJniException {
        return result(box().ESBoxAPI_UnloadBox((byte) 0));
    }

    @Override
    public CallResult unloadOneBox(CallParam callParam) throws PkEsJniException {
        return result(box().ESBoxAPI_UnloadBox(((Integer) callParam.getParam()).byteValue()));
    }

    @Override
    public CallResult getAllBoxState(CallParam callParam) throws PkEsJniException {
        // The views are built even when the code is nonzero, from whatever the buffer then holds:
        // the last successful read, or zeros.
        CallResult callResult = result(box().ESBoxAPI_GetCardBoxState(boxInfs, alermInf));
        BoxInfoVo[] boxInfoVos = new BoxInfoVo[BOX_NUM];
        for (int i = 0; i < BOX_NUM; i++) {
            boxInfoVos[i] = new BoxInfoVo(boxInfs[i].Box_Run_State, boxInfs[i].Box_Full_State);
        }
        callResult.addObj(boxInfoVos);
        return callResult;
    }

    @Override
    public CallResult getBoxSensorState(CallParam callParam) throws PkEsJniException {
        CallResult callResult = result(box().ESBoxAPI_GetCardBoxState(boxInfs, alermInf));
        BoxSensorVo[] boxSensorVos = new BoxSensorVo[BOX_NUM];
        for (int i = 0; i < BOX_NUM; i++) {
            BoxInf b = boxInfs[i];
            // The sensors are passed in their struct order, S1 to S6.
            boxSensorVos[i] = new BoxSensorVo(b.S1, b.S2, b.S3, b.S4, b.S5, b.S6);
        }
        callResult.addObj(boxSensorVos);
        return callResult;
    }

    @Override
    public CallResult channelInit() throws PkEsJniException {
        return result(chanel().ACCAPI_Init());
    }

    @Override
    public CallResult channelModaToZero() throws PkEsJniException {
        return result(chanel().ACCAPI_MADAToZero());
    }

    @Override
    public CallResult resetChannel(CallParam callParam) throws PkEsJniException {
        return result(chanel().ACCAPI_ResetACC(esBaseInfo.cardInfs, new short[100]));
    }

    @Override
    public CallResult channelGetACCStatus() throws PkEsJniException {
        byte[] status = new byte[6];
        CallResult callResult = result(chanel().ACCAPI_GetACCStatus(status));
        // Slot 0 gets the six raw status bytes in place of the code.
        callResult.getObjs().set(0, status);
        return callResult;
    }

    @Override
    public CallResult getChanelDllVersion() throws PkEsJniException {
        byte[] version = new byte[64];
        return version(chanel().ACCAPI_GetDllVersion(version), version);
    }

    @Override
    public CallResult getBoxDllVersion() throws PkEsJniException {
        byte[] version = new byte[64];
        return version(box().ESBoxAPI_GetVersion(version), version);
    }

    @Override
    public CallResult getDevVersion() throws PkEsJniException {
        byte[] version = new byte[64];
        return version(chanel().ACCAPI_GetDevVersion(version), version);
    }

    private CallResult version(int code, byte[] version) {
        CallResult callResult = result(code);
        // Native.toString reads up to the first zero byte of the 64-byte buffer, and the text
        // replaces the code in slot 0.
        callResult.getObjs().set(0, Native.toString(version));
        return callResult;
    }
}
