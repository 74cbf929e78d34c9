/*
 * Holds one production order whose values are filled in through setters. getOrderFields turns the
 * order into a row of 26 strings in the fixed column order of the order lists. getFinishNum and
 * getUnFinishNum derive counts from the three card counters. getStatusDesc turns the status code
 * into text through a shared map. Status, work type and operator sit beside the order fields and
 * are not part of that row.
 */
package com.seltarel.esmcs.vo;

import com.seltarel.esmcs.env.AppConstant;
import com.seltarel.esmcs.util.PubUtil;

/**
 * A production order: the 26 fields of the order lists (the unfinished count derived), its
 * status, work type and operator.
 */
public class OrderVo {

    private String orderNo;
    private String cardTypeCode;
    private String cardTypeDesc;
    private String cardEffTime;
    private String printMoney;
    private String deposit;
    private String beginReqNo;
    private String endReqNo;
    private String beginSeqNo;
    private String endSeqNo;
    private String date;
    /**
     * The three counters are plain ints with setters. They feed getFinishNum, getUnFinishNum and
     * the count columns of getOrderFields.
     */
    private int orderNum;
    private int goodCardNum;
    private int badCardNum;
    private String idCode;
    private String lineCode;
    private String stationCode;
    private String tctEffBeginTime;
    private String tctEffTime;
    private String limitExitLineCode;
    private String limitExitStationCode;
    private String limitMode;
    private String saleFlag;
    private String testFlag;
    private String maxRecharge;
    /**
     * This status code is turned into text by getStatusDesc. Like workType and employeeId below,
     * it is not one of the 26 row fields.
     */
    private String status;
    private String workType;
    private String employeeId;

    /**
     * The 26 order fields in the column order of the order lists.
     */
    public String[] getOrderFields() {
        // A new array is built on each call, so changing it leaves the order untouched. String
        // fields go in as they are, null included, while the counters become decimal text. The
        // unfinished count is recomputed here: orderNum 100 and goodCardNum 97 put "3" at index
        // 14. Inserting or moving an entry shifts every later column.
        return new String[]{
            orderNo, cardTypeCode, cardTypeDesc, cardEffTime, printMoney, deposit,
            beginReqNo, endReqNo, beginSeqNo, endSeqNo, date, String.valueOf(orderNum),
            String.valueOf(goodCardNum), String.valueOf(badCardNum),
            String.valueOf(getUnFinishNum()), idCode, lineCode, stationCode, tctEffBeginTime,
            tctEffTime, limitExitLineCode, limitExitStationCode, limitMode, saleFlag,
            testFlag, maxRecharge
        };
    }

    public String getStatusDesc() {
        // Looks the status code up in the order-status map of AppConstant through
        // PubUtil.getMapString. What comes back for a code that is not in the map, or for a null
        // status, is up to that helper.
        return PubUtil.getMapString(AppConstant.ES_ORDER_STATUS, status);
    }

    /**
     * Cards done, good and bad.
     */
    public int getFinishNum() {
        // Bad cards count as finished. With orderNum 100, goodCardNum 90 and badCardNum 5, this
        // gives 95 even though 10 good cards are still owed.
        return goodCardNum + badCardNum;
    }

    /**
     * Good cards still to make.
     */
    public int getUnFinishNum() {
        // Only good cards reduce this count: 100 ordered, 90 good and 5 bad leave 10. Nothing
        // clamps the result, so a goodCardNum above orderNum gives a negative number.
        return orderNum - goodCardNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public void setCardTypeCode(String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    public void setCardTypeDesc(String cardTypeDesc) {
        this.cardTypeDesc = cardTypeDesc;
    }

    public String getCardEffTime() {
        return cardEffTime;
    }

    public void setCardEffTime(String cardEffTime) {
        this.cardEffTime = cardEffTime;
    }

    public String getPrintMoney() {
        return printMoney;
    }

    public void setPrintMoney(String printMoney) {
        this.printMoney = printMoney;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getBeginReqNo() {
        return beginReqNo;
    }

    public void setBeginReqNo(String beginReqNo) {
        this.beginReqNo = beginReqNo;
    }

    /**
     * endReqNo has a setter but no getter, so it is read only through getOrderFields. The same
     * holds for endSeqNo, date, idCode, saleFlag, testFlag and maxRecharge.
     */
    public void setEndReqNo(String endReqNo) {
        this.endReqNo = endReqNo;
    }

    public String getBeginSeqNo() {
        return beginSeqNo;
    }

    public void setBeginSeqNo(String beginSeqNo) {
        this.beginSeqNo = beginSeqNo;
    }

    public void setEndSeqNo(String endSeqNo) {
        this.endSeqNo = endSeqNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getGoodCardNum() {
        return goodCardNum;
    }

    public void setGoodCardNum(int goodCardNum) {
        this.goodCardNum = goodCardNum;
    }

    public int getBadCardNum() {
        return badCardNum;
    }

    public void setBadCardNum(int badCardNum) {
        this.badCardNum = badCardNum;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getTctEffBeginTime() {
        return tctEffBeginTime;
    }

    public void setTctEffBeginTime(String tctEffBeginTime) {
        this.tctEffBeginTime = tctEffBeginTime;
    }

    public String getTctEffTime() {
        return tctEffTime;
    }

    public void setTctEffTime(String tctEffTime) {
        this.tctEffTime = tctEffTime;
    }

    public String getLimitExitLineCode() {
        return limitExitLineCode;
    }

    public void setLimitExitLineCode(String limitExitLineCode) {
        this.limitExitLineCode = limitExitLineCode;
    }

    public String getLimitExitStationCode() {
        return limitExitStationCode;
    }

    public void setLimitExitStationCode(String limitExitStationCode) {
        this.limitExitStationCode = limitExitStationCode;
    }

    public String getLimitMode() {
        return limitMode;
    }

    public void setLimitMode(String limitMode) {
        this.limitMode = limitMode;
    }

    public void setSaleFlag(String saleFlag) {
        this.saleFlag = saleFlag;
    }

    public void setTestFlag(String testFlag) {
        this.testFlag = testFlag;
    }

    public void setMaxRecharge(String maxRecharge) {
        this.maxRecharge = maxRecharge;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
