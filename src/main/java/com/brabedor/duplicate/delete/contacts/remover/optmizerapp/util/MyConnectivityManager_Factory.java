/*
 * Dagger-style Provider that builds a MyConnectivityManager from the Application given by an
 * injected provider. create wraps that provider, and newInstance builds an instance directly from
 * an Application.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util;

import android.app.Application;

import javax.inject.Provider;

public final class MyConnectivityManager_Factory implements Provider<MyConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public MyConnectivityManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyConnectivityManager get() {
    // The application provider is read again on each call and a new instance is returned, so
    // nothing is cached here.
    return newInstance(applicationProvider.get());
  }

  public static MyConnectivityManager_Factory create(Provider<Application> applicationProvider) {
    return new MyConnectivityManager_Factory(applicationProvider);
  }

  public static MyConnectivityManager newInstance(Application application) {
    return new MyConnectivityManager(application);
  }
}
