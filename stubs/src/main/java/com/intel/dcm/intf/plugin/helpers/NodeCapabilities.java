// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin.helpers;

import java.util.EnumSet;
import java.util.Set;

public class NodeCapabilities {
    private final Set<NodeCapabilityType> capabilities = EnumSet.noneOf(NodeCapabilityType.class);

    public void addCapability(NodeCapabilityType capability) {
        capabilities.add(capability);
    }

    public Set<NodeCapabilityType> getCapabilities() {
        return capabilities;
    }

    @Override
    public String toString() {
        return capabilities.toString();
    }
}
