/*
 * Declares an empty final class with no members or code.
 */
package com.valtenex.mylib;

public final class PlaceholderStub {

}
