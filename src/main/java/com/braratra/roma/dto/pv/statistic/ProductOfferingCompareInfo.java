/*
 * Pairs a product offering code with its page-view count and purchase count. Like the other ILoad
 * rows, it is filled by load from a three-column raw row with the code first and then the two
 * counts.
 */
package com.braratra.roma.dto.pv.statistic;

import com.braratra.common.page.ILoad;
import com.braratra.roma.dto.Dto;

public class ProductOfferingCompareInfo extends Dto implements ILoad<ProductOfferingCompareInfo>{

    private static final long serialVersionUID = -4771313763477948526L;

    private String productOfferingCode;
    private int pvNum;
    private int purchaseNum;
    
    public ProductOfferingCompareInfo(){
        
    }
    
    public ProductOfferingCompareInfo(
            String productOfferingCode, 
            int pvNum,
            int purchaseNum){
        this.productOfferingCode = productOfferingCode;
        this.pvNum = pvNum;
        this.purchaseNum = purchaseNum;
    }
    
    /**
     * Returns a new instance and leaves this one untouched. A row {"P1", 120, 6} gives pvNum 120
     * and purchaseNum 6. Fewer than three entries throws ArrayIndexOutOfBoundsException, and
     * non-integer count text throws NumberFormatException.
     */
    @Override
    public ProductOfferingCompareInfo load(Object[] o) {
        return new ProductOfferingCompareInfo(
                o[0].toString(),
                Integer.valueOf(o[1].toString()),
                Integer.valueOf(o[2].toString()));
    }

    public String getProductOfferingCode() {
        return productOfferingCode;
    }

    public void setProductOfferingCode(String productOfferingCode) {
        this.productOfferingCode = productOfferingCode;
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
        return "ProductOfferingCompareInfo [productOfferingCode=" + productOfferingCode + ", pvNum=" + pvNum
                + ", purchaseNum=" + purchaseNum + "]";
    }
    
    

}
