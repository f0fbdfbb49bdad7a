// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

import java.io.IOException;

/** A request that failed on the way: no answer came. */
public class SnmpCommunicationException extends IOException {
    public enum SnmpCommunicationExceptionReason {
        TIME_OUT
    }

    private final SnmpCommunicationExceptionReason reason;

    public SnmpCommunicationException(SnmpCommunicationExceptionReason reason, String message) {
        super(message);
        this.reason = reason;
    }

    public SnmpCommunicationExceptionReason getReason() {
        return reason;
    }
}
