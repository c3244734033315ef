/*
 * Stands for the maker's base library service factory (com.sydetec.suandroidbase), which is not
 * published: builds a Retrofit service with the RxJava 1 call adapter and the Gson converter.
 */
package com.sydetec.suandroidbase.network;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    /** baseUrl must end with "/", as Retrofit requires. */
    public static <T> T createService(Context context, String baseUrl, Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
