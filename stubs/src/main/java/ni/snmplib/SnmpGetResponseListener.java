// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

public interface SnmpGetResponseListener {
    void onResponse(SnmpPayloadRespBase response, SnmpTransmitCtx ctx);
}
