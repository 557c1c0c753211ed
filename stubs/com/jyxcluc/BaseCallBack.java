// Stand-in for the channel SDK (com.jyxcluc, the maker's own, not served): the callback of every SDK result.
package com.jyxcluc;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
