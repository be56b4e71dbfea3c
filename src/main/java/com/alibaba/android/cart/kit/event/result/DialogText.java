/*
 * Holds a dialog title and message as public fields.
 */
package com.alibaba.android.cart.kit.event.result;

public class DialogText {
    public String mTitle;
    public String mMessage;

    public DialogText(String title, String message) {
        mTitle = title;
        mMessage = message;
    }

}
