/*
 * Callback that receives one result as an untyped Object, which the implementer must cast.
 */
package com.branelia.kingdoms2.model;

public interface ResultListener {
    void onResult(Object result);
}
