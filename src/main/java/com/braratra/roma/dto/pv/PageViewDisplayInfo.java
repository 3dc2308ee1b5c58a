/*
 * Holds one row of page-view display data: a view type name, a channel name, a target name and a
 * click count, plus an optional start and end time. Through ILoad, load turns a raw result row
 * into a new instance. Neither load nor the four-argument constructor sets the time fields, so
 * they stay null until their setters are called.
 */
package com.braratra.roma.dto.pv;

import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

import java.util.Calendar;

public class PageViewDisplayInfo extends Dto implements ILoad<PageViewDisplayInfo>{

    private static final long serialVersionUID = -8637053072361828486L;
    private int clickCount;
    private String pageViewTypeName;
    private String channelTypeName;
    private String targetName;
    private Calendar startTime;
    private Calendar endTime;

    public PageViewDisplayInfo(){
        
    }
    
    
    public PageViewDisplayInfo(String pageViewTypeName,String channelTypeName,String targetName,int clickCount){
        this.pageViewTypeName = pageViewTypeName;
        this.channelTypeName = channelTypeName;
        this.targetName = targetName;
        this.clickCount = clickCount;
    }
    
    public String getPageViewTypeName() {
        return pageViewTypeName;
    }

    public void setPageViewTypeName(String pageViewTypeName) {
        this.pageViewTypeName = pageViewTypeName;
    }

    public String getChannelTypeName() {
        return channelTypeName;
    }

    public void setChannelTypeName(String channelTypeName) {
        this.channelTypeName = channelTypeName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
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
    
    /**
     * Builds a fresh object from rows and leaves this one untouched, so an empty instance can act
     * as the loader. rows needs at least four non-null entries in name, channel, target, count
     * order. A null entry throws NullPointerException, and a count whose text is "12" parses to 12
     * while "12.0" throws NumberFormatException.
     */
    @Override
    public PageViewDisplayInfo load(Object[] rows) {
        return new PageViewDisplayInfo(
                rows[0].toString(),
                rows[1].toString(), 
                rows[2].toString(),
                Integer.parseInt(rows[3].toString()));
    }
    /**
     * startTime and endTime are left out of this text.
     */
    @Override
    public String toString() {
        return "PageViewDisplayInfo [pageViewTypeName=" + pageViewTypeName + ", channelTypeName=" + channelTypeName
                + ", targetName=" + targetName + ", clickCount=" + clickCount + "]";
    }

}
