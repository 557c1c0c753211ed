// Stand-in for the channel SDK's signed-in user (com.jyxcluc, the maker's own, not served).
package com.jyxcluc.entity;

public class UserInfo {
    private String uid;
    private String stopCreateTime;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public boolean isStopCreateRole() {
        return stopCreateTime != null && !stopCreateTime.isEmpty();
    }

    public String getStopCreateTime() {
        return stopCreateTime;
    }

    public void setStopCreateTime(String stopCreateTime) {
        this.stopCreateTime = stopCreateTime;
    }
}
