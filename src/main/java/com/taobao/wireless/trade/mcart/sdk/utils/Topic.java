/*
 * Makes Observable's protected setChanged public so the center can flag a topic before notifying.
 */
package com.taobao.wireless.trade.mcart.sdk.utils;

import java.util.Observable;

public class Topic extends Observable {

    public Topic() {
    }

    @Override
    public void setChanged(){
        super.setChanged();
    }

}
