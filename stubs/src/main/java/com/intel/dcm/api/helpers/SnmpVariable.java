// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.api.helpers;

public class SnmpVariable {
    private final String oid;
    private final String value;

    public SnmpVariable(String oid, String value) {
        this.oid = oid;
        this.value = value;
    }

    /** @return the OID in dotted form */
    public String getOid() {
        return oid;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return oid + " = " + value;
    }
}
