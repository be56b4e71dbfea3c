/*
 * Stand-in for the mtop SDK's CacheManager: names the cache block of an API.
 */
package mtopsdk.mtop.cache;

public interface CacheManager {

    String getBlockName(String api, String version);
}
