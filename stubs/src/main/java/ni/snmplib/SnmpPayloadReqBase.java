// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/** The variables of one request; each SNMP version sends them in its own kind of PDU. */
public abstract class SnmpPayloadReqBase {
    private final List<VariableBinding> variables = new ArrayList<>();

    public void addVar(int[] oid) {
        variables.add(new VariableBinding(new OID(oid)));
    }

    public void addVar(VariableBinding vb) {
        variables.add(vb);
    }

    abstract PDU newPdu();

    PDU pdu(int type) {
        PDU pdu = newPdu();
        pdu.setType(type);
        for (VariableBinding vb : variables)
            pdu.add(new VariableBinding(vb.getOid()));
        return pdu;
    }

    OID firstOid() {
        return variables.get(0).getOid();
    }
}
