// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin.helpers;

public class NodeSysInfo {
    public String nodeDesc;
    public String deviceType;
    public String deviceModel;
    public String nodeFirmwareVer;
    public String nodeMacAddress;
    public String assetTag;
    public String nodePlatformId;
}
