// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin.helpers;

/** SNMP v3 algorithms: MD5 and SHA authenticate, DES and AES encrypt. */
public enum SnmpAlgorithm {
    MD5,
    SHA,
    DES,
    AES
}
