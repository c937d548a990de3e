// Stand-in for the AdColony SDK, which no registry here serves: the app's options.
package com.adcolony.sdk;

public class AdColonyAppOptions {
  String userId;

  public AdColonyAppOptions setUserID(String userId) {
    this.userId = userId;
    return this;
  }
}
