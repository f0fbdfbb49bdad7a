// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin.helpers;

/** Receives the answer of a node operation: a result, or the error that stopped it. */
public interface NodeCommEventHandler {
    int handleEvent(Object result, Throwable error);
}
