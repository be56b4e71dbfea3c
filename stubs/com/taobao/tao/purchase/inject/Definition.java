/* Stand-in for the purchase inject library's Definition: marks a contract that joined providers can fill. */
package com.taobao.tao.purchase.inject;

public interface Definition {
}
