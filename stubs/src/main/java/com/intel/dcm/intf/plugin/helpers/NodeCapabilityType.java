// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin.helpers;

public enum NodeCapabilityType {
    INSTANT_POWER,
    THERMAL
}
