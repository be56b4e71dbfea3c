/*
 * Stand-in for the image library's (Phenix) failure event: a load that failed, with its result code.
 */
package com.taobao.phenix.intf.event;

public class FailPhenixEvent extends PhenixEvent {

    public int resultCode;
}
