/*
 * An empty public final class that declares no fields or methods.
 */
package com.zenrirex.siddurlib;

public final class ResourceHolder {
}
