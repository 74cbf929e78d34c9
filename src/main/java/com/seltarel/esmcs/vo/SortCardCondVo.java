/*
 * Holds the card sorting conditions as strings. Each starts as an empty string rather than null. A
 * setter may still store null or any text, since none of them checks its input, and the class
 * applies none of the conditions itself. The range pairs (issue dates, life cycle counts and card
 * sequence numbers) are separate begin and end strings. Nothing here checks that they parse, or
 * that a begin value lies before its end value.
 */
package com.seltarel.esmcs.vo;

/**
 * Conditions of card sorting; an empty condition takes any card.
 */
public class SortCardCondVo {

    /**
     * 发行状态
     */
    private String issueStatus = "";

    /**
     * 票种
     */
    private String ticketType = "";

    /**
     * 卡片状态
     */
    private String status = "";

    /**
     * 开始发行日期 yyyy-MM-dd
     */
    private String issueBeginDate = "";

    /**
     * 结束发行日期 yyyy-MM-dd
     */
    private String issueEndDate = "";

    /**
     * 是否坏卡：1 坏卡，0 好卡
     */
    private String isBad = "";

    /**
     * 开始交易计数
     */
    private String lifeBeginCycle = "";

    /**
     * 结束交易计数
     */
    private String lifeEndCycle = "";

    /**
     * 开始卡序号
     */
    private String cardBeginSeqNo = "";

    /**
     * 结束卡序号
     */
    private String cardEndSeqNo = "";

    public String getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.issueStatus = issueStatus;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Dates are kept as the yyyy-MM-dd text they were given. Comparing two such strings character
     * by character orders them by date only while both keep that exact width.
     */
    public String getIssueBeginDate() {
        return issueBeginDate;
    }

    public void setIssueBeginDate(String issueBeginDate) {
        this.issueBeginDate = issueBeginDate;
    }

    public String getIssueEndDate() {
        return issueEndDate;
    }

    public void setIssueEndDate(String issueEndDate) {
        this.issueEndDate = issueEndDate;
    }

    /**
     * The flag is returned as text, not as a boolean. An empty value means the condition is unset.
     */
    public String getIsBad() {
        return isBad;
    }

    public void setIsBad(String isBad) {
        this.isBad = isBad;
    }

    /**
     * The life cycle bounds are strings. Compared as text, "10" sorts before "9", so a numeric
     * comparison needs the values parsed first.
     */
    public String getLifeBeginCycle() {
        return lifeBeginCycle;
    }

    public void setLifeBeginCycle(String lifeBeginCycle) {
        this.lifeBeginCycle = lifeBeginCycle;
    }

    public String getLifeEndCycle() {
        return lifeEndCycle;
    }

    public void setLifeEndCycle(String lifeEndCycle) {
        this.lifeEndCycle = lifeEndCycle;
    }

    public String getCardBeginSeqNo() {
        return cardBeginSeqNo;
    }

    public void setCardBeginSeqNo(String cardBeginSeqNo) {
        this.cardBeginSeqNo = cardBeginSeqNo;
    }

    public String getCardEndSeqNo() {
        return cardEndSeqNo;
    }

    public void setCardEndSeqNo(String cardEndSeqNo) {
        this.cardEndSeqNo = cardEndSeqNo;
    }
}
