/*
 * Holds one comparison row per business type: a type label with three counts named po, pv and
 * purchase. load maps a raw result row of four values onto a new instance, so the query that feeds
 * it must return its columns in that order.
 */
package com.braratra.roma.dto.pv.statistic;

import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

public class BussinessTypeCompareInfo extends Dto implements ILoad<BussinessTypeCompareInfo>{

    private static final long serialVersionUID = 6997967488544399747L;

    private String bussinessType;
    private int poNum;
    private int pvNum;
    private int purchaseNum;
    
    public BussinessTypeCompareInfo(){
        
    }
    
    public BussinessTypeCompareInfo(
            String bussinessType, 
            int poNum, 
            int pvNum,
            int purchaseNum){
        this.bussinessType = bussinessType;
        this.poNum = poNum;
        this.pvNum = pvNum;
        this.purchaseNum = purchaseNum;
    }
    
    /**
     * Each count goes through toString and then Integer.valueOf, and is unboxed into the int
     * parameter, so a numeric column of 7 becomes "7" and then 7. Text such as "7.0" throws
     * NumberFormatException, and a null column throws NullPointerException.
     */
    @Override
    public BussinessTypeCompareInfo load(Object[] o) {
        return new BussinessTypeCompareInfo(
                o[0].toString(),
                Integer.valueOf(o[1].toString()),
                Integer.valueOf(o[2].toString()),
                Integer.valueOf(o[3].toString()));
    }
    
    
    public String getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(String bussinessType) {
        this.bussinessType = bussinessType;
    }

    public int getPoNum() {
        return poNum;
    }

    public void setPoNum(int poNum) {
        this.poNum = poNum;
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
        return "BussinessTypeCompareInfo [bussinessType=" + bussinessType + ", poNum=" + poNum + ", pvNum=" + pvNum
                + ", purchaseNum=" + purchaseNum + "]";
    }


}
