/*
 * AsyncBaseRequest calls onSuccess with the parsed result, or onFailure with the wrapped error.
 */
package com.vallarex.general.net.callback;

import com.vallarex.general.net.exception.EasipassException;

/**
 * 请求结果回调
 */
public interface ResponseListener {
    void onSuccess(Object object);

    void onFailure(EasipassException exception);
}
