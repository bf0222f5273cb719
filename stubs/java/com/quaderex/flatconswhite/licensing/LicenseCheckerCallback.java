package com.quaderex.flatconswhite.licensing;

/**
 * Stand-in for the licence library's callback (the answer of a licence check). The licence library
 * and the store's licence server are not rebuilt: the stand-in checker always refuses, and nothing
 * can pass it.
 */
public interface LicenseCheckerCallback {
    void allow();

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
