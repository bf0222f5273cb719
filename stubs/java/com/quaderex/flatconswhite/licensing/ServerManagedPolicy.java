package com.quaderex.flatconswhite.licensing;

import android.content.Context;

/**
 * Stand-in for the licence library's policy; it keeps nothing. The licence library and the store's
 * licence server are not rebuilt: the stand-in checker always refuses, and nothing can pass it.
 */
public class ServerManagedPolicy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
