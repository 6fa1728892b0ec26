/*
 * Empty base type for the holders that CursorEntity.load receives.
 */
package com.zenrirex.data;

public abstract class Holder {
}
