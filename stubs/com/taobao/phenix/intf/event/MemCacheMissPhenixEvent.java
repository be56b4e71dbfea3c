/*
 * Stand-in for the image library's (Phenix) memory-cache-miss event: the image is not in memory and is
 * being loaded.
 */
package com.taobao.phenix.intf.event;

public class MemCacheMissPhenixEvent extends PhenixEvent {
}
