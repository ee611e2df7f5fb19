/*
 * Serializable holder for one payment order's fields, with a getter and setter per field and a
 * toString for logging. It has no logic or validation, so any value set is stored as given.
 */
package com.google.pay;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding, removing or
 * retyping fields changes it and stops older serialized instances from being read back.
 */
public class JPayInfo implements Serializable {
    /**
     * The field, getter and setter all use the spelling usreName, and toString prints that same
     * key, so a rename must cover all of them together.
     */
    private String usreName;
    /**
     * Only this field sets its start value in code; other int fields start at 0 and String fields
     * at null until a setter runs.
     */
    private int orderSource = 0;// 渠道来源(默认填0)
    private int gameInfo;// roleGuid：角色ID，serverGuid：区域ID
    private int gameGuid;// 游戏Guid
    private int payOrgan;// 第三方部门编号
    private String itemInfo;// 道具编号 主要用来统计用户购买的道具使用情况
    private String reProductId;// 商品代码
    /**
     * Held as an int, so an order number must fit in the int range to be stored here.
     */
    private int orderNO;// 第三方平台订单流水号（不能重复，必填）
    private String productName;// 商品名称
    /**
     * Kept as a String, so this class does no parsing or rounding of the price; callers decide its
     * format.
     */
    private String productPrice;// 商品价格
    private int quantity;// 商品数量
    private int currency;// 购买货币类型编号
    private int currencyPoint;// 购买货币数量
    
    public String getUsreName() {
        return usreName;
    }

    public void setUsreName(String usreName) {
        this.usreName = usreName;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(int gameInfo) {
        this.gameInfo = gameInfo;
    }

    public int getGameGuid() {
        return gameGuid;
    }

    public void setGameGuid(int gameGuid) {
        this.gameGuid = gameGuid;
    }

    public int getPayOrgan() {
        return payOrgan;
    }

    public void setPayOrgan(int payOrgan) {
        this.payOrgan = payOrgan;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getReProductId() {
        return reProductId;
    }

    public void setReProductId(String reProductId) {
        this.reProductId = reProductId;
    }

    public int getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(int orderNO) {
        this.orderNO = orderNO;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCurrencyPoint() {
        return currencyPoint;
    }

    public void setCurrencyPoint(int currencyPoint) {
        this.currencyPoint = currencyPoint;
    }

    /**
     * String fields are quoted and int fields printed bare; an unset String shows as 'null', so an
     * empty object prints usreName='null' and zeros for the numbers.
     */
    @Override
    public String toString() {
        return "JPayInfo{" +
                "usreName='" + usreName + '\'' +
                ", orderSource=" + orderSource +
                ", gameInfo=" + gameInfo +
                ", gameGuid=" + gameGuid +
                ", payOrgan=" + payOrgan +
                ", itemInfo='" + itemInfo + '\'' +
                ", reProductId='" + reProductId + '\'' +
                ", orderNO=" + orderNO +
                ", productName='" + productName + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", quantity=" + quantity +
                ", currency=" + currency +
                '}';
    }
}
