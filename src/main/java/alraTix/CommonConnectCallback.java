/*
 * Handles asynchronous SNMP get replies for a switch node and turns them into events for the
 * caller's handler, which the request context carries. Transport errors and agent error status are
 * reported first. Otherwise the context's action decides how the bindings are read. A connect
 * reply stores the description and the energywise flag on the node and accepts only descriptions
 * matching one of two model patterns. Later system-info replies reuse that stored description.
 */
package alraTix;

import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.InstantaneousPowerData;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.NodeSysInfo;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginCommunicationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import java.io.IOException;
import java.util.regex.Pattern;

import ni.snmplib.SnmpCommunicationException;
import ni.snmplib.SnmpGetResponseListener;
import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class CommonConnectCallback implements SnmpGetResponseListener {
	/**
	 * Both patterns must match the whole description, so "WS-C1234-X" matches this one and
	 * "N9-C5678" matches nexusRegEx.
	 */
	static String catalystRegEx = "WS-C[0-9]{4}.*";
	static String nexusRegEx = "N.*-C[0-9]{4}.*";
	/**
	 * Entity class value that marks the entry whose index getNexusModule stores in node.nexusLeaf.
	 */
	static int NEXUS_MODULE = 9;
	@Override
	public void onResponse(SnmpPayloadRespBase response, SnmpTransmitCtx ctx) {
		// The context set when the request was sent supplies the handler to notify, the node to
		// fill in and the action that picks a branch below.
		CallbackContext context = (CallbackContext)ctx.userObj;
		NodeCommEventHandler nceh = context.callerCallback;
		CiscoSwitchNodeMgmt node = context.node;				
		// A timeout becomes PluginCommunicationException. Any other transport error becomes
		// PluginOperationFailedException, and no bindings are read.
		if (ctx.error != null) {
			//handle error
			if (ctx.error instanceof SnmpCommunicationException) {
				SnmpCommunicationException e = (SnmpCommunicationException)ctx.error;
				if (e.getReason() == SnmpCommunicationException.SnmpCommunicationExceptionReason.TIME_OUT) {
					nceh.handleEvent(null, new PluginCommunicationException(ctx.error.getMessage()));
					return;
				}
			}
			nceh.handleEvent(null, new PluginOperationFailedException("Response error:" + ctx.error.getMessage()));
			return;
		}
		
		// A non-zero error status or index means the agent rejected the request or one of its variables.
		if (response.getErrorStatus() != 0 || response.getErrorIndex() > 0) {
			nceh.handleEvent(null, new PluginOperationFailedException("Response error:" + response.getErrorStatus()));
			return;
		} 
			
		switch (context.action) {
		case CONNECT_CONNECT:
			{
				// Set only when a binding falls under the Cisco OID. Without it the connect fails
				// even if the description matches.
				boolean isCiscoProduct = false;
				for (int i = 0; i < response.getVariableNumber(); i++) {
					VariableBinding vb = response.getVariable(i);
					// Prefix matching is used because returned OIDs carry instance sub-identifiers
					// after the configured OID.
					if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getModelNameOID()))) {
						node.deviceDescr = vb.getVariable().toString();
						PluginLogger.debug("vb: " + node.deviceDescr);
					} else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getEnergywiseEnableNameOID()))) {
						// Only the value 1 sets the flag, and this code never clears it.
						if(vb.getVariable().toInt()==1)
							node.energywiseEnable = true;
					} else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getCiscoOID()))) {
						isCiscoProduct = true;
					}
				}
				try {
					// Runs after the loop so deviceDescr is already set. For a nexus description
					// it makes synchronous SNMP calls inside this callback.
					if (isCiscoProduct && isCiscoSwitch(node)) {
						nceh.handleEvent(true, null);			
					} else {
						nceh.handleEvent(null, new PluginOperationFailedException("wrong OID is returned"));
					}
				} catch (IOException e) {
					nceh.handleEvent(null, new PluginCommunicationException(e.getMessage()));
				}
				break;
			}
		case CONNECT_GET_SYSTEM_INFO:
			{
				for (int i = 0; i < response.getVariableNumber(); i++) {
					VariableBinding vb = response.getVariable(i);
					
					/* Empty values are ignored, except for the physical address
					*/
					String tmpValue = vb.getVariable().toString();
					// The physical address is taken even when it is empty, so it can replace an
					// earlier value. Other empty values keep the node's previous field.
					if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getPhysicalAddrOID()))) {
						node.macAddress = tmpValue;
					} else {
						if (!tmpValue.isEmpty()) {
							if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getModelNameOID()))) {
								// For example, a model value X gives "CISCO X SWITCH".
								node.modelName = "CISCO " + tmpValue + " SWITCH";
							} else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getSerialNumOID()))) {
								node.serialNumber = tmpValue;
							} else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getFirmwareRevOID()))) {
								node.firmwareVersion = tmpValue;
							}
						}
					}
				}
				NodeSysInfo info = new NodeSysInfo();
				info.nodeDesc = node.deviceDescr;
				info.deviceType = "Network device";
				info.deviceModel = node.modelName;
				info.nodeFirmwareVer =  node.firmwareVersion;
				info.nodeMacAddress = node.macAddress;
				info.assetTag = node.serialNumber;
				//macAddress is used first
				if (info.nodeMacAddress != null && !info.nodeMacAddress.isEmpty()) info.nodePlatformId = info.nodeMacAddress;
				else info.nodePlatformId = node.serialNumber;
				nceh.handleEvent(info, null);
				break;
			}
		case GETPOWER:
			{
				// NO_ENERGYWISE_VALUE is reported as the power when no usage binding is in the reply.
				int power = CiscoSwitchConfig.NO_ENERGYWISE_VALUE;
            for (int i = 0; i < response.getVariableNumber(); i++) {
                VariableBinding vb = response.getVariable(i);
                // If several bindings match, the last one in the reply wins.
                if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getEntityPowerUsageNameOID()))) {
                power = vb.getVariable().toInt();
                }
            }
            InstantaneousPowerData instantPower = new InstantaneousPowerData();
            instantPower.data = power;
            nceh.handleEvent(instantPower, null);
            break;
        }
        default:
		    		
			break;
		
		}
		
		
		
	}

	/**
	 * isNexus is set before the module lookup and stays true even when the lookup fails. An SNMP
	 * I/O error or timeout in the lookup is thrown to the caller.
	 */
	private boolean isCiscoSwitch(CiscoSwitchNodeMgmt node) throws IOException {
		String description =  node.deviceDescr;
		if (description == null) return false;
		if (Pattern.matches(catalystRegEx, description)) return true;
		// A nexus match counts only if the module walk finishes. An exception other than
		// IOException, such as PluginInitializationException, rejects the device.
		if (Pattern.matches(nexusRegEx, description)) {
			node.isNexus = true;
			try {
				getNexusModule(node);// get nexus module leaf id
				return true;
			}
			catch (IOException e) {
				throw e;
			}
			catch (Exception e) {	
				return false;
			}
		}
		return false;
	}

	/**
	 * Walks the entity class column one getNext at a time. A reply still in the column either has
	 * class NEXUS_MODULE, which stores its last sub-identifier and ends the walk, or moves the
	 * walk on from that OID. For example, a binding at column.22 with value 9 sets nexusLeaf to
	 * 22.
	 */
	private void getNexusModule(CiscoSwitchNodeMgmt node)
			throws PluginInitializationException, IOException,
			SnmpCommunicationException {
		int[] oid = CiscoSwitchConfig.getEntityClassOID();
		while (oid != null) {
			SnmpPayloadRespBase res = node.snmp.synGetNext(new int[][] { oid });
			// Cleared so the walk ends once a reply leaves the column, leaving nexusLeaf
			// untouched.
			oid = null;
			for (int i = 0; i < res.getVariableNumber(); i++) {
				VariableBinding vb = res.getVariable(i);
				
				/* Entities that are not modules are skipped and the walk
				 * continues from their OID
				*/ 				
				if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getEntityClassOID()))) {
					int cls = vb.getVariable().toInt();
					PluginLogger.debug("vb: class, " + cls);
					if (cls == NEXUS_MODULE) {
						int[] tmp = vb.getOid().toIntArray();
						node.nexusLeaf = tmp[tmp.length-1];
					} else oid = vb.getOid().toIntArray();
				}
			}
		}
	}
}
