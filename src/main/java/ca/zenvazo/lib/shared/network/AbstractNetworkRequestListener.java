package ca.zenvazo.lib.shared.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A retrofit callback that splits a call's end in two: a successful (2xx) response goes to
 * onSuccess; an error response, with an HttpException, or a failure without any response goes to
 * onFailure.
 */
public abstract class AbstractNetworkRequestListener<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onFailure(Call<T> call, Response<T> response, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onFailure(call, response, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(call, null, t);
    }
}
