/*
 * Wraps the rwcommu library's open, close, read and write calls and turns each RwCommu.Answer into
 * a CallResult carrying the answer's code and message. openRwPort remembers the port only when the
 * open succeeds. readCard and writeCard go through openPort, which refuses to reach the card
 * unless that remembered port is still open. On success they attach the answer's fields as an
 * AnalyzeVo.
 */
package com.seltarel.esmcs.service.impl;

import com.seltarel.csfrm.vo.CallParam;
import com.seltarel.csfrm.vo.CallResult;
import com.seltarel.esmcs.exception.RwJniException;
import com.seltarel.esmcs.service.IRwDeviceService;
import com.seltarel.esmcs.vo.AnalyzeVo;
import com.seltarel.esmcs.vo.RwPortParam;
import com.seltarel.rwcommu.RwCommu;

import org.apache.log4j.Logger;

/**
 * A card reader/writer on a COM port, through the rwcommu library.
 */
public class RwDeviceService implements IRwDeviceService {

    private static Logger logger = Logger.getLogger(RwDeviceService.class.getName());
    /**
     * The open port, null while closed.
     */
    private String port;

    @Override
    public CallResult openRwPort(RwPortParam rwPortParam) throws RwJniException {
        RwCommu.Answer answer = RwCommu.open(rwPortParam.getPort());
        logger.info("打开读写器端口" + rwPortParam.getPort() + "：" + answer.code + " " + answer.msg);
        if (answer.isOk()) {
            // Only a successful open is remembered, so after a failed open readCard and writeCard
            // keep throwing RwJniException.
            port = rwPortParam.getPort();
        }
        return toCallResult(answer);
    }

    @Override
    public CallResult closeRwPort(RwPortParam rwPortParam) throws RwJniException {
        RwCommu.Answer answer = RwCommu.close(rwPortParam.getPort());
        // Cleared whatever the close answers, so every later read or write throws until openRwPort
        // succeeds again.
        port = null;
        return toCallResult(answer);
    }

    @Override
    public CallResult readCard(CallParam callParam) throws RwJniException {
        return toCardResult(RwCommu.read(openPort()));
    }

    @Override
    public CallResult writeCard(CallParam callParam) throws RwJniException {
        return toCardResult(RwCommu.write(openPort(), (String[]) callParam.getParam()));
    }

    private String openPort() throws RwJniException {
        // Two checks: port is null before any successful open and after close, and isOpen also
        // asks the library, so a remembered port the library does not report open is refused too.
        if (port == null || !RwCommu.isOpen(port)) {
            throw new RwJniException("读写器端口未打开");
        }
        return port;
    }

    private CallResult toCardResult(RwCommu.Answer answer) {
        CallResult callResult = toCallResult(answer);
        if (answer.isOk()) {
            // Fields are attached only on success, so a failed answer carries just the success
            // flag, code and message.
            callResult.addObj(new AnalyzeVo(answer.fields));
        }
        return callResult;
    }

    private CallResult toCallResult(RwCommu.Answer answer) {
        CallResult callResult = new CallResult(answer.isOk());
        callResult.setCode(answer.code);
        callResult.setMsg(answer.msg);
        return callResult;
    }
}
