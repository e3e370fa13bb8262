package com.priritra.lib_net.cache;

/**
 * help we use different cache strategies determined by this enum
 */

public enum CacheMode {
    /**
     * Each constant selects one cache strategy for a request.
     */
    DEFAULT,
    NO_CACHE,
    /** 仅仅这一次失败才读缓存 */
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
