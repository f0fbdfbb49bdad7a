// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

import org.snmp4j.CommunityTarget;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

public class SnmpV1Impl extends SnmpBaseImpl<SnmpV1PayloadReq> {
    public SnmpV1Impl() {
        super(new CommunityTarget<UdpAddress>(), SnmpConstants.version1);
    }

    public void setCommunity(String community) {
        ((CommunityTarget<UdpAddress>) target).setCommunity(new OctetString(community));
    }
}
