/*
 * Bundles the filter inputs for a page-view statistics query: a view type code, a subject code,
 * and a start and end time. No validation is done, so nothing here ensures that startTime precedes
 * endTime or that any field is non-null.
 */
package com.braratra.roma.dto.pv.statistic;

import com.braratra.roma.dto.Dto;

import java.util.Calendar;

public class PageViewStatisticCondition extends Dto{
    private static final long serialVersionUID = 1206303380983035901L;

    private String pvTypeCode;
    private String subjectCode;
    private Calendar startTime;
    private Calendar endTime;
    
    public PageViewStatisticCondition() {
    }
    
    /**
     * The Calendar arguments are stored by reference, so changing a passed Calendar afterwards
     * also changes this condition.
     */
    public PageViewStatisticCondition(String pvTypeCode, String subjectCode, Calendar startTime, Calendar endTime){
        this.pvTypeCode = pvTypeCode;
        this.subjectCode = subjectCode;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    public String getPvTypeCode() {
        return pvTypeCode;
    }


    public void setPvTypeCode(String pvTypeCode) {
        this.pvTypeCode = pvTypeCode;
    }


    public String getSubjectCode() {
        return subjectCode;
    }


    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }


    public Calendar getStartTime() {
        return startTime;
    }


    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }


    public Calendar getEndTime() {
        return endTime;
    }


    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }


}
