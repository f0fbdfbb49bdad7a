// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

import org.snmp4j.PDU;
import org.snmp4j.PDUv1;

public class SnmpV1PayloadReq extends SnmpPayloadReqBase {
    @Override
    PDU newPdu() {
        return new PDUv1();
    }
}
