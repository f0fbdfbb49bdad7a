// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

/** An agent's answer. */
public class SnmpPayloadRespBase {
    private final PDU pdu;

    SnmpPayloadRespBase(PDU pdu) {
        this.pdu = pdu;
    }

    public int getErrorIndex() {
        return pdu.getErrorIndex();
    }

    public int getErrorStatus() {
        return pdu.getErrorStatus();
    }

    public int getVariableNumber() {
        return pdu.size();
    }

    public VariableBinding getVariable(int index) {
        return pdu.get(index);
    }
}
