package com.quaderex.flatconswhite.licensing;

/**
 * Stand-in for the licence library's obfuscator; it keeps nothing. The licence library and the
 * store's licence server are not rebuilt: the stand-in checker always refuses, and nothing can pass
 * it.
 */
public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
