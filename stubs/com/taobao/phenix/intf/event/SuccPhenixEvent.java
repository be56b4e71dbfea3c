/*
 * Stand-in for the image library's (Phenix) success event: the image is shown; whether it came from the
 * memory cache and whether it was set at once.
 */
package com.taobao.phenix.intf.event;

public class SuccPhenixEvent extends PhenixEvent {

    public boolean fromMCache;

    public boolean immediate;
}
