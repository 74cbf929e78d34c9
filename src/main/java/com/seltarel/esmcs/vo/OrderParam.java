/*
 * Holds the conditions of an order query as plain strings. Every field stays null until its setter
 * runs, and no setter checks its input, so the two dates keep whatever text they are given.
 */
package com.seltarel.esmcs.vo;

/**
 * Conditions of an order query.
 */
public class OrderParam {

    /**
     * Each condition is independent here: nothing ties the operator, work type or order number to
     * the date range.
     */
    private String employeeId;
    private String workType;
    /**
     * yyyyMMdd
     */
    private String beginDate;
    /**
     * yyyyMMdd
     */
    private String endDate;
    private String orderNo;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
