// Stand-in for the Facebook SDK's unchecked exception (not the real SDK).
package com.facebook;

public class s extends RuntimeException {

    public s(String message) {
        super(message);
    }
}
