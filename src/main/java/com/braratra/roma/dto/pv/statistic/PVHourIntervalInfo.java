/*
 * Holds one page-view count for a view type code within an hour slot, one row per type and hour.
 * load reads a three-column raw row into a new instance in type code, hour, count order.
 */
package com.braratra.roma.dto.pv.statistic;

import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

/**
 * 根据小时来统计
 */
public class PVHourIntervalInfo extends Dto implements ILoad<PVHourIntervalInfo>{

    private static final long serialVersionUID = 5665855072647907449L;

    private String pvTypeCode;
    /**
     * Taken as given from the row; nothing here limits it to a clock-hour range.
     */
    private int hourInterval;
    private int pvNum;
    
    public PVHourIntervalInfo(){
        
    }
    
    public PVHourIntervalInfo(
            String _pvTypeCode, 
            int _hourInterval, 
            int _pvNum){
        this.pvTypeCode = _pvTypeCode;
        this.hourInterval = _hourInterval;
        this.pvNum = _pvNum;
    }
    
    /**
     * Both numeric columns are parsed from their text form, so a row {"A", 9, 40} yields
     * hourInterval 9 and pvNum 40. A null column or non-integer text throws.
     */
    @Override
    public PVHourIntervalInfo load(Object[] o) {
        return new PVHourIntervalInfo(
                o[0].toString(),
                Integer.valueOf(o[1].toString()),
                Integer.valueOf(o[2].toString()));
    }

    public String getPvTypeCode() {
        return pvTypeCode;
    }

    public void setPvTypeCode(String pvTypeCode) {
        this.pvTypeCode = pvTypeCode;
    }

    public int getHourInterval() {
        return hourInterval;
    }

    public void setHourInterval(int hourInterval) {
        this.hourInterval = hourInterval;
    }

    public int getPvNum() {
        return pvNum;
    }

    public void setPvNum(int pvNum) {
        this.pvNum = pvNum;
    }

    @Override
    public String toString() {
        return "PVHourIntervalInfo [pvTypeCode=" + pvTypeCode + ", hourInterval=" + hourInterval + ", pvNum=" + pvNum
                + "]";
    }

}
