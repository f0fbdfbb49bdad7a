// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin.helpers;

/** Node property names; toString() is the name used as the property key. */
public enum EntityProperty {
    SNMP_ADDRESS,
    SNMP_PROTOCOL,
    SNMP_COMMUNITY_STRING,
    SNMP_USER,
    SNMP_AUTHENTICATION_PASSWORD,
    SNMP_AUTHENTICATION_PROTOCOL,
    SNMP_ENCRYPTION_PASSWORD,
    SNMP_ENCRYPTION_PROTOCOL,
    REQUESTED_TIMEOUT,
    ASSET_TAG,
    NODE_IDRAC_TYPE,
    BLADE_FORM_FACTOR,
    MGMT_CONSOLE_URL,
    IDRAC_TAG,
    FIRMWARE_VERSION,
    MGMT_PROCESSOR_TYPE,
    BMC_GUID
}
