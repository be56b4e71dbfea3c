/*
 * Stand-in for the image library's (Phenix) event listener. The callers implement onHappen with the base
 * event type and cast it to the event they listen for.
 */
package com.taobao.phenix.intf.event;

public interface IPhenixListener<T extends PhenixEvent> {

    /** Returns true when the listener has handled the event. */
    boolean onHappen(PhenixEvent event);
}
