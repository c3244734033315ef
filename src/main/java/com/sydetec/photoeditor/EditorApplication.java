/*
 * Application subclass that publishes itself and its application context through static getters,
 * initialises the AndroidBase library and its tracker at startup, and lazily builds one UpgradeApi
 * client for the server URL from ServerConfig.
 */
package com.sydetec.photoeditor;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.network.UpgradeApi;
import com.sydetec.photoeditor.utils.ServerConfig;
import com.sydetec.suandroidbase.AndroidBase;
import com.sydetec.suandroidbase.network.ApiServiceFactory;


public class EditorApplication extends MultiDexApplication {

    private static EditorApplication instance;
    private static Context appContext;

    private UpgradeApi apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set only here, so getInstance and getAppContext return null if read
        // before onCreate runs.
        instance = this;
        appContext = getApplicationContext();

        AndroidBase.init(this, false);
        AndroidBase.initTracker(R.xml.ga_tracker);
    }

    public static EditorApplication getInstance(){
        return instance;
    }

    public UpgradeApi getApiService(){
        if(apiService == null){
            apiService = ApiServiceFactory.createService(this, ServerConfig.getServerUrl(), UpgradeApi.class);
        }
        return apiService;
    }


    public static Context getAppContext() {
        return appContext;
    }
}
