/*
 * Stand-in for the mtop SDK's MtopListener: the common type of the listeners a call reports to
 * (see com.taobao.tao.remotebusiness.IRemoteListener).
 */
package mtopsdk.mtop.common;

public interface MtopListener {
}
