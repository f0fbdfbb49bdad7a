// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

/** Handed to a listener with each answer. */
public class SnmpTransmitCtx {
    /** What the caller passed with the request. */
    public Object userObj;
    /** null, or what went wrong: no answer is a SnmpCommunicationException with reason TIME_OUT. */
    public Exception error;
}
