// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

import org.snmp4j.PDU;

public class SnmpV2CPayloadReq extends SnmpPayloadReqBase {
    @Override
    PDU newPdu() {
        return new PDU();
    }
}
