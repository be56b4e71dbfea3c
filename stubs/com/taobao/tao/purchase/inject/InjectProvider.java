/* Stand-in for the purchase inject library's InjectProvider: a field handle that yields the joined provider on use. */
package com.taobao.tao.purchase.inject;

public interface InjectProvider<T> {

    /**
     * The provider joined for T at the time of the call (the latest one), or null when none is.
     */
    T get();
}
