/*
 * Carries the three codes needed to record a page view: a view type, a channel type and a subject.
 * They are held as plain strings with no checks, and can be set through setters or all at once
 * through the three-argument constructor.
 */
package com.braratra.roma.dto.pv;

import com.braratra.roma.dto.Dto;

public class PageViewCreateInfo extends Dto{
    private static final long serialVersionUID = 3121761523261186579L;
    
    private String pageViewTypeCode ;
    private String channelTypeCode ;
    private String subjectCode;
    
    public PageViewCreateInfo(){
        
    }
    
    /**
     * Arguments run in view type, channel, subject order, and all three are strings, so swapping
     * two of them still compiles.
     */
    public PageViewCreateInfo(String pageViewTypeCode,String channelTypeCode ,String subjectCode){
        this.pageViewTypeCode = pageViewTypeCode ;
        this.channelTypeCode = channelTypeCode ;
        this.subjectCode=subjectCode;
    }
    public String getPageViewTypeCode() {
        return pageViewTypeCode;
    }
    public void setPageViewTypeCode(String pageViewTypeCode) {
        this.pageViewTypeCode = pageViewTypeCode;
    }
    public String getChannelTypeCode() {
        return channelTypeCode;
    }
    public void setChannelTypeCode(String channelTypeCode) {
        this.channelTypeCode = channelTypeCode;
    }
    public String getSubjectCode() {
        return subjectCode;
    }
    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    
}
