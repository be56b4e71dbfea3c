/*
 * Stand-in for the mtop SDK's BaseOutDo: the typed reply of a call. RemoteBusiness makes one with the
 * no-argument constructor and binds the reply's "data" onto its field "data" before the listener runs.
 */
package mtopsdk.mtop.domain;

public abstract class BaseOutDo {

    public abstract Object getData();

    /** The "data" of the reply is bound when the reply arrives (RemoteBusiness); nothing is left to do. */
    public void parseData() {
    }
}
