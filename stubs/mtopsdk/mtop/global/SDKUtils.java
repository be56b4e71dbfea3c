/*
 * Stand-in for the mtop SDK's SDKUtils (cache part). The calls of this replacement go to the in-process
 * cart server (com.taobao.tao.remotebusiness.RemoteBusiness) and are never cached, so a block to remove
 * is always empty already.
 */
package mtopsdk.mtop.global;

public class SDKUtils {

    public static void removeCacheBlock(String blockName) {
    }
}
