/*
 * Holds one card's analysed fields, copied by position from a 28-entry text array in the
 * constructor and only read afterwards through getters. Three counters are parsed to int; every
 * other field keeps its text as given, untrimmed.
 */
package com.seltarel.esmcs.vo;

/**
 * The analysed content of one card, as the reader/writer reads it: the 28 fields in this order.
 */
public class AnalyzeVo {
    /**
     * Field order here matches the array index order used by the constructor, starting at index 0.
     */
    private String bIssueStatus;
    private String bStatus;
    private String cTicketType;
    private String cLogicalID;
    private String cPhysicalID;
    private String bCharacter;
    private String cIssueDate;
    private int tradeCount;
    private int lBalance;
    private int lDeposite;
    private String cLine;
    private String cStationNo;
    private String cStartExpire;
    private String cEndExpire;
    private String cDateStart;
    private String cDateEnd;
    private String bEffectDay;
    private String cLimitEntryLine;
    private String cLimitEntryStation;
    private String cLimitExitLine;
    private String cLimitExitStation;
    private String cLimitMode;
    private String certificateIscompany;
    private String certificateIsmetro;
    private String certificateName;
    private String certificateCode;
    private String certificateType;
    private String certificateSex;

    /**
     * @param fields the 28 card fields in the order of this class
     */
    public AnalyzeVo(String[] fields) {
        // An array shorter than 28 throws ArrayIndexOutOfBoundsException at the first index it
        // lacks, and entries past index 27 are ignored.
        bIssueStatus = fields[0];
        bStatus = fields[1];
        cTicketType = fields[2];
        cLogicalID = fields[3];
        cPhysicalID = fields[4];
        bCharacter = fields[5];
        cIssueDate = fields[6];
        // Trimmed before parsing, so " 12 " gives 12; empty or non-numeric text throws
        // NumberFormatException and no object is built.
        tradeCount = Integer.parseInt(fields[7].trim());
        // Parsed like the count; a signed text such as "-50" is accepted as a negative value.
        lBalance = Integer.parseInt(fields[8].trim());
        lDeposite = Integer.parseInt(fields[9].trim());
        // From index 10 on the fields are text again, stored without trimming.
        cLine = fields[10];
        cStationNo = fields[11];
        cStartExpire = fields[12];
        cEndExpire = fields[13];
        cDateStart = fields[14];
        cDateEnd = fields[15];
        bEffectDay = fields[16];
        cLimitEntryLine = fields[17];
        cLimitEntryStation = fields[18];
        cLimitExitLine = fields[19];
        cLimitExitStation = fields[20];
        cLimitMode = fields[21];
        certificateIscompany = fields[22];
        certificateIsmetro = fields[23];
        certificateName = fields[24];
        certificateCode = fields[25];
        certificateType = fields[26];
        certificateSex = fields[27];
    }

    /**
     * Getter names keep the field's lowercase prefix letter, so bIssueStatus is read by
     * getbIssueStatus.
     */
    public String getbIssueStatus() {
        return bIssueStatus;
    }

    public String getbStatus() {
        return bStatus;
    }

    public String getcTicketType() {
        return cTicketType;
    }

    public String getcLogicalID() {
        return cLogicalID;
    }

    public String getcPhysicalID() {
        return cPhysicalID;
    }

    public String getbCharacter() {
        return bCharacter;
    }

    public String getcIssueDate() {
        return cIssueDate;
    }

    /**
     * Returns the int parsed from fields[7], not its text.
     */
    public int getTradeCount() {
        return tradeCount;
    }

    /**
     * The int parsed from fields[8].
     */
    public int getlBalance() {
        return lBalance;
    }

    /**
     * The int parsed from fields[9].
     */
    public int getlDeposite() {
        return lDeposite;
    }

    /**
     * Text from fields[10], as given.
     */
    public String getcLine() {
        return cLine;
    }

    public String getcStationNo() {
        return cStationNo;
    }

    public String getcStartExpire() {
        return cStartExpire;
    }

    public String getcEndExpire() {
        return cEndExpire;
    }

    public String getcDateStart() {
        return cDateStart;
    }

    public String getcDateEnd() {
        return cDateEnd;
    }

    public String getbEffectDay() {
        return bEffectDay;
    }

    public String getcLimitEntryLine() {
        return cLimitEntryLine;
    }

    public String getcLimitEntryStation() {
        return cLimitEntryStation;
    }

    public String getcLimitExitLine() {
        return cLimitExitLine;
    }

    public String getcLimitExitStation() {
        return cLimitExitStation;
    }

    public String getcLimitMode() {
        return cLimitMode;
    }

    public String getCertificateIscompany() {
        return certificateIscompany;
    }

    public String getCertificateIsmetro() {
        return certificateIsmetro;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getCertificateType() {
        return certificateType;
    }

    /**
     * Last field, from fields[27].
     */
    public String getCertificateSex() {
        return certificateSex;
    }
}
