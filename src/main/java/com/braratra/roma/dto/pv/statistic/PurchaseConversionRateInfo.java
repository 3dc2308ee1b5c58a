/*
 * Holds, for one date, the page-view count, the purchase count and a rate derived from the two.
 * load parses the date through DateHelper into epoch milliseconds, reads the counts, and computes
 * the rate before building a new instance. The rate is derived only when rows come through load;
 * the constructor and setRate take it as given.
 */
package com.braratra.roma.dto.pv.statistic;

import com.braratra.common.DateHelper;
import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

public class PurchaseConversionRateInfo extends Dto implements ILoad<PurchaseConversionRateInfo>{

    private static final long serialVersionUID = 6063979967602308241L;
    
    private long pvDate;
    private int pvNum;
    private int purchaseNum;
    /**
     * load sets this to purchases per page view, so 3 purchases over 12 views gives 0.25.
     */
    private double rate;
    
    public PurchaseConversionRateInfo(){
        
    }
    
    public PurchaseConversionRateInfo(
            long pvDate,
            int pvNum,
            int purchaseNum,
            double rate
            ){
        this.pvDate = pvDate;
        this.pvNum = pvNum;
        this.purchaseNum = purchaseNum;
        this.rate = rate;
    }
    
    @Override
    public PurchaseConversionRateInfo load(Object[] o) {
        long time = DateHelper.toCalendar(o[0].toString()).getTimeInMillis();
        int pvn = Integer.valueOf(o[1].toString());
        int purn = Integer.valueOf(o[2].toString());
        double r = 0 ;
        if(pvn > 0){
            // The cast to double happens before the division, so 3/12 yields 0.25 instead of the
            // integer 0.
            r = (double) purn/pvn;
        }else{
            // Reached only when pvn is zero or negative. With zero views and zero or more
            // purchases the rate becomes 1; with negative views and fewer purchases it stays 0.
            if(purn >= pvn){
                r = 1;
            }
        }

        return new PurchaseConversionRateInfo(
                time, 
                pvn, 
                purn, 
                r);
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

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(int purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "PurchaseConversionRateInfo [pvDate=" + pvDate + ", pvNum=" + pvNum + ", purchaseNum=" + purchaseNum
                + ", rate=" + rate + "]";
    }

}
