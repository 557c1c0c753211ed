// Stand-in for the channel SDK's server reply (com.jyxcluc, the maker's own, not served).
package com.jyxcluc.net;

public class ApiResult<T> {
    private final T data;

    public ApiResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
