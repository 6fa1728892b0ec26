/*
 * Mutable record for one row: title and time appear in the list, heading and message in the
 * details dialog, plus an int kind and the owning fragment.
 */
package com.zenrirex.siddurlib;

import java.util.Date;

class ZmanimEntry
{

    final ZmanimFragment owner;
    public String                   title;
    public String                   heading;
    public Date                     time;
    public String                   message;
    public int                      kind;

    ZmanimEntry(final ZmanimFragment zmanimFragment)
    {
        this.owner = zmanimFragment;
    }

    /**
     * Shallow copy: the new entry shares the same Date and owner, so changing the Date through one
     * entry also changes the other.
     */
    public ZmanimEntry copy()
    {
        final ZmanimEntry e = new ZmanimEntry(owner);
        e.kind = kind;
        e.title = title;
        e.heading = heading;
        e.time = time;
        e.message = message;
        return e;
    }
}
