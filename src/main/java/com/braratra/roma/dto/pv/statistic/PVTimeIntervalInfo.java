/*
 * Holds the page-view count and the aNum count for one point in time, stored as epoch milliseconds
 * rather than as a Calendar. load parses the first column through DateHelper into that millisecond
 * value and reads the next two columns as integers.
 */
package com.braratra.roma.dto.pv.statistic;

import com.braratra.common.DateHelper;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

public class PVTimeIntervalInfo extends Dto implements ILoad<PVTimeIntervalInfo>{

    private static final long serialVersionUID = 6443546490499904137L;

    private long pvDate;
    private int pvNum;
    private int aNum;
    
    public PVTimeIntervalInfo(){
        
    }
    
    public PVTimeIntervalInfo(
            long _pvDate, 
            int _pvNum, 
            int _aNum){
        this.pvDate = _pvDate;
        this.pvNum = _pvNum;
        this.aNum = _aNum;
    }
    
    @Override
    public PVTimeIntervalInfo load(Object[] o) {
        // The date column is read through its toString text, so that text must be in a format
        // DateHelper.toCalendar accepts. The result is then reduced to milliseconds.
        long time = DateHelper.toCalendar(o[0].toString()).getTimeInMillis();
        return new PVTimeIntervalInfo(
                time,
                Integer.valueOf(o[1].toString()),
                Integer.valueOf(o[2].toString()));
    }

    public long getPvDate() {
        return pvDate;
    }

    public void setPvDate(long pvDate) {
        this.pvDate = pvDate;
    }

    public int getPvNum() {
        return pvNum;
    }

    public void setPvNum(int pvNum) {
        this.pvNum = pvNum;
    }

    public int getaNum() {
        return aNum;
    }

    public void setaNum(int aNum) {
        this.aNum = aNum;
    }

    @Override
    public String toString() {
        return "PVTimeIntervalInfo [pvDate=" + pvDate + ", pvNum=" + pvNum + ", aNum=" + aNum + "]";
    }
}
