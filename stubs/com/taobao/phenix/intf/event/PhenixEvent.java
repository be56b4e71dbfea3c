/*
 * Stand-in for the image library's (Phenix) base image event: the URL it is about and the ticket of its
 * load request.
 */
package com.taobao.phenix.intf.event;

public class PhenixEvent {

    public String url;

    public final Ticket ticket = new Ticket();

    /** The load request an event belongs to; a listener marks it done when it has handled the event. */
    public static class Ticket {

        public boolean done;

        public void setDone(boolean done) {
            this.done = done;
        }
    }
}
