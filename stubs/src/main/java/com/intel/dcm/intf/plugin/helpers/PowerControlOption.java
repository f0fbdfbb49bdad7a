// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin.helpers;

/** Passed to operations this plug-in does not support; nothing of it is used. */
public class PowerControlOption {
}
