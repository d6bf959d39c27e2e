/*
 * Generic reply envelope: an error number, an error message and a typed data payload. It is
 * Serializable, so it can be passed as an Intent extra.
 */
package com.bratetra.fivelife.model;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {
    private int errorno;
    private String errormsg;
    private T data;

    public int getErrorno() {
        return errorno;
    }

    public void setErrorno(int errorno) {
        this.errorno = errorno;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
