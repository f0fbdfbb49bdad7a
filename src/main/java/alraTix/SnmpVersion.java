/*
 * Lists the SNMP protocol versions a session can be configured for.
 */
package alraTix;

public enum SnmpVersion {
		V1,
		V2C,
		V3
}
