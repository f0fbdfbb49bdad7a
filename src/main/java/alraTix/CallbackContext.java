/*
 * Holds the switch node, operation and caller's event handler passed through an asynchronous
 * callback.
 */
package alraTix;

import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;

public class CallbackContext {
    public CiscoSwitchNodeMgmt node;
    public Operation           action;
    public NodeCommEventHandler callerCallback;
}
