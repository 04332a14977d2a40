/*
 * Minimal ads-loader hooks: isReady always returns false and onMessage ignores its message.
 * onResult casts the callback to LoadTogetherCallback and calls onLoaded, so any other callback
 * type throws ClassCastException.
 */
package app.lifecycle;

import ads.loader.Callback;
import ads.loader.Component;
import ads.loader.LoadTogetherCallback;
import ads.loader.Readiness;
import ads.loader.ResultCallback;
import ads.loader.StringListener;

public final class AdsCallbackImpl implements Readiness, ResultCallback, Component, StringListener  {
  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public void onResult(Callback callback) {
    ((LoadTogetherCallback) callback).onLoaded();
  }

  @Override
  public void onMessage(String message) {
  }
}
