/*
 * Result callbacks for a model request; BaseMvpModel calls onComplete after each outcome.
 */
package com.common.myapplibrary.basemvp;

public interface MvpCallback<T> {

  void onSuccess(T data);

  void onFailure(String msg);

  void onError(Exception e);

  void notNet();
  void onComplete();

}
