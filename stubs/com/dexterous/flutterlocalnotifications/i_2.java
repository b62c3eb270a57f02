// Stand-in for the notifications plugin's permission result listener.
package com.dexterous.flutterlocalnotifications;

public interface i_2 {
    void L(boolean granted);

    void i0();
}
