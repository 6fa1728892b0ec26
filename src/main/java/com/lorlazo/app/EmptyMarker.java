/*
 * Declares a package-private class with no fields or methods.
 */
package com.lorlazo.app;

class EmptyMarker {
}
