/*
 * Declares a Retrofit GET on the relative path upgrade, delivering the parsed Upgrade through an
 * RxJava Observable.
 */
package com.sydetec.photoeditor.network;

import com.sydetec.photoeditor.model.Upgrade;

import retrofit2.http.GET;

import rx.Observable;

public interface UpgradeApi {

    @GET("upgrade")
    Observable<Upgrade> checkUpgrade();

}
