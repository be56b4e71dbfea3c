/*
 * Stand-in for the mtop SDK's CacheManagerImpl: a cache block is named after the API and its version.
 */
package mtopsdk.mtop.cache;

public class CacheManagerImpl implements CacheManager {

    /** owner: what the real class is built on; the block names don't depend on it. */
    public CacheManagerImpl(Object owner) {
    }

    @Override
    public String getBlockName(String api, String version) {
        return api + "_" + version;
    }
}
