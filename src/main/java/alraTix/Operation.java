/*
 * Request actions that response callbacks switch on to pick a parsing branch.
 */
package alraTix;

public enum Operation {
	CONNECT_CONNECT,
	CONNECT_GET_SYSTEM_INFO,
	GETPOWER,
	GETTHERMAL
}
