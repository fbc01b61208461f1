/* Stand-in for Baidu's location SDK: only what the app calls. */
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    int scanSpan;
    boolean isNeedAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** A fix every scanSpan ms until stop(); below 1000, one fix per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
