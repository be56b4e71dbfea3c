/*
 * Stand-in for the mtop SDK's MtopCacheEvent: a reply served from the SDK's cache.
 */
package mtopsdk.mtop.common;

import mtopsdk.mtop.domain.MtopResponse;

public class MtopCacheEvent {

    public MtopResponse mtopResponse;

    public MtopResponse getMtopResponse() {
        return mtopResponse;
    }
}
