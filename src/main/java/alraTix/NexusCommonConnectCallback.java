/*
 * Handles SNMP get replies for a nexus node, with the same error mapping as CommonConnectCallback,
 * and passes system info, power or thermal events to the caller's handler. System info takes the
 * MAC from an entity description and builds the model from the description stored on the node.
 * Power adds the negative readings from the first power binding and from a synchronous walk over
 * the rest of that column. The sum is then scaled by a unit parsed from the reply.
 */
package alraTix;

import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.InstantaneousPowerData;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.NodeSysInfo;
import com.intel.dcm.intf.plugin.helpers.ThermalMeasurementData;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginCommunicationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import java.io.IOException;

import ni.snmplib.SnmpCommunicationException;
import ni.snmplib.SnmpGetResponseListener;
import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpTransmitCtx;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class NexusCommonConnectCallback implements SnmpGetResponseListener {
	public void onResponse(SnmpPayloadRespBase response, SnmpTransmitCtx ctx) {
		CallbackContext context = (CallbackContext) ctx.userObj;
		NodeCommEventHandler nceh = context.callerCallback;
		CiscoSwitchNodeMgmt node = context.node;

		if (ctx.error != null) {
			// handle error
			if (ctx.error instanceof SnmpCommunicationException) {
				SnmpCommunicationException e = (SnmpCommunicationException) ctx.error;
				if (e.getReason() == SnmpCommunicationException.SnmpCommunicationExceptionReason.TIME_OUT) {
					nceh.handleEvent(null, new PluginCommunicationException(ctx.error.getMessage()));
					return;
				}
			}
			nceh.handleEvent(null, new PluginOperationFailedException("Response error:" + ctx.error.getMessage()));
			return;
		}

		if (response.getErrorStatus() != 0 || response.getErrorIndex() > 0) {
			nceh.handleEvent(null, new PluginOperationFailedException("Response error:" + response.getErrorStatus()));
			return;
		}

		switch (context.action) {
    	case CONNECT_GET_SYSTEM_INFO:
        {
    		for (int i = 0; i < response.getVariableNumber(); i++) {
        		VariableBinding vb = response.getVariable(i);

        		String tmpValue = vb.getVariable().toString();
        		PluginLogger.debug("vb: " + tmpValue);
        		if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getEntityDescOID()))) {

        			try {
        				// Only a value with exactly one dash is used, so "chassis-ABC]" gives
        				// "ABC" once the trailing bracket is cut. Any other value keeps the
        				// previous MAC, and any exception here empties it.
        				String[] strs = tmpValue.split("-");
        				if (strs.length == 2) {
        					String mac = strs[1];
        					if (mac.charAt(mac.length() - 1) == ']') {
        						mac = mac.substring(0, mac.length() - 1);
        					}
        					node.macAddress = mac;
        				}
        			} catch (Exception e) {
        				node.macAddress = "";
        			}
        		} else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getSerialNumOID()))) {
        			node.serialNumber = tmpValue;
        		} else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getFirmwareRevOID()))) {
        			node.firmwareVersion = tmpValue;
        		}

        	}
    		NodeSysInfo info = new NodeSysInfo();
    		info.nodeDesc = node.deviceDescr;
    		info.deviceType = "Network device";
    		// The model comes from the stored description rather than node.modelName, so a
    		// description D gives "CISCO D SWITCH".
    		info.deviceModel = "CISCO " + info.nodeDesc + " SWITCH";
    		info.nodeFirmwareVer = node.firmwareVersion;
    		info.nodeMacAddress = node.macAddress;
    		info.assetTag = node.serialNumber;
    		// macAddress is used first
    		if (info.nodeMacAddress != null && !info.nodeMacAddress.isEmpty())
    			info.nodePlatformId = info.nodeMacAddress;
    		else
    			info.nodePlatformId = node.serialNumber;
    		nceh.handleEvent(info, null);
    		break;
        }
    	case GETPOWER:
        {
    		int power = 0;
    		// Default unit, used when the reply has no unit binding.
    		int unit = 12;
    		for (int i = 0; i < response.getVariableNumber(); i++) {
        		VariableBinding vb = response.getVariable(i);
        		if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getFruunitobjects()))) {
          			String unitstr = vb.getVariable().toString();
          			PluginLogger.debug("vb: " + unitstr);
          			// The unit is applied only after all bindings are read, so its place in the
          			// reply does not matter.
          			unit = parseUnit(unitstr);
        		} else if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getFrupowerobjects()))) {
        			int value = vb.getVariable().toInt();
        			PluginLogger.debug("vb: " + value);
        			// Only negative readings count, and they are added as magnitudes. A reading of
        			// -30 adds 30, while 0 or a positive value adds nothing.
        			if (value < 0) {
        				power -= value;
        			}
        			try {
        				// The rest of the column is walked from this binding's OID. An I/O failure
        				// there sends a communication error, and no power event follows.
        				power += getOtherModules(node,vb.getOid().toIntArray());
        			} catch (IOException e) {
        				nceh.handleEvent(null, new PluginCommunicationException(e.getMessage()));
        				return;
        			}
        		}
        	}
    		InstantaneousPowerData instantPower = new InstantaneousPowerData();
    		// Integer arithmetic multiplies first, so with the default unit 12 a sum of 30 becomes
    		// 360 before the single division by NEXUS_CURRENT_UNIT truncates.
    		instantPower.data = power * unit/CiscoSwitchConfig.NEXUS_CURRENT_UNIT;
            nceh.handleEvent(instantPower, null);
            break;
        }
        case GETTHERMAL:
        	//based on the oid got from walkback
    		PluginLogger.info("GETTHERMAL Callback");
    		// Stays 0 when no sensor value binding is present. Otherwise the last match wins, and
    		// all four measurement fields get the same reading.
    		int thermal = 0;
    		for (int i = 0; i < response.getVariableNumber(); i++) {
        		VariableBinding vb = response.getVariable(i);
        		if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getEntitySensorValueOID()))) {
        			thermal = vb.getVariable().toInt();
        			PluginLogger.info("Thermal:" + thermal);
        		}
        	}
    		ThermalMeasurementData thermalData = new ThermalMeasurementData();
            thermalData.avgValue = thermal;
            thermalData.currentValue = thermal;
            thermalData.maxValue = thermal;
            thermalData.minValue = thermal;
            nceh.handleEvent(thermalData, null);
            break;
		// CONNECT_CONNECT has no branch here, so a connect reply routed to this listener is also
		// reported as unexpected.
		default:
			nceh.handleEvent(null, new PluginOperationFailedException("Unexpected Response"));
			break;
		}
	}

	/**
	 * Sums the magnitudes of negative values in the power column after powerOID. An SNMP I/O error
	 * or timeout is thrown; any other exception ends the walk, and the partial sum is kept.
	 */
	private int getOtherModules(CiscoSwitchNodeMgmt node, int[] powerOID) throws IOException {
		// powerOID is cleared before each reply is read, so the walk stops as soon as a reply has
		// no binding in the power column.
		int power = 0;
		while (powerOID != null) {
			try {
				SnmpPayloadRespBase res = node.snmp.synGetNext(new int[][] { powerOID });
				powerOID = null;
				for (int i = 0; i < res.getVariableNumber(); i++) {
					VariableBinding vb = res.getVariable(i);
					if (vb.getOid().startsWith(new OID(CiscoSwitchConfig.getFrupowerobjects()))) {
						int value = vb.getVariable().toInt();
						PluginLogger.debug("vb: " + value);
						if (value < 0) {
							power -= value;
						}
						powerOID = vb.getOid().toIntArray();
					}
				}
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				powerOID = null;
			}
		}
		return power;
	}

	/**
	 * Returns the first run of decimal digits and skips any leading non-digits. For "x12y3" it
	 * reads 1, then 12, and returns 12 at 'y'. A string with no digits gives 0, which makes the
	 * scaled power 0.
	 */
	private int parseUnit(String unitstr) {
		int unit = 0;
		for (int i = 0; i < unitstr.length(); i++) {
			char ch = unitstr.charAt(i);
			if (ch >= '0' && ch <= '9') {
				unit = unit * 10 + (ch - '0');
			} else {
				if (unit != 0)
					return unit;
			}
		}
		return unit;
	}
}
