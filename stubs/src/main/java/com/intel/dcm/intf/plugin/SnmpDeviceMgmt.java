// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin;

import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;

/** SNMP access to a node. */
public interface SnmpDeviceMgmt {
    byte[] getNodeSNMPEngineID();

    void snmpWalk(NodeCommEventHandler nceh, String oid) throws PluginIllegalArgumentException;
}
