package com.bratetra.fivelife.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    private int errorno;
    private String errormsg;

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
}
