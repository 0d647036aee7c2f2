/*
 * Process-wide holder for the current order id and a message. HandlePayTask stores out_trade_no
 * here, and resetOrder clears both fields. getInstance uses double-checked locking on a volatile
 * field, so only one instance is created.
 */
package com.jx.jzjlptlearn.common.pay;

public class OrderInfo {

    private static volatile OrderInfo INSTANCE;
    private String o_id;
    private String message;

    public static OrderInfo getInstance() {
        if (INSTANCE == null) {
            synchronized (OrderInfo.class) {
                if (INSTANCE == null) INSTANCE = new OrderInfo();
            }
        }
        return INSTANCE;
    }

    private OrderInfo() {
    }

    public String getO_id() {
        return o_id;
    }

    public void setO_id(String o_id) {
        this.o_id = o_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void resetOrder() {
        setMessage(null);
        setO_id(null);
    }

}
