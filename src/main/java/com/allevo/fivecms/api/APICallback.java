/*
 * A result callback whose failure path can still carry a value, such as cached data.
 */
package com.allevo.fivecms.api;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface APICallback<T> {
  void success(T t, Response response);
  void failure(T t, RetrofitError retrofitError);
}
