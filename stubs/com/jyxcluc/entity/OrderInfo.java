// Stand-in for the channel SDK's order (com.jyxcluc, the maker's own, not served).
package com.jyxcluc.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    public String goodsID, cpOrderID, goodsName, goodsDesc, extrasParams;
    public int count;
    public double amount, price;

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
