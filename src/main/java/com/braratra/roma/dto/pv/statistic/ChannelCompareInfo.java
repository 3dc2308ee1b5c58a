/*
 * Pairs a channel type code with its page-view count and purchase count for a comparison across
 * channels. load turns a three-column raw row into a new instance in code, view count, purchase
 * count order. An empty instance built with the no-argument constructor can serve as the loader.
 */
package com.braratra.roma.dto.pv.statistic;

import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

public class ChannelCompareInfo extends Dto implements ILoad<ChannelCompareInfo>{

    private static final long serialVersionUID = 4617427659662706409L;

    private String channelTypeCode;
    private int pvNum;
    private int purchaseNum;
    
    public ChannelCompareInfo(){
        
    }
    
    public ChannelCompareInfo(
            String _channelTypeCode, 
            int _pvNum, 
            int _purchaseNum){
        this.channelTypeCode = _channelTypeCode;
        this.pvNum = _pvNum;
        this.purchaseNum = _purchaseNum;
    }
    
    /**
     * o[0] must be non-null, and o[1] and o[2] must read as whole numbers. Otherwise toString
     * throws NullPointerException or Integer.valueOf throws NumberFormatException, and the row
     * length is not checked.
     */
    @Override
    public ChannelCompareInfo load(Object[] o) {
        return new ChannelCompareInfo(
                o[0].toString(),
                Integer.valueOf(o[1].toString()),
                Integer.valueOf(o[2].toString())
                );
    }
    
    
    public String getChannelTypeCode() {
        return channelTypeCode;
    }

    public void setChannelTypeCode(String channelTypeCode) {
        this.channelTypeCode = channelTypeCode;
    }

    public int getPvNum() {
        return pvNum;
    }

    public void setPvNum(int pvNum) {
        this.pvNum = pvNum;
    }

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(int purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    @Override
    public String toString() {
        return "ChannelCompareInfo [channelTypeCode=" + channelTypeCode + ", pvNum=" + pvNum + ", purchaseNum="
                + purchaseNum + "]";
    }
}
