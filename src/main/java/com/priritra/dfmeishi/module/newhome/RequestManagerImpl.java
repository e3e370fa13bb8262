/*
 * Receives a request's JSON or its NetBaseStatus error, tagged with the request code.
 */
package com.priritra.dfmeishi.module.newhome;

public interface RequestManagerImpl {
    void onSuccess(String json, int requestCode);

    void onFail(NetBaseStatus error, int requestCode);
}
