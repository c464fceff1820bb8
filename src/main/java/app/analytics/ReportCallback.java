/*
 * Retrofit callback for String responses that logs both outcomes through LogUtil.e with the
 * request URL: the throwable on failure, the response's string form on success.
 */
package app.analytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import stark.common.basic.utils.LogUtil;

public class ReportCallback implements Callback<String> {
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogUtil.e("onFailure", t.toString(), call.request().url());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        LogUtil.e("onResponse", response.toString(), call.request().url());
    }
}
