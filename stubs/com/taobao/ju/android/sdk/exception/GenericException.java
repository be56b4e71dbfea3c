/*
 * Stand-in for the Ju SDK's GenericException (com.taobao.ju.android.sdk.exception): the checked
 * exception of the Ju network callbacks (INetListener).
 */
package com.taobao.ju.android.sdk.exception;

public class GenericException extends Exception {
}
